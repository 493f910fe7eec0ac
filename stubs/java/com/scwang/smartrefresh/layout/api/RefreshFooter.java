package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter. Footers are not used here: the lists load
 * more through their adapters.
 */
public interface RefreshFooter {
}

package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter (obfuscated "e"). Footers are not used here:
 * the lists load more through their adapters.
 */
public interface e {
}

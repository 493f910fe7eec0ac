package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshKernel: hands out its layout.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}

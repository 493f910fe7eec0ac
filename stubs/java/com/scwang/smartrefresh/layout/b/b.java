package com.scwang.smartrefresh.layout.b;

/**
 * Stand-in for SmartRefreshLayout's RefreshState (obfuscated "b"): the states of the refresh
 * layout. None is idle.
 */
public enum b {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}

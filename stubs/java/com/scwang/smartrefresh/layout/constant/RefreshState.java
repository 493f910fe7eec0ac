package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout's RefreshState: the states of the refresh layout. None is idle.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}

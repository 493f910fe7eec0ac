package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout's CoordinatorLayoutListener: told whether the AppBarLayout
 * above the content allows a refresh or a load-more.
 */
public interface CoordinatorLayoutListener {

    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}

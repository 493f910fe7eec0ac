package com.scwang.smartrefresh.layout.c;

/**
 * Stand-in for SmartRefreshLayout's CoordinatorLayoutListener (obfuscated "a_2"): told whether
 * the AppBarLayout above the content allows a refresh or a load-more.
 */
public interface a_2 {

    void a(boolean enableRefresh, boolean enableLoadMore);
}

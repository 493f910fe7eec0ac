package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for SmartRefreshLayout's RefreshKernel (obfuscated "h"): hands out its layout.
 */
public interface h {

    i a();
}

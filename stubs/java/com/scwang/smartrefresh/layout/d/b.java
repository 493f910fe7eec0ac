package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout's obfuscated DensityUtil ("d.b"): dp to pixels.
 */
public class b {

    public static int a(float dp) {
        return DensityUtil.dp2px(dp);
    }
}

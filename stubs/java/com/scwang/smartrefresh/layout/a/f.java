package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader (obfuscated "f"): the callbacks through which
 * the layout drives its header.
 */
public interface f {

    /** The header is pulled or moved: percent = offset / height. */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The refresh starts. */
    void a(@NonNull i layout, int height, int maxDragHeight);

    /** The refresh is over; returns how many ms the header wants to stay before it closes. */
    int a(@NonNull i layout, boolean success);
}

package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader: the callbacks through which the layout drives
 * its header.
 */
public interface RefreshHeader {

    /** The header is pulled or moved: percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The refresh starts. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh is over; returns how many ms the header wants to stay before it closes. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}

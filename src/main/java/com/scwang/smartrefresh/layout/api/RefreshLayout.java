/*
 * Refresh layout contract exposing its ViewGroup and whether load-more is enabled; the header
 * drag-rate setter takes 1 to 100 and returns the layout for chaining.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

public interface RefreshLayout {
    RefreshLayout f();

    ViewGroup getLayout();

    boolean isEnableLoadMore();

    RefreshLayout k();

    RefreshLayout l();

    RefreshLayout m();

    RefreshLayout setHeaderMaxDragRate(@FloatRange(from = 1, to = 100) float rate);

}

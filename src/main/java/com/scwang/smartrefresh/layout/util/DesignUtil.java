/*
 * When the view is a CoordinatorLayout, hooks each AppBarLayout child. On every offset change the
 * listener learns whether the bar is fully expanded and whether load-more may start because the
 * bar is fully collapsed. Any Throwable, such as NoClassDefFoundError when the design library
 * classes can't load, is caught and ignored.
 */
package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

public final class DesignUtil {

    /**
     * 绑定到AppBar，监听移动偏移量
     */
    public static void checkCoordinatorLayout(View view, final RefreshKernel kernel, final CoordinatorLayoutListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {

                kernel.getRefreshLayout().f();

                ViewGroup group = (ViewGroup) view;
                final RefreshLayout layoutController = kernel.getRefreshLayout();
                for (int index = group.getChildCount() - 1; index >= 0; index--) {
                    View child = group.getChildAt(index);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // Offset 0 means fully expanded; with a scroll range of 200 an
                                // offset of -200 sums to 0 and counts as collapsed. Load-more
                                // stays off whenever the layout has it disabled at the time of the
                                // event.
                                listener.onCoordinatorUpdate(verticalOffset >= 0, layoutController.isEnableLoadMore() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}

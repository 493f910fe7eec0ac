package com.scwang.smartrefresh.layout.d;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;

public final class c {

    /**
     * 绑定到AppBar，监听移动偏移量
     */
    public static void a(View view, final h holder, final com.scwang.smartrefresh.layout.c.a_2 listener) {
        try {
            if (view instanceof CoordinatorLayout) {

                holder.a().f();

                ViewGroup group = (ViewGroup) view;
                final i layoutController = holder.a();
                for (int index = group.getChildCount() - 1; index >= 0; index--) {
                    View child = group.getChildAt(index);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                listener.a(verticalOffset >= 0, layoutController.j() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}

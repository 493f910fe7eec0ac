/*
 * A RecyclerView that closes open SwipeItemLayout rows when a new press lands outside them, or
 * when the list starts being dragged.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 左滑菜单列表：按下另一行或开始滚动时，收起已打开的SwipeItemLayout
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * Reused for each child's hit rectangle instead of allocating one on every press.
     */
    private final Rect rect = new Rect();

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                // Hit rectangles are in this view's coordinates, as are the event's x and y, so
                // the test tells whether the press is inside that row.
                if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()
                        && !rect.contains((int) e.getX(), (int) e.getY())) {
                    ((SwipeItemLayout) child).close();
                }
            }
        }
        // Closing rows does not claim the gesture; RecyclerView still decides whether to
        // intercept.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Once the user drags the list, every open row on screen closes.
        if (state == SCROLL_STATE_DRAGGING) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                    ((SwipeItemLayout) child).close();
                }
            }
        }
    }
}

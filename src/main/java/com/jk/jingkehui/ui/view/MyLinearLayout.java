/*
 * A LinearLayout that always fits system windows. On KitKat and later it records the left, top and
 * right system insets and zeroes them before the default handling, so only the bottom inset turns
 * into padding.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 沉浸式效果LinearLayout
 */

public class MyLinearLayout extends LinearLayout {

    /**
     * Indexes 0 to 2 hold the left, top and right insets from the most recent fitSystemWindows
     * call.
     */
    private int[] insets = new int[4];

    public MyLinearLayout(Context context) {
        super(context);
        setFitsSystemWindows(true);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFitsSystemWindows(true);
    }

    /**
     * 记录系统窗口的左、上、右内边距后将其清零
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Below KitKat the insets pass through unchanged, so all four sides become padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}

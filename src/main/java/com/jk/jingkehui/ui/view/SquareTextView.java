/*
 * An IconTextView whose height is measured from its width.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形的图标文字：高度取宽度
 */
public class SquareTextView extends IconTextView {

    public SquareTextView(Context context) {
        this(context, null);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives a 48 by 48 view for an exact width of 48
        // px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

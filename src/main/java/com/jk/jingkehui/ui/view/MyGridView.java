/*
 * A GridView that measures its full content height instead of a scrolled window, and can report
 * taps that land outside every item to a Checker. Without a Checker, touch handling is the stock
 * GridView behaviour.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.jk.jingkehui.ui.callback.Checker;

/**
 * 能消耗点击无效区域事件的 Gridview
 */

public class MyGridView extends GridView {

    private Checker invalidPositionListener;
    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, which leaves the two
        // mode bits intact. With AT_MOST, the grid measures as tall as all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnTouchInvalidPositionListener(final Checker checker) {
        invalidPositionListener = checker;
    }

    /**
     * With a Checker set, a finger lifted over no item (pointToPosition returns INVALID_POSITION)
     * returns the Checker's result and skips GridView's own handling. When disabled, the grid
     * consumes the event only if it is clickable or long-clickable. Every other case falls through
     * to GridView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (invalidPositionListener != null) {
            if (!isEnabled()) {
                return isClickable() || isLongClickable();
            } else {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (pointToPosition(x, y) == INVALID_POSITION) {
                            return invalidPositionListener.check();
                        }
                }
            }
        }
        return super.onTouchEvent(event);
    }
}

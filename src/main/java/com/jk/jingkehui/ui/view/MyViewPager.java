/*
 * A ViewPager with a FixedSpeedScroller placed into ViewPager's private mScroller field by
 * reflection. It also arbitrates gestures with an outer view. dispatchTouchEvent sums absolute
 * horizontal and vertical travel for each gesture. Once horizontal travel leads by more than 5
 * pixels, it asks the parent not to intercept and disables the optional parentView. A new down, an
 * up or a cancel enables parentView again.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jk.jingkehui.utils.FixedSpeedScroller;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {

    private float totalDx, totalDy;
    private float lastX, lastY;
    private FixedSpeedScroller scroller;
    private View parentView;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FixedSpeedScroller(getContext());
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Moves of more than one page run with the scroller's no-duration flag set, which is
        // cleared right after. Adjacent moves run with the flag off.
        if (Math.abs(getCurrentItem() - item) > 1) {
            scroller.setNoDuration(true);
            super.setCurrentItem(item, smoothScroll);
            scroller.setNoDuration(false);
        } else {
            scroller.setNoDuration(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }

    private boolean disallowIntercept;

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Down has no break: after resetting the totals it falls through, so each gesture
            // starts with parentView enabled.
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setParentEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                totalDx += dx;
                totalDy += dy;
                // Example: totals of 20 and 14 pass (20 > 19), while 20 and 16 do not. Up and
                // cancel only re-enable parentView; they do not withdraw the disallow request.
                if (totalDx > totalDy + 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setParentEnabled(false);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void setParentEnabled(boolean enable) {
        disallowIntercept = !enable;
        if (parentView != null) {
            parentView.setEnabled(enable);
        }

    }
}

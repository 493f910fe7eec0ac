/*
 * A ViewPager whose swipe paging can be switched off with setPagingEnabled. When off, it neither
 * intercepts nor consumes touches, so they stay with its children or go back to its parent.
 * setCurrentItem is not overridden and still changes pages.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlidingViewPager extends ViewPager {


    /**
     * Swiping is enabled by default.
     */
    private boolean pagingEnabled = true;

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}

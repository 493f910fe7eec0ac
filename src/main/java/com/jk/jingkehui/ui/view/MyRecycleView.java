/*
 * A RecyclerView that sums absolute horizontal and vertical finger travel over each gesture. Once
 * horizontal travel is larger, it asks its parent to stop intercepting, so the rest of the gesture
 * stays with this list. Up or cancel releases that request.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecycleView extends RecyclerView {

    private float lastX, lastY;
    private float totalDx,totalDy;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals reset on each down, so every gesture is judged on its own movement.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float dx = Math.abs(x-lastX);
                float dy = Math.abs(y-lastY);
                totalDx += dx;
                totalDy += dy;
                // Example: moves of (5,2) and then (3,4) give totals of 8 and 6, so the parent is
                // blocked from the first move onward. Later vertical travel does not lift the
                // block before up or cancel.
                if(totalDx>totalDy){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

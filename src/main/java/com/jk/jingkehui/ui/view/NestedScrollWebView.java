/*
 * A WebView that acts as a nested-scrolling child, so a coordinating parent can scroll before or
 * after the page during a vertical drag. It also serves as its own container for AgentWeb's
 * IWebLayout. For each move, onTouchEvent offers the vertical delta to the parent first, lets the
 * page take what it can, and offers the remainder back. scrollOffset accumulates how far the
 * parent has shifted this view during the gesture and is added to incoming coordinates. While the
 * parent is moving the view, the WebView's own drag is cancelled once, and it is restarted with a
 * synthetic down when the parent stops taking movement. The NestedScrollingChild methods delegate
 * to a NestedScrollingChildHelper.
 */
package com.jk.jingkehui.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;

/**
 * 支持嵌套滑动的WebView
 */

public class NestedScrollWebView extends WebView implements NestedScrollingChild, IWebLayout {



    private NestedScrollingChildHelper childHelper;

    /**
     * Reused output arrays for the dispatch calls; index 1 holds the vertical value.
     */
    private final int[] parentOffset = new int[2];
    private final int[] parentConsumed = new int[2];

    private int lastY;
    private int scrollOffset;

    /**
     * True once the WebView's own drag has been cancelled because the parent took the movement.
     */
    private boolean hasDragged;

    private float downX, downY;
    private MotionEvent downEvent;

    public NestedScrollWebView(Context context) {
        super(context);
        initNestedScroll();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScroll();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedScroll();
    }

    private void initNestedScroll() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The copy is made before the scrollOffset shift below. It therefore carries raw
        // coordinates plus only this move's parent offsets, and it is what the WebView receives
        // for moves.
        MotionEvent ev = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(event);

        // Offsets from an earlier gesture must not carry into a new one.
        if(action == MotionEvent.ACTION_DOWN)
            scrollOffset = 0;

        // Read before the shift, so deltas are computed from the raw position in this view.
        int y = (int)event.getY();
        event.offsetLocation(0, scrollOffset);
        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                boolean handled = super.onTouchEvent(event);
                hasDragged = false;
                downX = event.getX();
                downY = event.getY();
                if (downEvent != null) downEvent.recycle();
                downEvent = MotionEvent.obtain(event);
                return handled;
            }

            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up, which means the page should scroll toward its
                // end.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, parentConsumed, parentOffset)) {
                    dy -= parentConsumed[1];
                    ev.offsetLocation(0, parentOffset[1]);
                    scrollOffset += parentOffset[1];
                }

                int oldY = getScrollY();
                // The page's share is clamped at the top only. Example: oldY = 30 and dy = -50
                // give newScrollY = 0, so 30 is consumed as -30 and the remaining -20 is offered
                // to the parent.
                int newScrollY = Math.max(0, oldY + dy);
                int dyUnconsumed = dy - (newScrollY - oldY);
                int dyConsumed = newScrollY - oldY;

                // The view itself moved in the window by the parent's offset, so the next raw y is
                // shifted by the same amount.
                lastY = y - parentOffset[1];
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, parentOffset)) {
                    lastY -= parentOffset[1];
                    ev.offsetLocation(0, parentOffset[1]);
                    scrollOffset += parentOffset[1];
                }

                // While the parent consumes or moves the view, this move is withheld from the
                // WebView. Once the view has shifted by 10 or more pixels within one move, a
                // single synthetic cancel stops the WebView's own drag.
                if (parentConsumed[1] != 0 || parentOffset[1] != 0) {
                    if (Math.abs(lastY - y) >= 10 && !hasDragged) {
                        hasDragged = true;
                        MotionEvent cancel = MotionEvent.obtain(0 ,0 , MotionEvent.ACTION_CANCEL, 0, 0, 0);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    break;
                }

                boolean handled;
                // After a cancel, this move is delivered as a down, so the WebView begins a fresh
                // drag from the current point; the move is reported as unhandled.
                if (hasDragged) {
                    hasDragged = false;
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(ev);
                    handled = false;
                } else {
                    handled = super.onTouchEvent(ev);
                }

                ev.recycle();
                return handled;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The nested scroll ends on up, cancel or a second finger.
                stopNestedScroll();
                return super.onTouchEvent(event);
        }

        // Any other action, such as a pointer going up, returns false without reaching the
        // WebView.
        return false;
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed,dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * getLayout and getWebView both return this view, so AgentWeb uses it as both container and
     * web view.
     */
    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return this;
    }

    public static final String TAG = NestedScrollWebView.class.getSimpleName();
}

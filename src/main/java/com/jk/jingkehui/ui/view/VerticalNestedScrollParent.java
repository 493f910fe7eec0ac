/*
 * Stacks two pages, each as tall as this view, and switches between them by scrolling itself from
 * 0 to the first page's height. Scrolls from nested-scrolling children arrive in onNestedPreScroll
 * and onNestedScroll. These move the parent through scrollWithin only at a page's edge or while it
 * is already between pages. A plain drag up on a goods page that cannot scroll further goes
 * through startDrag and onTouchEvent instead. Both paths end in settle, which animates to the
 * chosen page and reports a page change to the listener.
 */
package com.jk.jingkehui.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.jk.jingkehui.ui.callback.FlagListener;

/**
 * 上下两页的商品详情：第一个子View是商品页（自身可滚动，如NestedScrollView），第二个是图文详情页（内含嵌套滑动的WebView），
 * 两页都与本View等高。商品页到底后继续上拉切到详情页，详情页在顶部时下拉回到商品页；切换完成后回调true/false
 */
public class VerticalNestedScrollParent extends LinearLayout implements NestedScrollingParent {

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    /**
     * Settle animation; cancelled when a new nested scroll starts.
     */
    private ValueAnimator animator;
    private final int touchSlop;
    private FlagListener listener;
    /**
     * True once the detail page is the one showing.
     */
    private boolean bottomShown;
    /**
     * Y of the last touch used, so each move scrolls by its own delta.
     */
    private float lastY;
    private boolean dragging;

    public VerticalNestedScrollParent(Context context) {
        this(context, null);
    }

    public VerticalNestedScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnVerticalNestedScrollListener(FlagListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured again at exactly this view's height, so each page fills the view
        // whatever its own layout asks for.
        int pageSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, pageSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // If the first page's height changes while the detail page is showing, the scroll is
        // pinned to the new range. This is skipped while settle is animating.
        if (bottomShown && (animator == null || !animator.isRunning())) scrollTo(0, getRange());
    }

    private int getRange() {
        // With a single child the range is 0, so nothing can move.
        return getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    /**
     * Moves by dy within the two pages and returns how much it took.
     */
    private int scrollWithin(int dy) {
        // The result is clamped to 0..range. With range 1000 and scrollY 950, a dy of 100 ends at
        // 1000 and reports 50 consumed.
        int y = Math.max(0, Math.min(getRange(), getScrollY() + dy));
        int consumed = y - getScrollY();
        scrollTo(0, y);
        return consumed;
    }

    /**
     * Settles on a page: leaving one takes a pull of a sixth of the height.
     */
    private void settle() {
        int range = getRange();
        int threshold = range / 6;
        // For example, a range of 1200 gives a threshold of 200. From the goods page, scrollY 250
        // goes to the detail page. From the detail page, scrollY 950, being below 1000, goes back.
        boolean toBottom = bottomShown ? getScrollY() > range - threshold : getScrollY() > threshold;
        stopAnimation();
        animator = ValueAnimator.ofInt(getScrollY(), toBottom ? range : 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        animator.start();
        // The listener hears only real page changes, not a snap back to the same page.
        if (toBottom != bottomShown) {
            bottomShown = toBottom;
            if (listener != null) listener.onFlagChanged(toBottom);
        }
    }

    private boolean isBetweenPages() {
        // Strictly between, so a page resting exactly at 0 or at the range is not treated as
        // mid-switch.
        return getScrollY() > 0 && getScrollY() < getRange();
    }

    private void stopAnimation() {
        if (animator != null) animator.cancel();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        stopAnimation();
    }

    /**
     * Between the pages the parent takes the whole move, so neither page scrolls under it.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (isBetweenPages()) {
            // consumed[1] tells the child how much of dy is already used, so the child scrolls
            // only the rest.
            consumed[1] = scrollWithin(dy);
        }
    }

    /**
     * What the page could not scroll moves the parent: up at the end of the goods page, down at
     * the top of the detail page.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A positive dy comes from a finger moving up. Only the goods page passes leftover upward
        // movement, and only the detail page passes leftover downward movement.
        if ((dyUnconsumed > 0 && !bottomShown) || (dyUnconsumed < 0 && bottomShown)) {
            scrollWithin(dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Returning true between pages consumes the fling, so the child page does not fling while
        // half switched.
        return isBetweenPages();
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        parentHelper.onStopNestedScroll(target);
        // A scroll that ends exactly at a page edge needs no settle.
        if (isBetweenPages()) settle();
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    /**
     * For a goods page that does not scroll nestedly: a drag up on it, once it cannot scroll
     * further, is taken by the parent.
     */
    private boolean startDrag(MotionEvent ev) {
        // Applies only to an upward drag longer than the slop on the goods page, with a second
        // page present, when the first child cannot scroll down any further.
        if (!dragging && !bottomShown && getRange() > 0 && lastY - ev.getY() > touchSlop
                && !getChildAt(0).canScrollVertically(1)) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                // Claiming the down keeps the following moves coming here when no child took them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    scrollWithin((int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

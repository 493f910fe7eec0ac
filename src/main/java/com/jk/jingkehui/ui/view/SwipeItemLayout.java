/*
 * A row that can be swiped left to slide its content aside and reveal a menu laid out just past
 * its right edge. It does this by scrolling the whole layout horizontally between 0 and the menu
 * width. Both touch handlers share the down position and the dragging flag. A move that turns
 * sideways becomes a drag that scrolls by the finger's delta, and on release smoothScrollTo snaps
 * the row open or shut.
 */
package com.jk.jingkehui.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑显示菜单的条目：最后一个子View是菜单，摆在条目右侧之外，左滑时露出；其余子View是内容
 */
public class SwipeItemLayout extends FrameLayout {

    private ValueAnimator animator;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (menu != null) {
            int width = right - left;
            // The menu is placed from x = width outward at full height, so it is off screen at
            // scroll 0 and fully visible when the scroll equals the menu width.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), bottom - top);
        }
    }

    private View getMenu() {
        // With one child or none there is no menu, and the row never starts a drag.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenu();
        return menu == null ? 0 : menu.getWidth();
    }

    final boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Slides the menu back out of sight.
     */
    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        stopAnimation();
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) animator.cancel();
    }

    /**
     * A drag becomes a swipe once it has gone further sideways than up or down, past the slop.
     */
    private boolean startDragIfSideways(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // For example, with a slop of 8 px, dx -20 and dy 5 start a drag, while dx -20 and dy 30
        // do not. Once started, dragging stays set.
        if (!dragging && getMenu() != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            // The parent stops intercepting, so the list cannot scroll vertically during the
            // swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new press halts any snap in progress, so the finger takes over at the current
                // offset.
                stopAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSideways(ev);
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row only closes it.
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    close();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The event is passed on so the row can show its pressed state, but true is
                // returned either way so the row keeps receiving the gesture.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfSideways(ev)) {
                    // The press turns into a swipe, so the row is not clicked.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Moving the finger left raises the scroll. For example, scrollX 50, lastX 200
                    // and a current x of 190 give 60, which is then clamped to 0..menu width.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to whichever end is nearer. With a 160 px menu, a release at 90 opens
                    // the menu fully and a release at 70 closes it.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                    return true;
                }
                if (isOpen()) {
                    close();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        // Detached rows are reset to closed, so a reattached view does not come back showing its
        // menu.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}

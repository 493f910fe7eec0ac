/*
 * Draws a red dot that flies along a quadratic Bezier arc from the bottom centre of the view to an
 * end point, then calls the end listener. playAnimation fixes the start, control and stop points
 * once. The animator's updates then move dotX and dotY and redraw, and onDraw paints the dot only
 * while flying is set. setEndPoint must be called before playAnimation to affect that run.
 */
package com.jk.jingkehui.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.jk.jingkehui.ui.callback.ActionListener;

/**
 * 加入购物车的抛物线动画：一个圆点从视图底部中央沿抛物线飞到终点，结束后回调
 */
public class ParabolaView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ActionListener animationEndListener;
    /**
     * Current run. Cancelling it still delivers onAnimationEnd, so the end listener also fires for
     * a run that is cut short.
     */
    private ValueAnimator animator;
    /**
     * End point: x in window coordinates, y in this view's own (the caller passes the badge's
     * bottom). Until it is set the dot lands at the top right corner.
     */
    private int endX = -1, endY;
    private float dotX, dotY;
    private boolean flying;

    public ParabolaView(Context context) {
        this(context, null);
    }

    public ParabolaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#E53935"));
    }

    public void setAnimationEndListener(ActionListener listener) {
        animationEndListener = listener;
    }

    public void setEndPoint(int x, int y) {
        endX = x;
        endY = y;
    }

    public void playAnimation() {
        // Cancelling first ends the old run, which clears flying, before flying is set again
        // below.
        if (animator != null) animator.cancel();
        int[] location = new int[2];
        getLocationInWindow(location);
        final float startX = getWidth() / 2f;
        // Starting one radius above the bottom keeps the whole dot inside the view.
        final float startY = getHeight() - dotRadius();
        // endX is turned into view coordinates by subtracting the view's window x. For example,
        // endX 900 with the view at window x 100 and a radius of 16 gives stopX 816.
        final float stopX = endX < 0 ? getWidth() : endX - location[0] + dotRadius();
        final float stopY = endX < 0 ? 0 : endY;
        // The vertex lies above both ends, so the dot rises first and then falls onto the end.
        final float peakY = Math.min(startY, stopY) - getHeight() / 4f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator(0.6f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At t = 0.5 the dot sits at midX, with y = 0.25·startY + 0.5·peakY + 0.25·stopY.
                // With startY 384, peakY -80 and stopY 20, that gives y = 61.
                float t = (float) animation.getAnimatedValue();
                // Quadratic Bezier through the control point (midX, peakY): a parabola.
                float midX = (startX + stopX) / 2f;
                dotX = (1 - t) * (1 - t) * startX + 2 * t * (1 - t) * midX + t * t * stopX;
                dotY = (1 - t) * (1 - t) * startY + 2 * t * (1 - t) * peakY + t * t * stopY;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flying = false;
                invalidate();
                if (animationEndListener != null) animationEndListener.onAction();
            }
        });
        flying = true;
        animator.start();
    }

    private float dotRadius() {
        // Eight dp in pixels, so the dot has the same physical size at every density.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (flying) canvas.drawCircle(dotX, dotY, dotRadius(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}

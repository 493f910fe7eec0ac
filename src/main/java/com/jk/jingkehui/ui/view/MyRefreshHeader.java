/*
 * A SmartRefresh pull-to-refresh header that draws three coloured dots. While the user drags,
 * onMoving stores the pull percent, and dispatchDraw drops each dot from the top toward the
 * vertical centre at a different speed. When refreshing starts, three endlessly repeating
 * animators with staggered delays pulse each dot's scale from 1 down to 0.4 and back. The scales
 * array is written by the animator listeners and read by dispatchDraw. The animating flag makes
 * onStartAnimator attach listeners only once until onFinish removes them.
 */
package com.jk.jingkehui.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.jk.jingkehui.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyRefreshHeader extends InternalAbstract implements RefreshHeader {

    protected float spacing;
    private float percent;
    protected Paint paint;
    /**
     * Per-dot scale factors, written by the update listeners and reset to 1 in onFinish.
     */
    protected float[] scales = new float[]{1, 1, 1};
    /**
     * Each update listener is stored apart from its animator, so onStartAnimator can attach it
     * again after onFinish has stripped it.
     */
    protected Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> animatorListeners = new HashMap<>();
    protected boolean animating = false;
    protected ArrayList<ValueAnimator> animators;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_44));
        spacing = DensityUtil.dp2px(5);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        animators = new ArrayList<>();
        // Start delays in milliseconds, 120 ms apart, so the dots pulse one after another.
        int[] delays = new int[]{20, 140, 260};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0.4f, 1);
            animator.setDuration(500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setTarget(i);
            animator.setStartDelay(delays[i]);
            animatorListeners.put(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // postInvalidate can be called from any thread and schedules a redraw that
                    // picks up the new scale.
                    scales[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(animator);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops every animator and removes all of its listeners when the header leaves the window.
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).cancel();
                animators.get(i).removeAllListeners();
                animators.get(i).removeAllUpdateListeners();
            }
        }
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

        // Only finger-driven movement updates percent, so motion after release keeps the last
        // dragged value.
        if (isDragging) {
            this.percent = percent;
            this.postInvalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        int w = this.getWidth();
        int h = this.getHeight();
        // Example: w = 1080, h = 132 and spacing = 15 give r = (132 - 30) / 7.5 = 13.6.
        float r = (Math.min(w, h) - spacing * 2) / 7.5f;
        // Centre of the first dot, placed so the middle dot sits at w / 2. Continuing the example:
        // 540 - (27.2 + 15) = 497.8, and 497.8 + 15 + 27.2 = 540.
        float x = w / 2 - (r * 2 + spacing);
        float y = h / 2;

        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                paint.setColor(getResources().getColor(R.color.colorBlue));
            }
            else if (i == 1){
                paint.setColor(getResources().getColor(R.color.colorRedYellowCenter));
            }
            else {
                paint.setColor(getResources().getColor(R.color.colorYellow));
            }
            canvas.save();
            float cx = x + spacing * i + (r * 2 * i);
            // Dot i falls at speed 3 / (i + 1). At percent 0.3 the dots sit at 0.9y, 0.45y and
            // 0.3y. They reach the centre at percents 1/3, 2/3 and 1, and the clamp holds them
            // there after that.
            float cy = percent * 3 * y / (i + 1);
            if (cy > y) {
                cy = y;
            }
            canvas.translate(cx, cy);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, r, paint);
            canvas.restore();
        }


        // The dots are drawn before the children, so any child views paint over them.
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        // The guard stops a repeated start from attaching the same listener twice.
        if (!animating) {
            for (int index = 0; index < animators.size(); index++) {
                ValueAnimator animator = animators.get(index);
                ValueAnimator.AnimatorUpdateListener updateListener = animatorListeners.get(animator);
                if (updateListener != null) {
                    animator.addUpdateListener(updateListener);
                }
                animator.start();
            }
            animating = true;
        }
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (animators != null && animating) {
            animating = false;
            // A new array of 1s returns the dots to full size for the next drag.
            scales = new float[]{1, 1, 1};
            for (ValueAnimator animator : animators) {
                if (animator != null) {
                    // Listeners are removed before end(), so the value end() jumps to is not
                    // written into scales.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
        return 0;
    }
}

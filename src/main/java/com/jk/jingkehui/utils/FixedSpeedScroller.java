/*
 * A Scroller for a ViewPager that runs every scroll for a fixed 800 ms with deceleration and
 * ignores the requested duration; setNoDuration(true) makes scrolls finish instantly.
 */
package com.jk.jingkehui.utils;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * ViewPager的匀速滚动器：翻页固定时长，跨页跳转时可无动画
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 800;
    private boolean noDuration;

    public FixedSpeedScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form goes through the five-argument form, so both follow the same
        // duration rule.
        startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored: it is either 0 or DURATION.
        super.startScroll(startX, startY, dx, dy, noDuration ? 0 : DURATION);
    }
}

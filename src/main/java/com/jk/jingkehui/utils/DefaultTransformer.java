/*
 * Makes the pager's horizontal paging look vertical: translationX cancels the pager's sideways
 * offset, and translationY moves the page by its height times its position.
 */
package com.jk.jingkehui.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 竖直ViewPager的翻页效果：抵消横向位移，改为纵向位移
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // At position -1 (the page on the left), the page shifts right by its full width back into
        // place, and up by its full height.
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(view.getHeight() * position);
    }
}

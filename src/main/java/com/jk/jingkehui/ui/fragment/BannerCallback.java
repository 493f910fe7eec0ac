/*
 * Handles the banner response for HomeFragment by writing into the fragment's package-visible
 * fields. On success it stores the banner count, shows the position label and installs a new
 * HomePagerAdapter. On failure it only toasts the message.
 */
package com.jk.jingkehui.ui.fragment;

import android.view.View;

import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.ui.adapter.HomePagerAdapter;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

final class BannerCallback implements RxView {
    final HomeFragment homeFragment;

    BannerCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onResponse(boolean success, Object result, String message) {
        ArrayList arrayList = (ArrayList) result;
        if (success) {
            homeFragment.bannerCount = arrayList.size();
            homeFragment.bannerPositionTv.setVisibility(View.VISIBLE);
            homeFragment.viewPager.setAdapter(new HomePagerAdapter(homeFragment.activity, arrayList));
            // Starts at count × 30, a multiple of the count, so onPageSelected's position %
            // bannerCount gives 0 and the label reads "1 / n"; e.g. 3 banners start at page 90.
            homeFragment.viewPager.setCurrentItem(homeFragment.bannerCount * 30, false);
            return;
        }
        ToastUtils.showShort(message);
    }
}

/*
 * Handles the headline response for HomeFragment. It ends the pull-to-refresh animation whatever
 * the outcome. On success it keeps the list in the fragment for click lookups and installs it in
 * the vertical pager; on failure it toasts the message.
 */
package com.jk.jingkehui.ui.fragment;

import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.ui.adapter.HomeVerticalPagerAdapter;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

final class HeadLinesCallback implements RxView {
    final HomeFragment homeFragment;

    HeadLinesCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onResponse(boolean success, Object result, String message) {
        ArrayList arrayList = (ArrayList) result;
        // Of the two refresh callbacks only this one ends the refresh, so the indicator stops when
        // headlines answer even if banners are still pending; 250 is the delay in milliseconds.
        homeFragment.refreshLayout.finishRefresh(250);
        if (success) {
            homeFragment.headLines = arrayList;
            homeFragment.verticalViewPager.setAdapter(new HomeVerticalPagerAdapter(homeFragment.activity, homeFragment.headLines));
            homeFragment.verticalViewPager.setCurrentItem(homeFragment.headLines.size() * 30, false);
            return;
        }
        ToastUtils.showShort(message);
    }
}

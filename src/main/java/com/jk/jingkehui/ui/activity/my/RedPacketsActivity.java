/*
 * Coupon screen with three tabs: usable, used and expired. Each tab is a RedPacketsFragment, and a
 * "type" argument tells it which set to show. initComponents builds parallel title and fragment
 * arrays. initViews passes both to a pager adapter and links the tab bar to the pager. The two
 * arrays must keep the same length and order, since tab i gets title i and fragment i.
 */
package com.jk.jingkehui.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.BaseFragmentActivity;
import com.jk.jingkehui.ui.adapter.TabFragmentPagerAdapter;
import com.jk.jingkehui.ui.fragment.RedPacketsFragment;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;

/**
 * 优惠券
 */

public class RedPacketsActivity extends BaseFragmentActivity {


    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] titles;
    private Fragment[] fragments;

    @Override
    protected void initComponents() {
        titles = new String[]{"可使用", "已使用", "已过期"};
        // The "type" values per tab, in order, are unused, used and overdue.
        RedPacketsFragment unused = new RedPacketsFragment();
        Bundle unusedBundle = new Bundle();
        unusedBundle.putString("type", "unused");
        unused.setArguments(unusedBundle);

        RedPacketsFragment used = new RedPacketsFragment();
        Bundle usedBundle = new Bundle();
        usedBundle.putString("type", "used");
        used.setArguments(usedBundle);

        RedPacketsFragment over = new RedPacketsFragment();
        Bundle overBundle = new Bundle();
        overBundle.putString("type", "overdue");
        over.setArguments(overBundle);
        fragments = new Fragment[]{unused, used, over};
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_red_packets);

        setBackButton(titleBarLeftTv);

        titleBarCenterTv.setText("优惠券");
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // A limit of 3 with three pages keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's page titles, so this call has to follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}

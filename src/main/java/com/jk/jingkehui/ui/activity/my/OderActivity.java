/*
 * Hosts the user's orders as five tabs over one ViewPager. titles and tabKeys are parallel arrays,
 * and each key reaches its tab's fragment under the argument "a". Tabs 0–3 use OderListFragment
 * and tab 4 uses OderEvaluateFragment. The "index" extra chooses the starting tab, and all
 * fragments are built in initComponents before initViews hands them to the pager adapter.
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
import com.jk.jingkehui.ui.fragment.OderEvaluateFragment;
import com.jk.jingkehui.ui.fragment.OderListFragment;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;

public class OderActivity extends BaseFragmentActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private int initialIndex;//初始位置
    private String[] titles;//tab文字
    private String[] tabKeys;
    private int tabCount;//tab的个数
    private Fragment[] fragments;//fragment的数组

    @Override
    protected void initComponents() {
        // The starting tab is 0 when the "index" extra is absent.
        initialIndex = getIntent().getIntExtra("index", 0);

        titles = new String[]{"全部", "待付款", "待发货","待收货", "待评价"};
        // Must match titles in order and length, since both arrays are read with the same index i.
        tabKeys = new String[]{"all_orders", "not_payed_orders", "not_fahuo_orders", "not_shouhuo_orders", "not_comment_order"};

        tabCount = titles.length;
        fragments = new Fragment[tabCount];
        for (int i = 0; i < tabCount; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("a",tabKeys[i]);
            // Only the last index, 4, gets the evaluation fragment; indexes 0–3 get the list
            // fragment with their own key.
            if (i < 4){
                OderListFragment fragment = new OderListFragment();
                fragment.setArguments(bundle);
                fragments[i] = fragment;
            } else
            {
                OderEvaluateFragment fragment = new OderEvaluateFragment();
                fragment.setArguments(bundle);
                fragments[i] = fragment;
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_oder);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("我的订单");

        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // With the limit equal to the tab count, every created page stays alive while switching
        // tabs, so the fragments are not rebuilt.
        viewPager.setOffscreenPageLimit(tabCount);

        tabLayout.setupWithViewPager(viewPager);
        // Selects the starting page after the tab layout is linked to the pager.
        viewPager.setCurrentItem(initialIndex);
    }


}

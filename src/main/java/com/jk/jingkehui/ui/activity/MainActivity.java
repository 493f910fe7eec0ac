/*
 * Home screen with five tabs built from three parallel arrays of titles, icons and fragment
 * classes. These arrays must keep the same length and order, and initComponents fills them before
 * initViews reads them. initViews loads the saved cart count into AppConfig and builds one tab per
 * index. loadData asks for the latest version and shows an update dialog when the names differ and
 * the installed code is lower. onResume shows the cart badge when the count is positive, and back
 * presses go to the container's double-press exit.
 */
package com.jk.jingkehui.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.VersionEntity;
import com.jk.jingkehui.net.presenter.HomePresenter;
import com.jk.jingkehui.ui.dialog.UpdateApkDialog;
import com.jk.jingkehui.ui.fragment.FindFragment;
import com.jk.jingkehui.ui.fragment.HomeFragment;
import com.jk.jingkehui.ui.fragment.MyFragment;
import com.jk.jingkehui.ui.fragment.ShopFragment;
import com.jk.jingkehui.ui.fragment.SortFragment;
import com.jk.jingkehui.ui.view.TabFragmentHost;
import com.jk.jingkehui.utils.ActivityUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

public class MainActivity extends BaseFragmentActivity {

    @BindView(R.id.fragment_tab_host)
    TabFragmentHost fragmentTabHost;

    /**
     * Badge on the cart tab; public, and assigned only while initViews builds index 3.
     */
    public TextView redDotTv;

    private int[] tabIcons;
    private String[] tabTitles;
    private Class[] tabFragments;
    HomePresenter presenter;

    @Override
    protected final void initComponents() {
        tabTitles = new String[]{"首页", "分类", "发现", "购物车", "我的"};
        tabIcons = new int[]{R.drawable.selector_tab_home, R.drawable.selector_tab_sort,
                R.drawable.selector_tab_find, R.drawable.selector_tab_shop, R.drawable.selector_tab_my};
        tabFragments = new Class[]{HomeFragment.class, SortFragment.class, FindFragment.class,
                ShopFragment.class, MyFragment.class};
        presenter = new HomePresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_main);
        // The int cast needs an Integer back for "total_number"; the default 0 leaves the badge
        // untouched in onResume.
        AppConfig.cartNumber = (int) SharedPreferencesUtils.getParam("total_number", 0);
        fragmentTabHost.setup(this, getSupportFragmentManager());
        for (int i = 0, length = tabTitles.length; i < length; i++) {
            TabHost.TabSpec spec = fragmentTabHost.newTabSpec(tabTitles[i]);
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            ((TextView) view.findViewById(R.id.item_tab_name)).setText(tabTitles[i]);
            ((ImageView) view.findViewById(R.id.item_tab_img)).setImageResource(tabIcons[i]);
            // Index 3 is the cart entry in tabTitles, so reordering the arrays means moving this
            // index too.
            if (i == 3) {
                redDotTv = view.findViewById(R.id.item_tab_red_tv);
            }
            spec = spec.setIndicator(view);
            fragmentTabHost.addTab(spec, tabFragments[i]);
        }
        // Removes the divider drawn between tab indicators.
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
    }

    @Override
    protected final void loadData() {
        presenter.getVersionApi(new RxView() {
            @Override
            public final void onResponse(boolean state, Object object, String msg) {
                VersionEntity versionEntity = (VersionEntity) object;
                if (state) {
                    String[] apkInfo = WindowManagerUtil.getVersionInfo(MainActivity.this);
                    String versionCode = apkInfo[0];
                    String versionName = apkInfo[1];
                    // Both tests must hold. For example, installed "1.0"/5 against server "1.1"/6
                    // shows the dialog, while an equal name never does, whatever the codes.
                    // parseInt throws if the installed code string is not numeric.
                    if (!versionName.equals(versionEntity.getVersion_name()) &&
                            Integer.parseInt(versionCode) < versionEntity.getVersion_code()) {
                        new UpdateApkDialog(MainActivity.this, presenter, versionEntity).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a count of 0 nothing runs here, so the badge keeps whatever visibility it already
        // had.
        if (AppConfig.cartNumber > 0) {
            redDotTv.setVisibility(View.VISIBLE);
            redDotTv.setText(AppConfig.cartNumber + "");
        }
    }

    public final void selectSortTab() {
        // Index 1 is the second tab, the one built from SortFragment.
        fragmentTabHost.setCurrentTab(1);
    }

    @Override
    public void onBackPressed() { //监听返回按钮
        // Back never finishes this screen directly; the container helper decides.
        ActivityUtils.getInstance().exitBy2Click();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

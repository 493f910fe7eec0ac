/*
 * Builds the home screen: a title bar with scan, search and message actions, a banner pager, a
 * fixed four-button grid, a row of five description items, a vertical headline pager and an
 * embedded web page. Pull-to-refresh drives the data: onRefresh asks HomePresenter for banners and
 * headlines through BannerCallback and HeadLinesCallback. Those callbacks write bannerCount,
 * headLines and new pager adapters back into this fragment, and onRefresh also reloads the web
 * view. One timer task advances both pagers, gated by autoScroll, which onResume, onPause and
 * onHiddenChanged switch on and off.
 */
package com.jk.jingkehui.ui.fragment;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.client.android.CaptureActivity;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.HeadLinesEntity;
import com.jk.jingkehui.net.entity.HomeButtonEntity;
import com.jk.jingkehui.net.presenter.HomePresenter;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.MessageActivity;
import com.jk.jingkehui.ui.activity.SearchActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.home.TakePhotoActivity;
import com.jk.jingkehui.ui.adapter.HomeButtonAdapter;
import com.jk.jingkehui.ui.view.MyVerticalViewPager;
import com.jk.jingkehui.ui.view.MyViewPager;
import com.jk.jingkehui.utils.CaptureUtils;
import com.jk.jingkehui.utils.RxJavaUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.just.agentweb.AgentWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnRefreshListener {
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.banner_position_tv)
    TextView bannerPositionTv;
    @BindView(R.id.add_des_lin)
    LinearLayout addDesLin;
    @BindView(R.id.vertical_view_pager)
    MyVerticalViewPager verticalViewPager;
    @BindView(R.id.web_relative)
    RelativeLayout webRelative;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private HomePresenter presenter;
    private HomeButtonAdapter buttonAdapter;
    private ArrayList<HomeButtonEntity> buttonList;
    private AgentWeb agentWeb;
    /**
     * Gate for timerTask: the task moves nothing while this is false, so pagers stand still when
     * the fragment is paused or hidden.
     */
    private boolean autoScroll;
    /**
     * Set by BannerCallback; onPageSelected takes the page modulo this to map a pager page back to
     * a banner index.
     */
    int bannerCount;
    private RxPermissions rxPermissions;
    /**
     * 129 tags the scanner launch so onActivityResult can pick out its result.
     */
    private final int requestCode = 128 + 1;
    private int[] descNames = {R.string.string_home_des_name1, R.string.string_home_des_name2, R.string.string_home_des_name3, R.string.string_home_des_name4, R.string.string_home_des_name5};
    /**
     * buttonTitles and buttonIcons are index-matched: initData reads both with one index up to
     * buttonTitles.length, so they must stay the same length, and the click switch in
     * createContentView depends on this order.
     */
    private String[] buttonTitles = {"全部商品", "拍照下单", "来架加工", "推荐有奖"};
    private int[] buttonIcons = {R.mipmap.icon_home_all, R.mipmap.icon_home_dianpujie, R.mipmap.icon_home_jiagong, R.mipmap.icon_home_coupons};
    /**
     * Set by HeadLinesCallback on success; the headline click handler indexes into it.
     */
    ArrayList<HeadLinesEntity> headLines;
    /**
     * Each call advances both the banner and the headline pager by one page, but only while
     * autoScroll is true.
     */
    private Consumer timerTask = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            if (autoScroll) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                verticalViewPager.setCurrentItem(verticalViewPager.getCurrentItem() + 1);
            }
        }
    };

    @Override
    protected void initData() {
        presenter = new HomePresenter();
        buttonList = new ArrayList<>();
        rxPermissions=new RxPermissions(activity);
        for (int i = 0; i < buttonTitles.length; i++) {
            HomeButtonEntity entity = new HomeButtonEntity();
            entity.setIconRes(buttonIcons[i]);
            entity.setName(buttonTitles[i]);
            buttonList.add(entity);
        }
        buttonAdapter = new HomeButtonAdapter(buttonList);
    }

    @OnClick(R.id.title_bar_left_tv)
    public void leftClick() {
        // Requests the first permission in RxPermissionsUtils.CAMERA; only when it is granted is
        // the ZXing CaptureActivity started for a result under requestCode, otherwise a toast is
        // shown.
        rxPermissions.request(RxPermissionsUtils.CAMERA[0]).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
                }else {
                    ToastUtils.showShort("扫描需要系统相机相关权限，请在应用管理中打开并重试");
                }
            }
        });
    }

    @OnClick(R.id.title_bar_search_tv)
    public void searchClick() {
        openActivity(SearchActivity.class);
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        openActivity(MessageActivity.class);
    }

    @Override
    protected View createContentView() {
        View view = inflateView(R.layout.fragment_home);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, activity);
        // Banner height is half the window width, a 2:1 frame; e.g. a width of 1080 px gives 540
        // px.
        viewPager.getLayoutParams().height = (int) (WindowManagerUtil.getWindowWidth() * 0.5f);
        viewPager.addOnPageChangeListener(this);

        verticalViewPager.setParentView(refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // Each description item gets weight 1, so the five share addDesLin's space equally.
        for (int nameRes : descNames) {
            String name = getResources().getString(nameRes);
            View desView = layoutInflater.inflate(R.layout.item_home_des, null);
            ((TextView) desView.findViewById(R.id.item_home_des_name_tv)).setText(name);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            addDesLin.addView(desView, params);
        }
        // With vertical scrolling and nested scrolling off, the grid lays out all its buttons in
        // place and leaves scrolling to its parents.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(8.0F), Color.WHITE));
        recyclerView.setAdapter(buttonAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow buttonList order from initData. Position 0 casts the host to
                // MainActivity, so this fragment must sit in a MainActivity; 2 and 3 open
                // WebActivity with a url extra.
                switch (position) {
                    case 0:
                        ((MainActivity) activity).selectSortTab();
                        break;
                    case 1:
                        openActivity(TakePhotoActivity.class);
                        break;
                    case 2:
                        openActivityWithIntent(new Intent().putExtra("url", "https://www.shop.example/index.php?c=app&a=laijia"), WebActivity.class);
                        break;
                    case 3:
                        openActivityWithIntent(new Intent().putExtra("url", "https://www.shop.example/index.php?c=app&a=invite"), WebActivity.class);
                        break;
                }
            }
        });
        // Hosts the page in webRelative at full size, exposes WebJavaScriptUtil to page scripts
        // under the name Android, and sends AppConfig.token as a token header. The token string is
        // taken once here, so later changes to AppConfig.token are not seen by this instance.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webRelative, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .interceptUnkownUrl()
                .addJavascriptInterface("Android", new WebJavaScriptUtil(activity))
                .additionalHttpHeader("token", AppConfig.token)
                .createAgentWeb()
                .ready()
                .go("https://www.shop.example/index.php?c=index&a=app_index");
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE, null);
        // Hands timerTask to RxJavaUtils.interval with 5; the task itself checks autoScroll before
        // moving anything.
        RxJavaUtils.interval(5, timerTask);
        verticalViewPager.setOnItemClickListener(new MyVerticalViewPager.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // position % headLines.size() maps the pager's page to a list entry; e.g. 4
                // headlines at page 121 give entry 1.
                new WebJavaScriptUtil(activity).AppLinkIntent(headLines.get(position % headLines.size()).getApp_link());
            }
        });
        return view;
    }

    @Override
    protected void initViews() {
        // Triggers the refresh listener set in createContentView, so the first load runs through
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops auto-scrolling; becoming visible again restarts it.
        autoScroll = !hidden;
    }

    @Override
    public void onResume() {
        // Keeps the web view's lifecycle in step with the fragment and re-enables auto-scroll;
        // onPause mirrors this.
        agentWeb.getWebLifeCycle().onResume();
        autoScroll = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        autoScroll = false;
        super.onPause();
    }

    // Reloads banner, headlines and the web page
    @Override
    public void onRefresh() {
        // New callback objects are made on each refresh, and each writes its result back into this
        // fragment. Both requests go out together and may answer in either order.
        presenter.getBannerApi(new BannerCallback(this));
        presenter.getHeadLinesApi(new HeadLinesCallback(this));
        agentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is needed to compare against 129.
        // Only an OK scanner result that carries data reaches CaptureUtils.handleData, which
        // receives its "data" string extra.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (data != null) {
                CaptureUtils.handleData(activity, data.getStringExtra("data"));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // % binds before +, so the number is position % bannerCount + 1 before it is joined to the
        // string; e.g. 4 banners at page 121 give "2 / 4".
        bannerPositionTv.setText(position % bannerCount + 1 + " / " + bannerCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroyView() {
        // Tears down the web view and clears its cache before the view hierarchy is released.
        agentWeb.getWebLifeCycle().onDestroy();
        agentWeb.clearWebCache();
        super.onDestroyView();
    }
}

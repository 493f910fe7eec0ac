/*
 * Shows a paged product list for the category id or keywords passed in the Intent, with sort
 * buttons, a list/grid switch and a filter screen. Every load goes through loadCommodities(),
 * which sends pageNo and the current sort and filter fields to SortPresenter. It writes the answer
 * into whichever of the two adapters is attached to the RecyclerView at that moment. Switching
 * display mode hands the loaded items from one adapter to the other. Filter choices come back
 * through onActivityResult and start a fresh refresh, and the last successful response is kept for
 * opening the filter screen.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityEntity;
import com.jk.jingkehui.net.entity.CommodityGoodsEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.SearchActivity;
import com.jk.jingkehui.ui.adapter.CommodityGridAdapter;
import com.jk.jingkehui.ui.adapter.CommodityListAdapter;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Product list for one category or keyword search. Load-more and the refresh callback onRefresh() share
 * pageNo and the current filter and sort fields.
 */
public class CommodityActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * One decoration per display mode; the mode switches look at the decoration at index 0 and
     * swap it for the one their mode needs.
     */
    private SpacesItemDecoration listDecoration, gridDecoration;
    private SortPresenter presenter;
    /**
     * Last successful list response; filterClick does nothing while this is still null.
     */
    private CommodityEntity commodityEntity;
    private CommodityListAdapter listAdapter;
    private CommodityGridAdapter gridAdapter;
    /**
     * Next page to request. onRefresh() resets it to 1 and each successful response advances it by one.
     */
    private int pageNo = 1;
    // Counts the list requests; an answer to one that a newer request has replaced is dropped.
    private int loads;
    /**
     * Passed as they are to commodityListApi and null until set: categoryId and keywords come from
     * the Intent, sortField and sortOrder from the sort buttons, and the last four from the filter
     * screen.
     */
    private String keywords, categoryId, sortField, sortOrder, brand, filterAttr, priceMin, priceMax;

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mr_radio_bt)
    RadioButton mrRadioBt;
    @BindView(R.id.rq_radio_bt)
    RadioButton rqRadioBt;
    @BindView(R.id.jg_radio_bt)
    RadioButton jgRadioBt;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.title_bar_search_tv)
    TextView titleBarSearchTv;

    /**
     * Builds the presenter, adapters and decorations that initViews then uses.
     */
    @Override
    protected final void initComponents() {
        //获取传递的数据
        categoryId = getIntent().getStringExtra("id");
        keywords = getIntent().getStringExtra("keywords");
        //初始化数据对象
        presenter = new SortPresenter();
        //初始化适配器
        listAdapter = new CommodityListAdapter();
        gridAdapter = new CommodityGridAdapter();
        //初始化商品列表分隔线
        listDecoration = new SpacesItemDecoration(1, R.color.colorLine);
        // List mode is built with 1 and the line color, grid mode with 2 dp converted to pixels
        // and white.
        gridDecoration = new SpacesItemDecoration(DensityUtil.dp2px(2.0F), Color.WHITE);
    }

    @Override
    protected final void initViews() {
        // The bound view fields are used right after this, so the layout has to be set first.
        setContentView(R.layout.activity_commodity);
        //设置页面距离顶部高度
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        //设置字体
        jgRadioBt.setTypeface(Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf"));
        //设置返回按钮
        setBackButton(titleBarLeftTv);
        //设置图标
        titleBarLeftTv.setText(getResources().getString(R.string.string_back_icon));
        titleBarRightTv.setText(getResources().getString(R.string.string_commodity_group_icon));
        //设置搜索内容
        if (!TextUtils.isEmpty(keywords))
            titleBarSearchTv.setText(keywords);
        //设置商品列表事件
        listAdapter.setOnLoadMoreListener(this, recyclerView);
        // Both adapters get the load-more callback and footer, because either one can be the
        // attached adapter after a mode switch.
        listAdapter.setLoadMoreView(new LoadMoreFooterView());
        gridAdapter.setOnLoadMoreListener(this, recyclerView);
        gridAdapter.setLoadMoreView(new LoadMoreFooterView());
        // This is the decoration that showListMode finds at index 0 on the first call, so it
        // leaves it in place.
        recyclerView.addItemDecoration(listDecoration);
        // The grid adapter holds no data yet, so the list starts empty.
        showListMode();
        //设置刷新事件
        refreshLayout.setOnRefreshListener(this);
        //设置排序事件
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Each sort change drops the earlier subscription, scrolls to the top and reloads from
            // page 1. It calls onRefresh() directly when the layout state is not None.
            switch (checkedId) {
                // Default order: both sort fields are cleared, so the request carries empty
                // strings.
                case R.id.mr_radio_bt:
                    sortField = "";
                    sortOrder = "";
                    presenter.unSubscribe();
                    recyclerView.scrollToPosition(0);
                    // SmartRefreshLayout's autoRefresh() only acts from the None state and then
                    // reaches onRefresh() through the listener.
                    if (refreshLayout.getState() == RefreshState.None)
                        refreshLayout.autoRefresh();
                    else
                        onRefresh();
                    break;
                // Popularity order sorts by click_count with an empty order value.
                case R.id.rq_radio_bt:
                    sortOrder = "";
                    sortField = "click_count";
                    presenter.unSubscribe();
                    recyclerView.scrollToPosition(0);
                    if (refreshLayout.getState() == RefreshState.None)
                        refreshLayout.autoRefresh();
                    else
                        onRefresh();
                    break;
            }
        });
        // Price is a plain click listener, and the switch above has no case for this button, so
        // tapping it again while it is checked flips the order. From an empty or "ASC" order it
        // goes to "DESC", then "ASC", then "DESC". Leaving for default or popularity clears
        // sortOrder, so coming back always starts at "DESC".
        jgRadioBt.setOnClickListener(v -> {
            sortField = "shop_price";
            if (TextUtils.isEmpty(sortOrder) || sortOrder.equals("ASC")) {
                sortOrder = "DESC";
                jgRadioBt.setText(getResources().getString(R.string.string_commodity_price_desc));
            } else {
                sortOrder = "ASC";
                jgRadioBt.setText(getResources().getString(R.string.string_commodity_price_asc));
            }
            presenter.unSubscribe();
            recyclerView.scrollToPosition(0);
            if (refreshLayout.getState() == RefreshState.None)
                refreshLayout.autoRefresh();
            else
                onRefresh();
        });
        //设置点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods id is sent as the "id" extra, which CommodityDetailsActivity reads in
                // initComponents.
                CommodityGoodsEntity item = (CommodityGoodsEntity) adapter.getItem(position);
                openActivityWithIntent(new Intent().putExtra("id", item.getGoods_id()), CommodityDetailsActivity.class);
            }
        });
    }

    @Override
    protected final void loadData() {
        // The first load runs through the refresh header, which calls onRefresh() and so starts at
        // page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 切换列表模式
     */
    private void showListMode() {
        //设置显示方式
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // If grid mode's decoration is at index 0, it is swapped for the list one; on the first
        // call from initViews nothing changes.
        RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
        if (itemDecoration != listDecoration) {
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(listDecoration);
        }
        //显示适配器数据
        listAdapter.setNewData(gridAdapter.getData());
        recyclerView.setAdapter(listAdapter);
        // The empty-list text is installed only when this adapter has no empty view yet.
        if (listAdapter.getEmptyView() == null)
            TextViewUtils.setEmptyView(recyclerView, "暂无商品内容");
    }

    /**
     * 显示搜索框
     */
    @OnClick(R.id.title_bar_search_tv)
    public void searchClick() {
        openActivity(SearchActivity.class);
    }

    /**
     * 切换显示模式
     */
    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // The type of the attached adapter tells the current mode; from list mode this switches to
        // a two-column grid.
        if (recyclerView.getAdapter() instanceof CommodityListAdapter) {
            //设置切换数据
            titleBarRightTv.setText(getResources().getString(R.string.string_commodity_list_icon));
            //切换显示方式
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            //设置分隔线
            RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
            if (itemDecoration != gridDecoration) {
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(gridDecoration);
            }
            // The grid takes over the list adapter's items, mirroring showListMode.
            gridAdapter.setNewData(listAdapter.getData());
            recyclerView.setAdapter(gridAdapter);
            if (gridAdapter.getEmptyView() == null)
                TextViewUtils.setEmptyView(recyclerView, "暂无商品内容");
        } else {
            titleBarRightTv.setText(getResources().getString(R.string.string_commodity_group_icon));
            showListMode();
        }
    }

    /**
     * 筛选事件
     */
    @OnClick(R.id.filter_tv)
    public void filterClick() {
        // The last response is sent to the filter screen as the serializable "data" extra; the
        // result returns under REQUEST_CODE_FILTER.
        if (commodityEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", commodityEntity);
            startActivityForResult(new Intent(this, FilterCommodityActivity.class).putExtras(bundle), REQUEST_CODE_FILTER);
        }
    }

    /**
     * 刷新回调，从第一页重新加载
     */
    @Override
    public final void onRefresh() {
        // Page 1 makes the response callback replace the adapter's data rather than append to it.
        pageNo = 1;
        loadCommodities();
    }

    @Override
    public void onLoadMoreRequested() {
        loadCommodities();
    }

    /**
     * 加载商品分类下的商品列表
     */
    private void loadCommodities() {
        // Each call takes a new number; only the callback whose number still equals loads is
        // applied.
        final int load = ++loads;
        presenter.commodityListApi(pageNo, categoryId, brand, filterAttr, sortField, sortOrder, keywords, priceMax, priceMin, (success, data, message) -> {
            // A refresh or a new filter has sent a newer request since this one.
            if (load != loads) return;
            CommodityEntity entity = (CommodityEntity) data;
            // The adapter is read when the answer arrives, so after a mode switch the items land
            // in the adapter now shown.
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            if (success) {
                commodityEntity = entity;
                // Page 1 replaces the items and later pages append them; a null list on a later
                // page adds nothing.
                if (pageNo == 1)//首页
                    adapter.setNewData(entity.getGoodslist());
                else if (entity.getGoodslist() != null)//非首页
                    adapter.addData(entity.getGoodslist());
                // A null or empty page ends load-more, so the footer stops asking for further
                // pages.
                if (entity.getGoodslist() == null || entity.getGoodslist().size() == 0)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
                // Advances even after an empty page. For example, a refresh requests page 1 and
                // sets pageNo to 2, and the next load-more requests page 2 and sets it to 3.
                pageNo++;
            } else {
                // On failure pageNo is unchanged, so a retry asks for the same page again.
                adapter.loadMoreFail();
                ToastUtils.showShort(message);
            }
            // Closes the refresh header after 250 ms; this also runs after load-more answers.
            refreshLayout.finishRefresh(250);
            // The empty view is made visible only once an answer has arrived, whether it succeeded
            // or failed.
            adapter.getEmptyView().setVisibility(View.VISIBLE);
        });
    }

    /**
     * 筛选商品
     */
    private final int REQUEST_CODE_FILTER = 0x8888;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK applies a filter. All four filter fields are replaced, and any extra that
        // is missing becomes null.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE_FILTER:
                    brand = data.getStringExtra("brand");
                    filterAttr = data.getStringExtra("filter_attr");
                    priceMax = data.getStringExtra("price_max");
                    priceMin = data.getStringExtra("price_min");
                    // Reloads from page 1 with the new filters; an answer still pending from
                    // before is dropped by the loads check.
                    refreshLayout.autoRefresh();
                    break;
            }
    }

    /**
     * 销毁订阅事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending request so its callback does not reach this destroyed activity.
        presenter.unSubscribe();
    }
}

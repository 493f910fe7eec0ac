/*
 * Shows paged product reviews for the goods in the "data" argument, filtered by tab: all, good,
 * medium or bad. The first load runs only once, when the fragment's views exist and it is visible
 * to the user, whichever of initViews or setUserVisibleHint sees that first. Each load passes the
 * goods id, pageIndex and commentLevel to SortPresenter. The callback rewrites the tab counts,
 * replaces the list on page 1 or appends to it on later pages, and moves the pagination state
 * forward. createContentView uses the adapter and presenter, so initData must run before it.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.net.entity.CommodityEvaluateEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.adapter.CommodityEvaluateAdapter;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 商品评价
 */
public class CommodityEvaluateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private SortPresenter sortPresenter;

    private CommodityEvaluateAdapter evaluateAdapter;

    private CommodityDetailsEntity commodityDetails;
    /**
     * Tab labels with review counts, indexed by tab tag. They start at zero and are rewritten
     * after every successful load.
     */
    private String[] tabTitles = {"全部(0)", "好评(0)", "中评(0)", "差评(0)"};

    /**
     * The page to request next. onRefresh resets it to 1, and each successful response increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * null for the "all" tab, otherwise the tab position as a string. For example, tab 2 becomes
     * "2".
     */
    private String commentLevel;

    // 首次对用户可见时才加载数据
    private boolean needsLoad = true;

    @Override
    protected void initData() {
        commodityDetails = (CommodityDetailsEntity) getArguments().getSerializable("data");
        sortPresenter = new SortPresenter();
        evaluateAdapter = new CommodityEvaluateAdapter();
    }

    /**
     * Guards setUserVisibleHint, which can be called before the views are inflated, when
     * refreshLayout is still unset.
     */
    private boolean viewCreated;

    @Override
    protected View createContentView() {
        View inflateView = inflateView(R.layout.fragment_commodity_evaluate);
        viewCreated = true;
        // Each tab's tag is its index, and the selection listener reads the tag back to pick the
        // filter.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]).setTag(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                if (position == 0)
                    commentLevel = null;
                else
                    commentLevel = String.valueOf(position);
                sortPresenter.unSubscribe();
                // When the layout is not idle, the first page is reloaded directly through onRefresh()
                // instead.
                if (refreshLayout.getState() == RefreshState.None)
                    refreshLayout.autoRefresh();
                else
                    onRefresh();
            }
        });

        evaluateAdapter.setOnLoadMoreListener(this, recyclerView);
        evaluateAdapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(evaluateAdapter);
        refreshLayout.setOnRefreshListener(this);
        TextViewUtils.setEmptyView(recyclerView, "暂无评价内容");
        return inflateView;
    }

    @Override
    protected void initViews() {
        // Covers the case where the fragment is already visible when its views are ready. Clearing
        // needsLoad stops setUserVisibleHint from starting a second load.
        if (needsLoad && getUserVisibleHint()) {
            needsLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            if (needsLoad && isVisibleToUser) {
                needsLoad = false;
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, so the response replaces the list instead of
        // appending to it.
        pageIndex = 1;
        loadEvaluate();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the page that pageIndex already points to, because the previous success advanced
        // it.
        loadEvaluate();
    }

    private void loadEvaluate() {
        sortPresenter.getCommodityEvaluateApi(commodityDetails.getGoods().getGoods_id(),
                pageIndex, commentLevel, new RxView() {
                    @Override
                    public void onResponse(boolean succeed, Object data, String error) {
                        // The cast happens before the success check, but entity is only read
                        // inside the success branch.
                        CommodityEvaluateEntity entity = (CommodityEvaluateEntity) data;
                        if (succeed) {
                            tabTitles[0] = "全部(" + entity.getComments_info().getCount() + ")";
                            tabTitles[1] = "好评(" + entity.getComments_info().getFavorable_count() + ")";
                            tabTitles[2] = "中评(" + entity.getComments_info().getMedium_count() + ")";
                            tabTitles[3] = "差评(" + entity.getComments_info().getBad_count() + ")";
                            // The counts are stored on every success, but the tabs are relabeled
                            // only on page 1. Page 1 replaces the list, and later pages append,
                            // skipping a null list.
                            if (pageIndex == 1) {
                                for (int i = 0; i < tabTitles.length; i++) {
                                    tabLayout.getTabAt(i).setText(tabTitles[i]);
                                }
                                evaluateAdapter.setNewData(entity.getComments_list());
                            } else
                                if (entity.getComments_list() != null)
                                    evaluateAdapter.addData(entity.getComments_list());

                            // A null or empty page ends load-more. Otherwise the footer resets, so
                            // the next scroll asks for the following page. pageIndex advances
                            // either way. For example, an empty page 3 ends paging and leaves
                            // pageIndex at 4.
                            if (entity.getComments_list() == null || entity.getComments_list().size() == 0)
                                evaluateAdapter.loadMoreEnd();
                            else
                                evaluateAdapter.loadMoreComplete();
                            pageIndex++;
                        } else {
                            // On failure pageIndex is unchanged, so a retry requests the same page
                            // again.
                            evaluateAdapter.loadMoreFail();
                            ToastUtils.showShort(error);
                        }
                        // Refresh finishes with a 250 ms delay whether or not the load succeeded.
                        refreshLayout.finishRefresh(250);
                        // The empty view is made visible only here, after a response, so its text
                        // is not shown while the first load is still pending.
                        evaluateAdapter.getEmptyView().setVisibility(View.VISIBLE);
                    }
                });
    }
}

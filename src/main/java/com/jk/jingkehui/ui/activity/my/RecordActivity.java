/*
 * Browsing-history list with pull-to-refresh, paged loading, a clear-all action and tap-through to
 * product details. Refresh and load-more both go through loadRecords and share pageIndex. Refresh
 * resets it to 1 so the reply replaces the adapter's data, and each successful reply advances it
 * so the next load-more fetches the following page. loadData starts autoRefresh, so the first page
 * arrives through onRefresh. Clearing asks for confirmation, calls the server, and empties the
 * local list only if the server reports success.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.CollectRecordEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.adapter.CollectRecordAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 浏览记录
 */

public class RecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyPresenter presenter;
    /**
     * Next page to request; 1 means the reply replaces the list. After pages 1 and 2 have loaded
     * it is 3.
     */
    private int pageIndex = 1;

    CollectRecordAdapter adapter;
    LoadingDialog loadingDialog;

    @Override
    protected void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new CollectRecordAdapter();
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // With no rows loaded, the clear button does nothing and no dialog appears.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            new PromptDialog(this)
                    .setContent("是否清空浏览记录？")
                    .showNoButton("取消")
                    .showOkButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingDialog.show();
                            presenter.clearRecordApi(new RxView() {
                                @Override
                                public void onResponse(boolean isSuccess, Object response, String msg) {
                                    loadingDialog.dismiss();
                                    if (isSuccess) {
                                        // Clears the adapter's own list in place, then a full
                                        // notify redraws the empty list.
                                        adapter.getData().clear();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShort(msg);
                                    }
                                }
                            });
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_record);

        setBackButton(titleBarLeftTv);

        titleBarCenterTv.setText("浏览记录");

        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setTextSize(16);
        titleBarRightTv.setText("清空");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list scrolls to its footer.
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        refreshLayout.setOnRefreshListener(this);
        /*点击事件*/
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) { //商品详情
                // Uses the activity's adapter field, not the callback parameter that shadows it.
                openActivityWithIntent(new Intent().putExtra("id",RecordActivity.this.adapter.getItem(position).getGoods_id()),CommodityDetailsActivity.class);
            }
        });

        // Empty-state text; loadRecords makes it visible after each reply.
        TextViewUtils.setEmptyView(recyclerView,"暂无浏览记录");
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the refresh animation and fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() { //刷新
        // Reset before loading so the reply is treated as page 1 and replaces the old rows.
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onLoadMoreRequested() { //加载
        // Uses pageIndex as the last successful reply left it; for example, after a refresh loads
        // page 1, this requests page 2.
        loadRecords();
    }

    private void loadRecords() {
        presenter.getCollectRecordApi("history_list", pageIndex, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object response, String msg) {
                ArrayList<CollectRecordEntity> list = (ArrayList<CollectRecordEntity>) response;
                if (isSuccess) {
                    // Page 1 replaces the data; later pages are appended only when the list is
                    // non-null.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }

                    // A null or empty page marks the end, so the footer stops requesting more.
                    // Otherwise the footer resets for the next scroll.
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    // Advances even after an empty page; loadMoreEnd has already stopped further
                    // requests until a refresh resets pageIndex to 1.
                    pageIndex++;
                } else {
                    // pageIndex is not advanced on failure, so a retry requests the same page.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }

                // Ends the refresh animation after a 250 ms delay, on success and on failure.
                refreshLayout.finishRefresh(250);

                // Made visible after every reply, success or failure.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

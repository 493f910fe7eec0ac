/*
 * Lists the user's followed goods with pull-to-refresh and paging, and has an edit mode for
 * unfollowing several of them at once. The right title button cycles through states: outside edit
 * mode it enters edit mode; inside it, it deletes the marked records after a confirm dialog, or
 * leaves edit mode when none are marked. In edit mode an item tap toggles that record's delete
 * mark and relabels the button, and otherwise it opens the goods' detail page. Refresh resets the
 * shared page cursor to 1, load-more continues from it, both go through requestCollectRecords, and
 * a successful delete reloads through loadData.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class CollectGoodsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // The button label follows the state: "编辑" (edit) outside edit mode, "取消" (cancel) in edit
        // mode with nothing marked, and "删除" (delete) once a record is marked.
        if (editMode) {
            // Builds a list of the marked rec_ids, each followed by a comma. Marks on ids 12 and
            // 15 give "12,15,".
            selectedIds = "";
            for (CollectRecordEntity record : adapter.getData()) {
                if (record.isDelete()) {
                    selectedIds += record.getRec_id() + ",";
                }
            }
            // An empty list means nothing is marked, so the button acts as cancel and only leaves
            // edit mode.
            if (!TextUtils.isEmpty(selectedIds)) {//有选中的商品，可以删除
                new PromptDialog(CollectGoodsActivity.this)
                        .setContent("是否取消关注本商品")
                        .showNoButton("取消")
                        .showOkButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trailing comma is dropped only after the user confirms, so
                                // "12,15," is sent as "12,15". selectedIds is a field so that this
                                // listener can read the value built above.
                                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                                loadingDialog.show();
                                presenter.deleteCollectApi("delete_collection", selectedIds, new RxView() {
                                    @Override
                                    public void onResponse(boolean success, Object data, String msg) {
                                        loadingDialog.dismiss();
                                        if (success) {
                                            ToastUtils.showShort("取消关注成功");
                                            // After a delete the page leaves edit mode, scrolls to
                                            // the top and reloads through loadData, whose refresh
                                            // resets page to 1.
                                            titleBarRightTv.setText("编辑");
                                            editMode = false;
                                            adapter.setEditMode(editMode);
                                            adapter.notifyDataSetChanged();
                                            recyclerView.scrollToPosition(0);
                                            loadData();//刷新数据
                                        } else {
                                            ToastUtils.showShort(msg);
                                        }
                                    }
                                });
                            }
                        })
                        .show();
            } else {
                // Nothing is marked, so edit mode is simply left and the list is redrawn without
                // the selection controls.
                titleBarRightTv.setText("编辑");
                editMode = false;
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
            }
        } else {
            // The label starts as cancel because a tap with no marks leaves edit mode again. The
            // item click listener turns it into delete once a record is marked.
            titleBarRightTv.setText("取消");
            editMode = true;
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    MyPresenter presenter;
    LoadingDialog loadingDialog;
    CollectRecordAdapter adapter;
    /**
     * True while records can be marked for deletion. The adapter gets the same flag through
     * setEditMode so it can draw the selection state.
     */
    boolean editMode;
    /**
     * Next page to fetch. onRefresh resets it to 1, and each successful response advances it.
     */
    private int page = 1;
    /**
     * Marked rec_ids, built in rightClick and read by the confirm dialog's listener.
     */
    String selectedIds = "";

    @Override
    protected void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new CollectRecordAdapter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_collect);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("关注商品");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setTextSize(16);
        titleBarRightTv.setText("编辑");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter hides the field of the same name, so the entity
                // is read through the activity's own adapter.
                CollectRecordEntity record = CollectGoodsActivity.this.adapter.getItem(position);
                if (editMode) {//编辑状态 可以删除
                    // A tap flips the record's delete mark.
                    if (record.isDelete()) {
                        record.setDelete(false);
                    } else {
                        record.setDelete(true);
                    }
                    CollectGoodsActivity.this.adapter.notifyDataSetChanged();
                    //判断是否为全部取消选择
                    boolean isAllNotSelected = true;
                    for (CollectRecordEntity item : CollectGoodsActivity.this.adapter.getData()) {
                        if (item.isDelete()) {
                            isAllNotSelected = false;
                            break;
                        }
                    }
                    if (isAllNotSelected) titleBarRightTv.setText("取消");
                    else titleBarRightTv.setText("删除");
                } else {
                    // Outside edit mode a tap opens the detail page, with the goods_id passed as
                    // "id".
                    openActivityWithIntent(new Intent().putExtra("id", record.getGoods_id()), CommodityDetailsActivity.class);
                }
            }
        });
        TextViewUtils.setEmptyView(recyclerView, "暂无关注的商品");
    }

    @Override
    protected void loadData() {
        // autoRefresh starts the refresh animation and calls onRefresh, so the first load and
        // every reload follow the pull-to-refresh path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the response replace the list instead of appending to it.
        page = 1;
        requestCollectRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        requestCollectRecords();
    }

    private void requestCollectRecords() {
        presenter.getCollectRecordApi("collection_list", page, new RxView() {
            @Override
            public void onResponse(boolean success, Object data, String msg) {
                ArrayList<CollectRecordEntity> returnList = (ArrayList<CollectRecordEntity>) data;
                if (success) {//请求成功
                    // Page 1 replaces the data, and later pages append only a non-null result. A
                    // non-empty result keeps load-more open, while null or empty ends it.
                    if (page == 1) adapter.setNewData(returnList);
                    else if (returnList != null) adapter.addData(returnList);
                    if (returnList != null && returnList.size() != 0) adapter.loadMoreComplete();
                    else adapter.loadMoreEnd();
                    // page moves on only after success, so a failed page is requested again on the
                    // next load-more.
                    page++;
                } else {
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Ends the pull animation 250 ms later, after both refresh and load-more
                // responses.
                refreshLayout.finishRefresh(250);
                // The empty view ("no followed goods yet") is shown once any response has arrived.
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

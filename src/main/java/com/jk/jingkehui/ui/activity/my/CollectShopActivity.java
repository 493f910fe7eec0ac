/*
 * Shows the user's followed shops in a paged pull-to-refresh list and lets them enter a selection
 * mode to unfollow several at once. The BaseActivity hooks create the presenter, adapter and
 * dialog, then wire the views. loadData starts the refresh layout, whose onRefresh resets
 * pageIndex; both it and the adapter's load-more callback go through loadCollectList. editMode is
 * shared by the title-bar handler, the item click listener and the adapter, while each record's
 * delete flag holds the selection that rightClick joins into an id list for the presenter.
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
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.adapter.CollectShopAdapter;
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

public class CollectShopActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {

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

    CollectShopAdapter adapter;
    LoadingDialog loadingDialog;
    MyPresenter presenter;
    /**
     * True while item taps toggle selection instead of opening the shop page; each change is
     * pushed to the adapter with setEditMode and then notifyDataSetChanged.
     */
    boolean editMode;
    /**
     * Page to request next. onRefresh() resets it to 1, and every successful response advances it.
     */
    private int pageIndex = 1;

    /**
     * Comma-joined rec_id values of the records marked for deletion, rebuilt on each right-button
     * press in edit mode; records 5 and 9 give "5,9," until the confirm step trims it.
     */
    String selectedIds = "";

    /**
     * The right button cycles states: outside edit mode it enters it and reads "取消"; inside, no
     * selection just leaves edit mode, while a selection asks for confirmation and then deletes.
     */
    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        if (editMode) {
            selectedIds = "";
            for (CollectRecordEntity entity : adapter.getData()) {
                if (entity.isDelete()) {
                    selectedIds = selectedIds + entity.getRec_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(selectedIds)) {
                PromptDialog dialog = new PromptDialog(this);
                dialog.setContent("是否取消关注本店铺")
                        .showNoButton("取消")
                        .showOkButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Drops the trailing comma left by the loop, turning "5,9," into
                                // "5,9"; the dialog only opens when selectedIds is non-empty, so
                                // the cut never goes below zero.
                                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                                loadingDialog.show();
                                presenter.deleteCollectApi("delete_collection_shop", selectedIds,
                                        new RxView() {
                                            @Override
                                            public void onResponse(boolean success, Object data, String msg) {
                                                loadingDialog.dismiss();
                                                if (success) {
                                                    ToastUtils.showShort("取消关注成功");
                                                    titleBarRightTv.setText("编辑");
                                                    // After a successful unfollow, leaving edit mode,
                                                    // scrolling to the top and calling loadData reload
                                                    // from page 1, so the removed shops disappear.
                                                    editMode = false;
                                                    adapter.setEditMode(editMode);
                                                    adapter.notifyDataSetChanged();
                                                    recyclerView.scrollToPosition(0);
                                                    loadData();
                                                } else {
                                                    ToastUtils.showShort(msg);
                                                }
                                            }
                                        });
                            }
                        })
                        .show();
            } else {
                // Edit mode with nothing selected: the button acts as a cancel and only restores
                // the normal label.
                titleBarRightTv.setText("编辑");
                editMode = false;
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
            }
        } else {
            titleBarRightTv.setText("取消");
            editMode = true;
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initComponents() {
        // Objects are created here because initViews hands the adapter to the RecyclerView and
        // uses the presenter and dialog through callbacks.
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new CollectShopAdapter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_collect);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("关注店铺");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setTextSize(16);
        titleBarRightTv.setText("编辑");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);
        // Tying the listener to recyclerView lets BaseQuickAdapter call onLoadMoreRequested when
        // the list scrolls to its footer.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectRecordEntity dataBean = CollectShopActivity.this.adapter
                        .getItem(position);
                // In edit mode a tap flips the record's delete flag; otherwise it opens
                // WebActivity with the shop's index_url.
                if (editMode) {
                    if (dataBean.isDelete()) {
                        dataBean.setDelete(false);
                    } else {
                        dataBean.setDelete(true);
                    }
                    CollectShopActivity.this.adapter.notifyDataSetChanged();
                    // Looks for any record still selected to choose the label: "删除" when at least
                    // one is, "取消" when none, matching the two edit-mode branches of rightClick.
                    boolean isAllNotSelected = true;
                    for (CollectRecordEntity data : CollectShopActivity.this.adapter.getData()) {
                        if (data.isDelete()) {
                            isAllNotSelected = false;
                            break;
                        }
                    }
                    if (isAllNotSelected) {
                        titleBarRightTv.setText("取消");
                    } else {
                        titleBarRightTv.setText("删除");
                    }
                } else {
                    openActivityWithIntent(new Intent()
                            .putExtra("url", dataBean.getIndex_url()), WebActivity.class);
                }
            }
        });
        TextViewUtils.setEmptyView(recyclerView, "暂无关注的店铺");
    }

    @Override
    protected void loadData() {
        // autoRefresh plays the pull animation and triggers onRefresh, so the first load and each
        // reload after a delete take the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the response handler sees page 1 and replaces the list
        // instead of appending.
        pageIndex = 1;
        loadCollectList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses pageIndex as left by the last success; after page 1 loads it is already 2.
        loadCollectList();
    }

    /**
     * Page 1 replaces the adapter data and later pages append; a null or empty list ends
     * load-more. Success always advances pageIndex, even on an empty page, while failure leaves it
     * alone so a retry asks for the same page. Example: a refresh returning 10 shops sets the data
     * and moves pageIndex to 2; an empty page 2 then ends load-more and moves it to 3.
     */
    private void loadCollectList() {
        presenter.getCollectRecordApi("collection_shop_list", pageIndex, new RxView() {
            @Override
            public void onResponse(boolean success, Object data, String msg) {
                ArrayList<CollectRecordEntity> list = (ArrayList<CollectRecordEntity>) data;
                if (success) {
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else {
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    pageIndex++;
                } else {
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Runs on success and failure alike, so the refresh header closes 250 ms later
                // either way and the empty view is made visible once any response has arrived.
                refreshLayout.finishRefresh(250);
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to drop its subscriptions once the activity is torn down.
        presenter.unSubscribe();
    }
}

/*
 * Shows one order status's orders as a paged list, with the status taken from argument "a" and
 * loaded through MyPresenter.orderListApi. Pull-to-refresh sets the page back to 1 and replaces
 * the list. The adapter's load-more appends later pages, and a request counter drops answers that
 * a newer request has replaced. Loading starts from initViews only while the fragment is visible,
 * and the viewCreated and visibleToUser flags let setUserVisibleHint start it once the views
 * exist. Item actions open payment or logistics, or confirm and post a cancel, remove or receive
 * request that deletes the row on success.
 */
package com.jk.jingkehui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.OderEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.my.LogisticsActivity;
import com.jk.jingkehui.ui.activity.my.OrderDetailsActivity;
import com.jk.jingkehui.ui.activity.shop.PaymentCenterActivity;
import com.jk.jingkehui.ui.adapter.OderListAdapter;
import com.jk.jingkehui.ui.callback.OrderActionListener;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class OderListFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        OrderActionListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    OderListAdapter adapter;
    /**
     * Status filter read once from the arguments and sent unchanged with every list request.
     */
    private String orderStatus;
    private MyPresenter presenter;
    LoadingDialog loadingDialog;
    private PromptDialog promptDialog;
    /**
     * Next page to request. onRefresh() resets it to 1, and a response that arrives while it is 1 replaces
     * the list instead of appending to it.
     */
    private int pageNum = 1;
    // Counts the list requests; an answer to one that a newer request has replaced is dropped.
    private int loads;
    /**
     * Set only at the end of createContentView, so a visibility hint that arrives earlier does not
     * touch unwired views.
     */
    private boolean viewCreated;
    /**
     * Holds the latest hint, so an initViews call made after the views exist still knows whether
     * to load.
     */
    private boolean visibleToUser;
    /**
     * Shared by the details and payment screens. onActivityResult reloads only when a result comes
     * back with this code.
     */
    private final int requestCode = 0x555;

    @Override
    protected final void initData() {
        // getArguments() is dereferenced directly, so creating the fragment without arguments
        // throws NullPointerException.
        orderStatus = getArguments().getString("a");

        loadingDialog = new LoadingDialog(activity);
        presenter = new MyPresenter();
        // The adapter receives this fragment as its OrderActionListener, which routes item buttons
        // to onOrderAction.
        adapter = new OderListAdapter(this);
    }

    @Override
    protected final View createContentView() {
        // recyclerView and refreshLayout are used right after this call, so inflateView must
        // already have bound the @BindView fields.
        View rootView = inflateView(R.layout.fragment_oder_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(8.0F),
                R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);
        // As the user scrolls near the end of the list, the adapter calls onLoadMoreRequested,
        // which fetches the page that pageNum currently names.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        refreshLayout.setOnRefreshListener(this);
        TextViewUtils.setEmptyView(recyclerView, "暂无订单内容");
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // The tapped row's order id goes to the details screen. A RESULT_OK reply with
                // requestCode reloads the list.
                startActivityForResult(new Intent(activity, OrderDetailsActivity.class)
                        .putExtra("order_id", adapter.getItem(position).getOrder_id()), requestCode);
            }
        });

        // Setting the flag last means setUserVisibleHint can call initViews only after the adapter
        // and listeners are attached.
        viewCreated = true;
        return rootView;
    }

    @Override
    protected final void initViews() {
        // An invisible fragment skips loading. autoRefresh runs the refresh header, which reaches
        // onRefresh through the listener set in createContentView.
        if (visibleToUser) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (viewCreated && isVisibleToUser) {
            initViews();
        }
    }

    @Override
    public final void onRefresh() {
        // Reset before loading so that the response handler sees page 1 and replaces the list
        // instead of appending to it.
        pageNum = 1;
        loadOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders();
    }

    private void loadOrders() {
        // Example: load-more sends request 2, and a refresh then sends request 3. When request 2
        // answers, loads is 3, so its result is ignored.
        final int load = ++loads;
        presenter.orderListApi(orderStatus, pageNum, new RxView() {
            @Override
            public final void onResponse(boolean success, Object result, String message) {
                // A refresh has sent a newer request since this one.
                if (load != loads) return;
                // An unchecked cast. The result may be null, and the branches below allow for
                // that.
                ArrayList<OderEntity> oderList = (ArrayList<OderEntity>) result;
                if (success) {
                    // On page 1 setNewData replaces everything, even with null. On later pages a
                    // null list is skipped.
                    if (pageNum == 1) {
                        adapter.setNewData(oderList);
                    } else if (oderList != null) adapter.addData(oderList);

                    // A null or empty page stops further load-more. Otherwise the footer resets
                    // for the next page. Example: page 1 with ten orders goes to setNewData, then
                    // loadMoreComplete, and pageNum becomes 2.
                    if (oderList == null || oderList.size() == 0) adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                    // Advances even after an empty page. Only onRefresh() sets it back to 1.
                    pageNum++;

                } else {
                    // pageNum is not advanced, so the retried load-more asks for the same page
                    // again.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(message);
                }

                // Called after both refresh and load-more responses, so the header closes after a
                // 250 ms delay whichever request finished.
                refreshLayout.finishRefresh(250);
                // The empty view becomes visible only after a response has been handled.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onOrderAction(final String action, final OderEntity entity, final int position) {
        // Action strings come from the adapter. Any other value does nothing.
        switch (action) {
            case "cancel":
                showConfirmDialog(action, entity, position, "取消订单");
                break;
            case "remove":
                showConfirmDialog(action, entity, position, "删除订单");
                break;
            case "pay":
                // Returns through requestCode, so a completed payment that reports RESULT_OK
                // reloads the list.
                startActivityForResult(
                        new Intent(activity, PaymentCenterActivity.class)
                                .putExtra("order_sn", entity.getOrder_sn()), requestCode);
                break;
            case "shipping":
                // Started without a request code, so returning from logistics does not reload the
                // list.
                openActivityWithIntent(new Intent()
                        .putExtra("order_id", entity.getOrder_id())
                        .putExtra("img_url", entity.getImg()), LogisticsActivity.class);
                break;
            case "receive":
                showConfirmDialog(action, entity, position, "确认收货");
                break;
        }
    }

    private void showConfirmDialog(final String action, final OderEntity entity, final int position, final String title) {
        // One dialog is created on first use and then reused. Each call replaces its content and
        // its OK listener.
        if (promptDialog == null)
            promptDialog = new PromptDialog(activity);

        promptDialog.setContent("是否" + title)
                .showNoButton("取消")
                .showOkButton("确定", new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        loadingDialog.show();
                        String act = null;
                        // Maps the item action to the request's act value, for example "receive"
                        // becomes "affirm_received".
                        if (action.equals("cancel")) act = "cancel_order";
                        else if (action.equals("receive")) act = "affirm_received";
                        else if (action.equals("remove")) act = "remove_order";

                        presenter.orderHandleApi(act, entity.getOrder_id(), new RxView() {
                            @Override
                            public final void onResponse(boolean success, Object result, String message) {
                                // Dismissed before the result is checked, so the loading dialog
                                // closes on both success and failure.
                                loadingDialog.dismiss();
                                if (success) {
                                    ToastUtils.showShort(title + "成功");
                                    // Deletes the row at the position captured when the action
                                    // fired, instead of reloading the list.
                                    adapter.remove(position);

                                } else ToastUtils.showShort(message);
                            }
                        });
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initViews reloads only if the fragment is currently visible.
        if (resultCode == Activity.RESULT_OK && this.requestCode == requestCode) initViews();
    }
}

/*
 * Shows the account's balance history as a paged list, one page per request to the presenter.
 * loadData fetches the first page behind a loading dialog, and the adapter's load-more callback
 * fetches the following pages through the same requestBillDetails method. The page field is the
 * shared cursor: it starts at 1 and moves on only after a successful response, so a page that
 * failed is requested again on the next attempt.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.BillDetailsAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 账户明细列表
 */
public class BillDetailsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LoadingDialog loadingDialog;
    private MyPresenter presenter;
    private BillDetailsAdapter adapter;
    /**
     * Next page to request. Page 1 replaces the list, and every later page is appended to it.
     */
    private int page = 1;

    @Override
    protected void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new BillDetailsAdapter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bill_details);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("账户明细");

        // The adapter calls onLoadMoreRequested as the list scrolls near its end, and
        // LoadMoreFooterView shows the loading, failed and finished states.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        // The empty text ("no account details yet") is made visible only once a response has
        // arrived.
        TextViewUtils.setEmptyView(recyclerView, "暂无账户明细");
    }

    @Override
    protected void loadData() {
        loadingDialog.show();
        requestBillDetails();
    }

    @Override
    public void onLoadMoreRequested() {
        requestBillDetails();
    }

    private void requestBillDetails() {
        presenter.getBillDetailsApi(page, new RxView() {
            @Override
            public void onResponse(boolean success, Object data, String msg) {
                ArrayList balanceList = (ArrayList) data;
                if (success) {
                    // Page 1 replaces the adapter data, while later pages append only a non-null
                    // result. A null or empty result ends load-more, and any other result lets the
                    // next scroll ask for another page. For example, after pages 1 and 2 succeed,
                    // page is 3.
                    if (page == 1) adapter.setNewData(balanceList);
                    else if (balanceList != null) adapter.addData(balanceList);
                    if (balanceList == null || balanceList.size() == 0) adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                    page++;
                } else {
                    // A failure leaves page unchanged, so the retry asks for the same page, and
                    // the footer shows the failed state.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // The empty view is shown after every response, so it can appear only once a
                // request has finished.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

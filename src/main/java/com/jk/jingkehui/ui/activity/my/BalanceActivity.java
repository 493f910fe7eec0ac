/*
 * Shows the account balance in a list header and pages through balance log entries, fetching the
 * next page whenever the adapter asks for more. pageIndex holds the page to fetch next: it starts
 * at 1, rises by one after each successful response, and goes back to 1 when a screen started for
 * a result returns RESULT_OK, which rebuilds the list from the top. The header amount comes only
 * from the "money" intent extra. The recharge, withdrawal and entry-detail screens all share one
 * request code.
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
import com.jk.jingkehui.net.entity.BalanceEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.BalanceAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;

public class BalanceActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    private MyPresenter presenter;
    private BalanceAdapter adapter;
    /**
     * The balance as text, passed in by the caller; it is shown in the header and forwarded to the
     * recharge and withdrawal screens.
     */
    private String money;
    private int pageIndex = 1;
    private TextView moneyView;

    private final int requestCode = 2198;

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        openActivity(BillDetailsActivity.class);
    }

    @Override
    protected final void initComponents() {
        money = getIntent().getStringExtra("money");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new BalanceAdapter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_balance);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("我的余额");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setTextSize(16);
        titleBarRightTv.setText("明细");

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);

        adapter.addHeaderView(getHeader());

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityForResult(new Intent(BalanceActivity.this, BalanceBillActivity.class)
                        .putExtra("data", BalanceActivity.this.adapter.getItem(position)), requestCode);
            }
        });
    }

    private View getHeader() {
        View headView = getLayoutInflater().inflate(R.layout.head_balance_layou, null);
        moneyView = headView.findViewById(R.id.money_tv);
        moneyView.setText("\u00A5 " + money);
        // Both header buttons go to this activity's onClick, which tells them apart by view id.
        headView.findViewById(R.id.recharge_tv).setOnClickListener(this);
        headView.findViewById(R.id.withdrawals_tv).setOnClickListener(this);
        return headView;
    }

    @Override
    protected final void loadData() {
        // Only the first load shows the dialog. Load-more requests run without it, although each
        // response still dismisses it.
        loadingDialog.show();
        loadBalance();
    }

    @Override
    public void onLoadMoreRequested() {
        loadBalance();
    }

    /**
     * Example: a first response with 10 entries replaces the rows, marks loading complete and
     * moves pageIndex to 2. A later response with an empty or null list adds nothing and calls
     * loadMoreEnd, which stops further load-more requests, yet pageIndex still increments.
     */
    private void loadBalance() {
        presenter.getBalanceApi(pageIndex, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                BalanceEntity balanceEntity = (BalanceEntity) data;
                if (isSuccess) {
                    // Page 1 replaces the rows, so after a reset the earlier pages are discarded
                    // instead of having new rows appended to them.
                    if (pageIndex == 1) {
                        adapter.setNewData(balanceEntity.getLog_list());
                    } else if (balanceEntity.getLog_list() != null) {
                        adapter.addData(balanceEntity.getLog_list());
                    }
                    if (balanceEntity.getLog_list() != null && balanceEntity.getLog_list().size() != 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    pageIndex++;
                } else {
                    // A failed page leaves pageIndex unchanged, so a retry from the load-more
                    // footer fetches the same page again.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Dismissed after every response, including load-more responses for which it was
                // never shown.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both actions pass the current balance on and use the shared request code, so a RESULT_OK
        // return reloads the log from page 1.
        switch (view.getId()) {
            case R.id.recharge_tv://充值
                startActivityForResult(new Intent(this, RechargeActivity.class)
                        .putExtra("money", money), requestCode);
                break;
            case R.id.withdrawals_tv://提现
                startActivityForResult(new Intent(this, WithdrawalsActivity.class)
                        .putExtra("money", money), requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // Resetting to 1 before the call makes loadBalance replace the list instead of
            // appending to it.
            pageIndex = 1;
            loadBalance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions after the base class teardown.
        presenter.unSubscribe();
    }
}

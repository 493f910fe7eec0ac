/*
 * Lists the shipping methods from the SettlementEntity passed under "data" and, when one is
 * tapped, submits its shipping id through SortPresenter.chooseDistributionApi. initComponents
 * builds the adapter from the shipping list and the order's current shipping id, and initViews
 * attaches it, so that call order is required. The loading dialog is shown before each request and
 * dismissed in both outcomes. Success sets RESULT_OK and closes the page, and failure toasts the
 * returned message and leaves the list available for another choice.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.SettlementEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.DistributionAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;

/**
 * 配送方式列表页
 */
public class DistributionActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SettlementEntity settlement;
    private DistributionAdapter adapter;
    private SortPresenter sortPresenter;
    LoadingDialog loadingDialog;

    @Override
    protected final void initComponents() {
        // A missing "data" extra leaves settlement null, and the getShipping_list call below then
        // throws.
        settlement = (SettlementEntity) getIntent().getSerializableExtra("data");
        loadingDialog = new LoadingDialog(this);
        sortPresenter = new SortPresenter();
        // Passing the order's shipping id lets the adapter compare each row against the method
        // already selected.
        adapter = new DistributionAdapter(settlement.getShipping_list(), settlement.getOrder().getShipping_id());
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_distribution);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("配送方式");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        // The empty view must be installed here before getEmptyView is called on the next line.
        TextViewUtils.setEmptyView(recyclerView, "暂无配送内容");
        adapter.getEmptyView().setVisibility(View.VISIBLE);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to ShippingListData; its id is the only value sent to the
                // server.
                String shippingId = ((SettlementEntity.ShippingListData) DistributionActivity.this.adapter.getItem(position)).getShipping_id();

                loadingDialog.show();
                sortPresenter.chooseDistributionApi(shippingId, new RxView() {
                    @Override
                    public void onResponse(boolean success, Object entity, String msg) {
                        // Dismissed before branching so the dialog closes whether the request
                        // succeeded or not.
                        loadingDialog.dismiss();
                        if (success) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, letting the presenter release whatever the request it made
        // still holds.
        sortPresenter.unSubscribe();
    }
}

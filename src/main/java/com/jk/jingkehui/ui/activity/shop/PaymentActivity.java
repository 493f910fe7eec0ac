/*
 * Shows the payment methods of a settlement passed in the "data" extra and switches the order to
 * the one the user taps. initComponents reorders the methods and builds the adapter, which
 * initViews then attaches to the list. A tap sends the chosen pay_id through
 * SortPresenter.choosePaymentApi, and on success the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.app.Activity;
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
import com.jk.jingkehui.ui.adapter.PaymentAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

public class PaymentActivity extends BaseActivity {

	@BindView(R.id.title_bar_left_tv)
	IconTextView titleBarLeftTv;
	@BindView(R.id.title_bar_center_tv)
	TextView titleBarCenterTv;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	private PaymentAdapter paymentAdapter;
	private SortPresenter sortPresenter;
	private SettlementEntity settlementEntity;
	/**
	 * Holds the methods in display order; the adapter reads rows from it, so a tapped position
	 * indexes this list.
	 */
	private ArrayList<SettlementEntity.PaymentListData> paymentList;
	LoadingDialog loadingDialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the presenter's subscriptions once the screen is destroyed.
		sortPresenter.unSubscribe();
	}

	@Override
	protected void initComponents() {
		settlementEntity = (SettlementEntity) getIntent().getSerializableExtra("data");
		loadingDialog = new LoadingDialog(this);
		sortPresenter = new SortPresenter();
		paymentList = new ArrayList<>();
		// Online payment methods are listed first
		for (SettlementEntity.PaymentListData paymentListData : settlementEntity.getPayment_list()) {
			if (paymentListData.getIs_online().equals("1")) {
				// Inserting at index 0 reverses the online methods among themselves: input [A
				// offline, B online, C online] gives [A], then [B, A], then [C, B, A].
				paymentList.add(0, paymentListData);
			} else {
				paymentList.add(paymentListData);
			}
		}
		// The order's current pay_id goes to the adapter with the list. The adapter must be built
		// here because initViews attaches it.
		paymentAdapter = new PaymentAdapter(paymentList, settlementEntity.getOrder().getPay_id());
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_payment);
		setBackButton(titleBarLeftTv);
		titleBarCenterTv.setText("支付方式");
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new SpacesItemDecoration(
				1, R.color.colorLine
		));
		recyclerView.setAdapter(paymentAdapter);
		TextViewUtils.setEmptyView(recyclerView, "暂无支付内容");
		paymentAdapter.getEmptyView().setVisibility(View.VISIBLE);
		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				loadingDialog.show();
				// Sends the pay_id of the tapped row; the loading dialog stays up until the
				// response arrives.
				sortPresenter.choosePaymentApi(
						paymentAdapter.getItem(position).getPay_id(),
						new RxView() {
							@Override
							public void onResponse(boolean isSuccess, Object object, String errorMsg) {
								// Dismissed on both outcomes. On failure the screen stays open so
								// another method can be tapped.
								loadingDialog.dismiss();
								if (isSuccess) {
									// This is the only place the screen sets a result, so
									// RESULT_OK reaches the caller only after the server accepted
									// the change.
									PaymentActivity.this.setResult(Activity.RESULT_OK);
									finish();
								} else {
									ToastUtils.showShort(errorMsg);
								}
							}
						}
				);
			}
		});
	}
}

/*
 * Runs the cashier for the order in the "order_sn" extra: it loads the order total and current
 * method, lets the user switch method, and starts the payment. Each successful cashier response
 * from requestCashier sets paymentCenterEntity, payId and payCode and picks which views show;
 * okClick reads those three fields to call paymentApi and route the result to Alipay, WeChat or
 * the balance result screen. Choosing a method in the popup comes back through onResult and
 * repeats the cashier request with the new id. onResume closes the screen with RESULT_OK once a
 * payment is reported done.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.PaymentCenterEntity;
import com.jk.jingkehui.net.entity.WxPayEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.my.OrderDetailsActivity;
import com.jk.jingkehui.ui.activity.my.PaymentOverActivity;
import com.jk.jingkehui.ui.callback.TripleStringListener;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.pop.RechargePopupWindow;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ActivityUtils;
import com.jk.jingkehui.utils.PaymentUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PaymentCenterActivity extends BaseActivity implements TripleStringListener {

	@BindView(R.id.title_bar_left_tv)
	IconTextView titleBarLeftTv;
	@BindView(R.id.title_bar_center_tv)
	TextView titleBarCenterTv;
	@BindView(R.id.money_tv)
	TextView moneyTv;
	@BindView(R.id.right_tv)
	TextView rightTv;
	@BindView(R.id.qt_relative)
	RelativeLayout qtRelative;
	@BindView(R.id.ok_tv)
	TextView okTv;
	@BindView(R.id.content_tv)
	TextView contentTv;
	@BindView(R.id.content_lin)
	LinearLayout contentLin;

	private SortPresenter sortPresenter;
	/**
	 * orderSn comes from the intent; payId is overwritten by each successful cashier response and
	 * sent with paymentApi.
	 */
	private String orderSn, payId;
	LoadingDialog loadingDialog;
	PaymentCenterEntity paymentCenterEntity;
	private RechargePopupWindow rechargePopupWindow;
	PaymentUtils paymentUtils;
	Gson gson;
	/**
	 * Code of the current method ("alipay", "wxpay", "balance", "bank" or "cod" are handled),
	 * taken from the latest cashier response.
	 */
	String payCode;
	IWXAPI wxApi;

	@OnClick(R.id.qt_relative)
	public void qtClick() {
		// The popup needs the method list from a cashier response, so taps before the first
		// success do nothing.
		if (paymentCenterEntity != null) {
			if (rechargePopupWindow == null) {
				// Built once from the first response's payment_list; later cashier responses do
				// not rebuild it, so its list stays the same.
				rechargePopupWindow = new RechargePopupWindow(
						this, paymentCenterEntity.getPayment_list()
				);
				rechargePopupWindow.setOnRechargePopListener(this);
			}
			rechargePopupWindow.showAsDropDown(qtRelative);
		}
	}

	@OnClick(R.id.ok_tv)
	public void okClick() {
		// Taps before the first successful cashier response are ignored: payCode and
		// paymentCenterEntity come from it.
		if (paymentCenterEntity == null) return;
		loadingDialog.show();
		sortPresenter.paymentApi(orderSn, payId, new RxView() {
			@Override
			public void onResponse(boolean isSuccess, Object object, String errorMsg) {
				loadingDialog.dismiss();
				if (isSuccess) {
					// Routes on the method the cashier last reported. Other codes do nothing on
					// success; "bank" and "cod" hide this button anyway.
					if (payCode.equals("alipay")) {
						paymentUtils.ZfbPayment(object.toString(), paymentCenterEntity.getOrder_amount());
					} else if (payCode.equals("wxpay")) {
						// The response object is serialized back to JSON and parsed as
						// WxPayEntity, so any map-like shape Gson can read with matching keys
						// works.
						WxPayEntity wxPayEntity = gson.fromJson(gson.toJson(object), WxPayEntity.class);
						paymentUtils.WxPayment(wxApi, wxPayEntity);
					} else if (payCode.equals("balance")) {
						// Balance payment completes on the server, so the result screen opens
						// right away with isSuccess true and this screen closes.
						startActivity(new Intent(PaymentCenterActivity.this, PaymentOverActivity.class)
								.putExtra("order_amount", paymentCenterEntity.getOrder_amount())
								.putExtra("isSuccess", true));
						finish();
					}
				} else {
					ToastUtils.showShort(errorMsg);
				}
			}
		});
	}

	@OnClick(R.id.left_go_tv)
	public void goClick() {
		// Opens MainActivity only when ActivityUtils already tracks one; otherwise this screen
		// just closes.
		if (ActivityUtils.getInstance().getActivity(MainActivity.class) != null) {
			openActivity(MainActivity.class);
		}
		finish();
	}

	@OnClick(R.id.right_see_tv)
	public void seeClick() {
		// The order serial number is passed under the "order_id" key.
		startActivity(new Intent(this, OrderDetailsActivity.class)
				.putExtra("order_id", orderSn));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sortPresenter.unSubscribe();
	}

	@Override
	protected void initComponents() {
		orderSn = getIntent().getStringExtra("order_sn");
		loadingDialog = new LoadingDialog(this);
		sortPresenter = new SortPresenter();
		paymentUtils = new PaymentUtils(this);
		// The WeChat API handle is created and the app id registered before any WxPayment call can
		// use wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		gson = new Gson();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_payment_center);
		setBackButton(titleBarLeftTv);
		titleBarCenterTv.setText("支付中心");
	}

	@Override
	protected void loadData() {
		// An empty pay id asks for the cashier without choosing a method; the response supplies
		// the method shown.
		requestCashier("");
	}

	@Override
	public void onResult(String name, String id, String code) {
		// Only id, the chosen pay id, is used. The response refreshes the total, the method and
		// the layout.
		requestCashier(id);
	}

	/**
	 * The parameter shadows the payId field, which is why the field is written through
	 * PaymentCenterActivity.this below.
	 */
	private void requestCashier(String payId) {
		loadingDialog.show();
		sortPresenter.cashierApi(orderSn, payId, new RxView() {
			@Override
			public void onResponse(boolean isSuccess, Object object, String errorMsg) {
				// Cast before the success check; on failure the entity is not used.
				PaymentCenterEntity entity = (PaymentCenterEntity) object;
				loadingDialog.dismiss();
				if (isSuccess) {
					paymentCenterEntity = entity;
					moneyTv.setText("订单总额：¥" + entity.getOrder_amount());
					PaymentCenterActivity.this.payId = entity.getPay_id();
					payCode = entity.getPay_code();
					rightTv.setText(entity.getPay_name());
					// "alipay", "wxpay" and "balance" show the method chooser and pay button;
					// "bank" and "cod" hide both and show pay_desc instead. An unlisted code
					// leaves the visibility from the previous response.
					switch (entity.getPay_code()) {
						case "alipay":
							qtRelative.setVisibility(View.VISIBLE);
							okTv.setVisibility(View.VISIBLE);
							contentTv.setVisibility(View.GONE);
							contentLin.setVisibility(View.GONE);
							break;
						case "wxpay":
							qtRelative.setVisibility(View.VISIBLE);
							okTv.setVisibility(View.VISIBLE);
							contentTv.setVisibility(View.GONE);
							contentLin.setVisibility(View.GONE);
							break;
						case "bank":
							qtRelative.setVisibility(View.GONE);
							okTv.setVisibility(View.GONE);
							contentTv.setVisibility(View.VISIBLE);
							contentLin.setVisibility(View.VISIBLE);
							contentTv.setText(entity.getPay_desc());
							break;
						case "cod":
							qtRelative.setVisibility(View.GONE);
							okTv.setVisibility(View.GONE);
							contentTv.setVisibility(View.VISIBLE);
							contentLin.setVisibility(View.VISIBLE);
							contentTv.setText(entity.getPay_desc());
							break;
						case "balance":
							qtRelative.setVisibility(View.VISIBLE);
							okTv.setVisibility(View.VISIBLE);
							contentTv.setVisibility(View.GONE);
							contentLin.setVisibility(View.GONE);
							break;
					}
				} else {
					ToastUtils.showShort(errorMsg);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Close once the payment has completed
		if (AppConfig.payResult == 1 || paymentUtils.isSuccess()) {
			// Resetting the shared flag to 0 keeps a later payment screen from closing on the same
			// value.
			AppConfig.payResult = 0;
			this.setResult(Activity.RESULT_OK);
			finish();
		}
	}
}

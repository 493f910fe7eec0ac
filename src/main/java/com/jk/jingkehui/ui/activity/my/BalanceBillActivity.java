/*
 * Shows one balance record passed in the intent under "data", either a withdrawal (process_type
 * "1") or a recharge, and lets the user pay an unpaid recharge online or cancel an unpaid record.
 * initComponents reads the record and builds the presenter, dialog, payment helper and WeChat API;
 * it must run before initViews, which reads the record to fill the labels and pick which panel to
 * show. paymentClick asks the server for payment data and hands it to the Alipay or WeChat path
 * according to the record's pay_code. onResume then checks AppConfig.payResult or the helper's
 * success state, and a successful cancel also returns RESULT_OK to the caller.
 */
package com.jk.jingkehui.ui.activity.my;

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
import com.jk.jingkehui.net.entity.BalanceItemEntity;
import com.jk.jingkehui.net.entity.WxPayEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.PaymentUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BalanceBillActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.zf_tv)
    TextView zfTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.success_tv)
    TextView successTv;
    @BindView(R.id.success_relative)
    RelativeLayout successRelative;
    @BindView(R.id.cancel_cz_tv)
    TextView cancelCzTv;
    @BindView(R.id.payment_tv)
    TextView paymentTv;
    @BindView(R.id.payment_relative)
    LinearLayout paymentRelative;
    @BindView(R.id.cancel_tx_tv)
    TextView cancelTxTv;
    @BindView(R.id.tx_lin)
    LinearLayout txLin;

    /**
     * Both cancel buttons call cancelPayment, so cancelling a recharge and cancelling a withdrawal
     * send the same request for the record id.
     */
    @OnClick(R.id.cancel_cz_tv)
    public void cancelCzClick() {
        cancelPayment();
    }

    @OnClick(R.id.cancel_tx_tv)
    public void cancelTxClick() {
        cancelPayment();
    }

    /**
     * 在线支付
     */
    @OnClick(R.id.payment_tv)
    public void paymentClick() {
        // The dialog stays up until the response arrives and is dismissed first in the callback,
        // whether the request succeeded or not.
        loadingDialog.show();
        presenter.postRechargePaymentApi(balanceItem.getAmount(), balanceItem.getPayment_id(), balanceItem.getId(), new RxView<Object>() {
            @Override
            public void onResponse(boolean success, Object data, String msg) {
                loadingDialog.dismiss();
                if (success) {
                    // pay_code picks the payment path: "alipay" passes the response as a string
                    // together with the amount, "wxpay" builds a WxPayEntity, and any other code
                    // does nothing after a successful response.
                    if (balanceItem.getPay_code().equals("alipay")) {
                        paymentUtils.ZfbPayment(data.toString(), balanceItem.getAmount());
                    } else if (balanceItem.getPay_code().equals("wxpay")) {
                        // The response arrives as an untyped object, so it is written back to JSON
                        // and parsed again to get typed WeChat payment fields.
                        WxPayEntity wxPayEntity = gson.fromJson(gson.toJson(data), WxPayEntity.class);
                        paymentUtils.WxPayment(wxApi, wxPayEntity);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the payment flow, payResult equal to 1 or a success reported by
        // paymentUtils closes the page with RESULT_OK. The flag is reset to 0 first so a later
        // screen does not read the same success again.
        if (AppConfig.payResult == 1 || paymentUtils.isSuccess()) {
            AppConfig.payResult = 0;
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * These fields are all created in initComponents, before initViews and any click can use them.
     */
    LoadingDialog loadingDialog;
    private MyPresenter presenter;
    Gson gson;
    IWXAPI wxApi;
    PaymentUtils paymentUtils;
    /**
     * The record shown on this page, read by initViews, paymentClick and cancelPayment.
     */
    BalanceItemEntity balanceItem;

    @Override
    protected void initComponents() {
        balanceItem = (BalanceItemEntity) getIntent().getSerializableExtra("data");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The WeChat API is registered with the app id before paymentUtils.WxPayment receives it.
        wxApi.registerApp("YOUR_WX_APP_ID");
        paymentUtils = new PaymentUtils(this);
        gson = new Gson();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_balance_bill);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("账单详情");
        nameTv.setText(balanceItem.getType());
        typeTv.setText(balanceItem.getType());
        timeTv.setText(balanceItem.getAdd_time());
        // process_type "1" means a withdrawal, and any other value is shown as a recharge. The
        // sign marks the direction: an amount of "50.00" reads "-50.00" for a withdrawal and
        // "+50.00" for a recharge.
        if (balanceItem.getProcess_type().equals("1")) {//提现
            moneyTv.setText("-" + balanceItem.getAmount());
            // is_paid "1" shows the success panel with "withdrawal succeeded"; otherwise the
            // withdrawal cancel row is shown.
            if (balanceItem.getIs_paid().equals("1")) {//提现成功
                successRelative.setVisibility(View.VISIBLE);
                successTv.setText("提现成功");
            } else {
                txLin.setVisibility(View.VISIBLE);
            }
        } else {//充值
            // The payment method name is filled in only for recharges.
            zfTv.setText(balanceItem.getPayment());
            moneyTv.setText("+" + balanceItem.getAmount());
            // A paid recharge shows the success panel; an unpaid one shows the panel with the pay
            // and cancel buttons.
            if (balanceItem.getIs_paid().equals("1")) {//充值成功
                successRelative.setVisibility(View.VISIBLE);
            } else {
                paymentRelative.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 取消充值/提现
     */
    private void cancelPayment() {
        loadingDialog.show();
        // On success the caller gets RESULT_OK and the page closes; on failure the server's
        // message is shown and the page stays open.
        presenter.getCancelPaymentApi(balanceItem.getId(), new RxView() {
            @Override
            public void onResponse(boolean success, Object data, String msg) {
                loadingDialog.dismiss();
                if (success) {
                    setResult(RESULT_OK);
                    ToastUtils.showShort("取消成功");
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending subscriptions when the screen is destroyed.
        presenter.unSubscribe();
    }

}

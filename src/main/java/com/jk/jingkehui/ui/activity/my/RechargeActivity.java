/*
 * Top-up screen: it shows the balance passed in by the caller, lets the user choose a payment
 * channel and enter an amount, then passes the server's reply to an Alipay or WeChat payment call.
 * loadData fetches the available channels into paymentCenterList, and the channel row opens the
 * picker only once that list has arrived. Picking a channel in the popup calls onResult, which
 * sets the channelId and payMethod that okClick sends and branches on. onResume detects a finished
 * payment from the shared AppConfig flag or from PaymentUtils, then returns RESULT_OK and closes.
 */
package com.jk.jingkehui.ui.activity.my;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.PaymentCenterListEntity;
import com.jk.jingkehui.net.entity.WxPayEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.callback.TripleStringListener;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.pop.RechargePopupWindow;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.PaymentUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity implements TripleStringListener {


    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.online_tv)
    TextView onlineTv;
    @BindView(R.id.zfb_lin)
    LinearLayout zfbLin;

    /**
     * Balance text from the "money" extra, displayed as received.
     */
    private String money;
    /**
     * Channel sent with a recharge until onResult replaces it; it is paired with the payMethod
     * default "alipay".
     */
    private String channelId = "1";
    private MyPresenter presenter;
    /**
     * Created on the first click and reused afterwards, so its listener is registered only once.
     */
    private RechargePopupWindow popupWindow;

    LoadingDialog loadingDialog;

    @Override
    protected void initComponents() {
        money = getIntent().getStringExtra("money");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        paymentUtils = new PaymentUtils(this);
        gson = new Gson();
    }

    PaymentUtils paymentUtils;

    @OnClick(R.id.zfb_lin)
    public void zfbClick() {
        // Null until loadData succeeds, so clicks before then, or after a failed load, do nothing.
        if (paymentCenterList != null){
            if (popupWindow == null){
                popupWindow = new RechargePopupWindow(this,paymentCenterList);
                popupWindow.setOnRechargePopListener(this);
            }
            popupWindow.showAsDropDown(zfbLin);
        }
    }

    ArrayList<PaymentCenterListEntity> paymentCenterList;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_recharge);

        setBackButton(titleBarLeftTv);

        titleBarCenterTv.setText("充值");

        // The same id string creates the API object and registers the app; wxApi is later passed
        // to WxPayment.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        moneyTv.setText("账户余额：¥ " + money);
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // Only an empty field is rejected here; any other text is sent to the server unchanged.
        final String payMoney = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(payMoney)) {
            ToastUtils.showShort("请输入金额");
        } else {
            loadingDialog.show();
            presenter.postRechargePaymentApi(payMoney, channelId, "", new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object response, String msg) {
                    loadingDialog.dismiss();
                    if (isSuccess) {
                        // payMethod as it stands when the reply arrives decides the branch. For
                        // alipay, the response's string form goes to ZfbPayment; for wxpay, it is
                        // mapped onto WxPayEntity. Any other value does nothing beyond closing the
                        // dialog.
                        if (payMethod.equals("alipay")) {
                            paymentUtils.ZfbPayment(response.toString(), payMoney);
                        } else if (payMethod.equals("wxpay")) {
                            // Serialising the response to JSON and parsing it back converts
                            // whatever object the presenter returned into WxPayEntity by field
                            // name.
                            WxPayEntity entity = gson.fromJson(gson.toJson(response), WxPayEntity.class);
                            paymentUtils.WxPayment(wxApi, entity);
                        }
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }


    @Override
    protected void loadData() {
        loadingDialog.show();
        presenter.getOnlinePaymentApi(new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object response, String msg) {
                ArrayList<PaymentCenterListEntity> list = (ArrayList<PaymentCenterListEntity>)response;
                loadingDialog.dismiss();
                // The list is stored only on success. After a failure paymentCenterList stays null
                // and the channel picker cannot open.
                if (isSuccess) {
                    paymentCenterList = list;
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    IWXAPI wxApi;
    Gson gson;
    /**
     * Chooses the branch in okClick; onResult overwrites it.
     */
    String payMethod = "alipay";

    @Override
    public void onResult(String name, String channelId, String payMethod) {
        this.channelId = channelId;
        this.payMethod = payMethod;
        onlineTv.setText(name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either flag counts as success. payResult goes back to 0 before finishing, so a later
        // screen reading it does not see the same success again, and the caller receives
        // RESULT_OK.
        if (AppConfig.payResult == 1 || paymentUtils.isSuccess()) { //支付成功
            AppConfig.payResult = 0;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

/*
 * Receives WeChat SDK callbacks and shows the payment result. initViews and onNewIntent both pass
 * the incoming intent to wxApi.handleIntent, which calls back onResp. For a pay response, onResp
 * writes the outcome into the shared AppConfig.payResult and updates the result views or, on
 * cancel, closes the screen.
 */
package com.jk.jingkehui.wxapi;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.icon_tv)
    TextView iconTv;
    @BindView(R.id.des_tv)
    TextView desTv;

    private IWXAPI wxApi;

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_wxpay_entry);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Must follow setContentView, because onResp may update the bound views as soon as the
        // intent is handled.
        wxApi.handleIntent(getIntent(), this);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("支付结果");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback, not the one
        // that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//微信支付返回
            // Reset first, so every pay response other than ERR_OK leaves payResult at 0.
            AppConfig.payResult = 0;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                desTv.setText("支付成功");
                AppConfig.payResult = 1;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                desTv.setText("支付失败");
                iconTv.setText(getResources().getString(R.string.string_choose_fail_icon));
                iconTv.setTextColor(getResources().getColor(R.color.colorRed));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShort("支付取消");
                finish();
            }

        }


    }
}

/*
 * Shows the result of a payment from three intent extras: a success flag, an amount and an error
 * message. initComponents reads the extras into fields. initViews inflates the layout and picks
 * one of two text sets based on the flag, so it must run after initComponents. A missing flag
 * reads as false, so the screen shows failure unless the caller passes isSuccess=true.
 */
package com.jk.jingkehui.ui.activity.my;

import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.view.IconTextView;

/**
 * 支付结果
 */

public class PaymentOverActivity extends BaseActivity {


    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.icon_tv)
    TextView iconTv;
    @BindView(R.id.des_tv)
    TextView desTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * Defaults to false when the "isSuccess" extra is absent, which selects the failure branch.
     */
    private boolean isSuccess;
    private String orderAmount;
    private String errorMsg;

    @Override
    protected void initComponents() {
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        orderAmount = getIntent().getStringExtra("order_amount");
        errorMsg = getIntent().getStringExtra("error_msg");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_payment_over);

        setBackButton(titleBarLeftTv);

        titleBarCenterTv.setText("支付结果");

        if (isSuccess) {
            desTv.setText("支付成功");
            // The amount string is shown unformatted; for example "12.50" gives "支付总额：¥ 12.50".
            moneyTv.setText("支付总额：¥ " + orderAmount);
        } else {
            desTv.setText("支付失败");
            moneyTv.setText("失败原因：" + errorMsg);
            // Only the failure branch changes the icon glyph and its colour; on success both keep
            // their layout values.
            iconTv.setText(getResources().getString(R.string.string_choose_fail_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorRed));
        }
    }

}

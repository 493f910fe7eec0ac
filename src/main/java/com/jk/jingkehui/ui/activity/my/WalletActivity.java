/*
 * Wallet screen that shows balance, coupon count and points from a MyEntity passed as the "data"
 * extra, and links to the balance, coupon list and add-coupon screens. The balance is forwarded to
 * BalanceActivity as the "money" extra.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.MyEntity;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.view.IconTextView;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.integral_tv)
    TextView integralTv;

    @OnClick(R.id.balance_lin)
    public void balanceClick() {
        // Passes on the balance received at launch; entity is not refreshed while this screen is
        // open.
        openActivityWithIntent(new Intent().putExtra("money", entity.getMoney()), BalanceActivity.class);
    }

    @OnClick(R.id.coupon_lin)
    public void couponClick() {
        openActivity(RedPacketsActivity.class);
    }

    @OnClick(R.id.add_coupon_lin)
    public void addCouponClick() {
        openActivity(AddRedPacketsActivity.class);
    }

    /**
     * Set by initComponents and read by initViews and balanceClick without a null check.
     */
    private MyEntity entity;

    @Override
    protected void initComponents() {
        entity = (MyEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wallet);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("我的钱包");

        // The balance is prefixed with a yuan sign and a space, e.g. a money value of "12.50"
        // shows as "¥ 12.50".
        balanceTv.setText("¥ " + entity.getMoney());
        couponTv.setText(entity.getBonus());
        integralTv.setText(entity.getPoints());
    }
}

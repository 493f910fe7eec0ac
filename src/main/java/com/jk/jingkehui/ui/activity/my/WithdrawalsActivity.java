/*
 * Withdrawal request form that shows the balance received as the "money" extra and posts the
 * entered amount and remark through MyPresenter. Both inputs must be non-empty before a request is
 * sent; on success the screen returns RESULT_OK and closes, on failure it shows the server message
 * and stays open.
 */
package com.jk.jingkehui.ui.activity.my;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;

public class WithdrawalsActivity extends BaseActivity {


    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.bz_edit)
    EditText bzEdit;

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String remark = bzEdit.getText().toString();
        String value = moneyEdit.getText().toString();
        // An empty amount or an empty remark both block the request with the same toast; input
        // made only of spaces counts as non-empty.
        if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(value)) {
            ToastUtils.showShort("请填写提现金额或备注");
        } else {
            loadingDialog.show();
            // Amount and remark are sent as the raw typed strings, in that order.
            presenter.postWithdrawalsApi(value, remark, new RxView() {
                @Override
                public void onResponse(boolean success, Object result, String message) {
                    // Dismissed before the result is checked, so the dialog never stays up after a
                    // response.
                    loadingDialog.dismiss();
                    if (success) {
                        // RESULT_OK is set before finish so the launching activity's
                        // onActivityResult sees the success.
                        setResult(RESULT_OK);
                        ToastUtils.showShort("申请提现成功");
                        finish();
                    } else {
                        ToastUtils.showShort(message);
                    }
                }
            });
        }
    }

    LoadingDialog loadingDialog;
    /**
     * Read once in initComponents and used only for the balance label.
     */
    private String money;
    private MyPresenter presenter;

    @Override
    protected void initComponents() {
        money = getIntent().getStringExtra("money");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_withdrawals);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("提现");
        moneyTv.setText("账户余额：¥ " + money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

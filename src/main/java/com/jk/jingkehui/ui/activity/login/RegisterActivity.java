/*
 * Collects a phone number to start either sign-up or password recovery. The mode comes from the
 * launching intent and picks the title. The next button checks the number, asks the presenter to
 * send an SMS code and, on success, hands the phone and mode to VerifyCodeActivity.
 */
package com.jk.jingkehui.ui.activity.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.LoginPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.RegexUtils;
import com.jk.jingkehui.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.user_edit)
    EditText userEdit;
    int type;//1.表示密码找回 0表示注册

    LoadingDialog loadingDialog;
    private LoginPresenter presenter;

    /**
     * A number that fails the exact mobile check is rejected before any request, so no SMS is sent
     * for bad input. The loading dialog is dismissed in the callback whether or not the request
     * succeeded.
     */
    @OnClick(R.id.next_tv)
    public void nextClick() {
        final String phone = userEdit.getText().toString();
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        loadingDialog.show();
        presenter.getSendSmsApi(phone, new RxView() {
            @Override
            public void onResponse(boolean isSucceed, Object result, String showPrompt) {
                loadingDialog.dismiss();
                if (isSucceed) {
                    ToastUtils.showShort("获取验证码成功");
                    // The activity finishes after opening the next screen, so going back from
                    // verification does not return here.
                    openActivityWithIntent(new Intent().putExtra("phone", phone).putExtra("type", type), VerifyCodeActivity.class);
                    finish();
                } else {
                    ToastUtils.showShort(showPrompt);
                }
            }
        });
    }

    @Override
    protected void initComponents() {
        // A missing extra defaults to 0, so the screen then behaves as registration.
        type = getIntent().getIntExtra("type", 0);
        loadingDialog = new LoadingDialog(this);
        presenter = new LoginPresenter();
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_register);
        setBackButton(titleBarLeftTv);
        // initViews reads type, so it relies on initComponents having set it first.
        if (type == 1) {
            titleBarCenterTv.setText("忘记密码");
        } else {
            titleBarCenterTv.setText("注册");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

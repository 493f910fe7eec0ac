/*
 * Verifies the SMS code sent to a phone number, for either sign-up or password recovery. The phone
 * and mode arrive in the launching intent. initViews starts a countdown at once, the send button
 * does nothing while it runs, and the observer's completion re-enables resending. A resend asks
 * the presenter for a new SMS and restarts the countdown only on success. Next checks the code
 * length locally and then the code on the server, and on success passes phone, code and mode to
 * PasswordActivity.
 */
package com.jk.jingkehui.ui.activity.login;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.text.TextUtils;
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
import com.jk.jingkehui.utils.RxJavaUtils;
import com.jk.jingkehui.utils.ToastUtils;

public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.send_tv)
    TextView sendTv;
    int type;//1.表示密码找回 0表示注册
    String phone;

    private Disposable disposable;
    /**
     * False while a countdown runs. Only the observer's onComplete sets it to true.
     */
    private boolean canResend;

    LoadingDialog loadingDialog;
    private LoginPresenter presenter;

    @OnClick(R.id.send_tv)
    public void sendClick() {
        // Clicks during the countdown are ignored without any feedback.
        if (canResend) {
            loadingDialog.show();
            presenter.getSendSmsApi(phone, new RxView() {
                @Override
                public void onResponse(boolean isSucceed, Object result, String showPrompt) {
                    loadingDialog.dismiss();
                    if (isSucceed) {
                        ToastUtils.showShort("获取验证码成功");
                        // The countdown restarts only after a successful send. On failure
                        // canResend stays true, so the user can retry at once.
                        startCountdown();
                    } else {
                        ToastUtils.showShort(showPrompt);
                    }
                }
            });
        }

    }

    @OnClick(R.id.next_tv)
    public void nextClick() {
        final String code = codeEdit.getText().toString();
        // Accepts any code of six or more characters: "12345" is rejected, while "123456" and
        // "1234567" both go to the server.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastUtils.showShort("请输入正确验证码");
            return;
        }
        loadingDialog.show();
        presenter.getCheckSmsApi(phone, code, new RxView() {
            @Override
            public void onResponse(boolean isSucceed, Object result, String showPrompt) {
                loadingDialog.dismiss();
                if (isSucceed) {
                    ToastUtils.showShort("验证成功");
                    // Phone, code and type are passed on together, and this screen finishes itself
                    // so back does not return to it.
                    openActivityWithIntent(new Intent().putExtra("phone", phone).putExtra("code", code).putExtra("type", type), PasswordActivity.class);
                    finish();
                } else {
                    ToastUtils.showShort(showPrompt);
                }
            }
        });
    }

    @Override
    protected void initComponents() {
        type = getIntent().getIntExtra("type", 0);
        phone = getIntent().getStringExtra("phone");
        loadingDialog = new LoadingDialog(this);
        presenter = new LoginPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_verify_code);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("获取验证码");
        startCountdown();
    }

    /**
     * sendClick needs canResend before it can get here, so this never runs while an earlier
     * countdown is still active. Overwriting disposable therefore does not lose a live
     * subscription.
     */
    private void startCountdown() {
        canResend = false;
        RxJavaUtils.interval(60, 1L, countdownObserver);
    }

    /**
     * A field initializer, so the observer already exists when initViews calls startCountdown.
     */
    private Observer countdownObserver = new Observer<Long>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Kept so onDestroy can stop a countdown that is still running.
            disposable = d;
        }

        @Override
        public void onNext(Long seconds) {
            // Shows the emitted value plus one, so an emitted 0 reads as "1s".
            sendTv.setText("重新发送" + (seconds + 1) + "s");
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
            sendTv.setText("重新发送");
            canResend = true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before any subscription was made.
        if (disposable != null&&!disposable.isDisposed()) {
            disposable.dispose();
        }
        presenter.unSubscribe();
    }
}

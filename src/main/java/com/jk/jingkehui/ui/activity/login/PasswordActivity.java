/*
 * Final password step shared by registration and password reset. initComponents reads type, phone
 * and code from the Intent. okClick checks the new password, then sends one of two requests
 * through LoginPresenter. type 1 calls postEditPasswordApi and simply closes on success. Any other
 * type, including the default 0, calls postSetUpPasswordApi, keeps the returned token in AppConfig
 * and continues to PerfectDataActivity.
 */
package com.jk.jingkehui.ui.activity.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.PasswordEntity;
import com.jk.jingkehui.net.presenter.LoginPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;

/**
 * 设置密码 - 页面
 */
public class PasswordActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.password_edit)
    EditText passwordEdit;

    private LoginPresenter presenter;
    LoadingDialog loadingDialog;
    /**
     * All three values come from Intent extras in initComponents. phone and code are null when
     * those extras are absent and are passed to the presenter unchanged.
     */
    private int type;
    private String phone;
    private String code;

    @OnClick(R.id.ok_tv)
    public void okClick(){
        String password = passwordEdit.getText().toString();

        // Only the 6-character minimum is checked here; for example a 5-character password is
        // rejected before any request.
        if (TextUtils.isEmpty(password) || password.length() < 6){
            ToastUtils.showShort("密码长度为6-20个字符");
            return;
        }

        // type 1 selects the edit request; every other value, including the default 0, falls to
        // the registration branch.
        if (type == 1){ //修改密码
            loadingDialog.show();
            presenter.postEditPasswordApi(phone, code, password, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object data, String msg) {
                    loadingDialog.dismiss();
                    if (isSuccess){
                        ToastUtils.showShort("密码修改成功");
                        // On success only this screen closes; nothing is stored.
                        finish();
                    }else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }else { //注册
            loadingDialog.show();
            presenter.postSetUpPasswordApi(phone, code, password, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object data, String msg) {
                    // The cast runs before isSuccess is checked, but entity is read only on
                    // success.
                    PasswordEntity entity = (PasswordEntity) data;
                    loadingDialog.dismiss();
                    if (isSuccess){
                        ToastUtils.showShort("注册成功");
                        // The token is kept only in AppConfig here. It is not written to
                        // SharedPreferences, unlike the flag "1" path in LoginActivity.
                        AppConfig.token = entity.getToken();
                        // No flag extra is passed, so PerfectDataActivity reads a null flag when
                        // opened from here.
                        openActivity(PerfectDataActivity.class);
                        finish();
                    }else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }

    @Override
    protected final void initComponents() {
        // A missing extra gives 0, which okClick treats as registration.
        type = getIntent().getIntExtra("type",0);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        loadingDialog = new LoadingDialog(this);
        presenter = new LoginPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_password);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("设置密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter after the base class teardown.
        presenter.unSubscribe();
    }
}

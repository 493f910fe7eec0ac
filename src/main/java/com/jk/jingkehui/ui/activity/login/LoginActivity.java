/*
 * Runs the login screen. initViews sets up the title bar and fills the phone field with the last
 * number saved in SharedPreferences. The click handlers open registration, open the password-reset
 * entry, toggle password masking, open an about web page, or start a login. loginClick checks the
 * input, shows loadingDialog and passes phone and password to LoginPresenter. Its RxView callback
 * dismisses the dialog and routes by the returned flag to MainActivity, a review-pending toast, or
 * PerfectDataActivity. initComponents must create loadingDialog and presenter before any handler
 * runs, and onDestroy calls presenter.unSubscribe.
 */
package com.jk.jingkehui.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.LoginEntity;
import com.jk.jingkehui.net.presenter.LoginPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.PushUtils;
import com.jk.jingkehui.utils.RegexUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.ToastUtils;

/**
 * 登录 - 页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.user_edit)
    EditText userEdit;
    @BindView(R.id.psw_edit)
    EditText pswEdit;
    @BindView(R.id.psw_right_icon_name)
    TextView pswRightIconName;

    /**
     * Flipped by pswClick. false means pswEdit uses PasswordTransformationMethod and the icon is
     * grey; true shows plain text and a blue icon.
     */
    private boolean passwordVisible; //密码是否可见
    private LoginPresenter presenter;
    LoadingDialog loadingDialog;

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick(){
        openActivity(RegisterActivity.class);
    }

    @OnClick(R.id.wj_tv)
    public void wjClick(){
        // Opens the same RegisterActivity as rightClick but adds the extra type=1, which marks
        // this as the reset entry rather than plain registration.
        openActivityWithIntent(new Intent().putExtra("type",1),RegisterActivity.class);
    }

    @OnClick(R.id.psw_right_icon_name)
    public void pswClick(){
        if (!passwordVisible){
            pswRightIconName.setTextColor(getResources().getColor(R.color.colorBlue));
            pswEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = true;
        }else {
            pswRightIconName.setTextColor(getResources().getColor(R.color.colorGreyMedium));
            pswEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
        }

        // Swapping the transformation method can move the cursor. Setting the selection to the
        // text length (for example 8 for an 8-character password) keeps it after the last
        // character.
        pswEdit.setSelection(pswEdit.getText().toString().length());
    }

    @OnClick(R.id.login_tv)
    public void loginClick(){
        final String phone = userEdit.getText().toString();
        String password = pswEdit.getText().toString();

        // A phone that fails RegexUtils.isMobileExact, or a password shorter than 6 characters,
        // stops the request before any network call. For example, a valid phone with "abc12" (5
        // characters) is rejected.
        if (!RegexUtils.isMobileExact(phone) || TextUtils.isEmpty(password) || password.length() < 6){
            ToastUtils.showShort("请输入正确的账号和密码");
            return;
        }

        // The dialog is shown before the request, and the callback dismisses it on both the
        // success and failure paths.
        loadingDialog.show();
        presenter.postLoginApi(phone, password, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                // The cast happens before isSuccess is checked, but entity is only read inside the
                // success branch.
                LoginEntity entity = (LoginEntity)data;
                loadingDialog.dismiss();
                if (isSuccess){
                    // The phone is saved on every successful response, whatever the flag, so
                    // initViews pre-fills it next time.
                    SharedPreferencesUtils.setParam("phone",phone);
                    // The token is placed in AppConfig for every flag, but it is written to
                    // SharedPreferences only when flag is "1".
                    AppConfig.token = entity.getToken();

                    // Flag "1" is a completed login and "2" means the account is under review. Any
                    // other value is passed to PerfectDataActivity so the shop data can be
                    // completed; in that case this screen is not finished and stays on the back
                    // stack.
                    if (entity.getFlag().equals("1")){
                        ToastUtils.showShort("登录成功");
                        openActivity(MainActivity.class);
                        SharedPreferencesUtils.setParam("token",AppConfig.token);
                        SharedPreferencesUtils.setParam("user_id",entity.getUid());
                        PushUtils.addPushAgent(entity.getUid());
                        // Finishing after opening MainActivity removes login from the back stack,
                        // so Back does not return here.
                        finish();
                    }else if (entity.getFlag().equals("2")){
                        ToastUtils.showShort("账号正在审核中");
                    }else {
                        openActivityWithIntent(new Intent().putExtra("flag",entity.getFlag()),PerfectDataActivity.class);
                    }
                }else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @OnClick(R.id.about_tv)
    public void ljClick(){
        startActivity(new Intent(this, WebActivity.class).putExtra("url","https://www.app-site.example/index.php?c=app"));
    }

    @Override
    protected final void initComponents() {
        // Every click handler uses loadingDialog and presenter, so both must exist before the user
        // can tap anything.
        loadingDialog = new LoadingDialog(this);
        presenter = new LoginPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_login);

        titleBarCenterTv.setText("登录");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("注册");
        titleBarRightTv.setTextSize(16);

        // Reads the phone stored by loginClick; the default "" leaves the field empty. The cursor
        // is then put after the last digit.
        String phone = (String) SharedPreferencesUtils.getParam("phone","");
        if (!TextUtils.isEmpty(phone)){
            userEdit.setText(phone);
            userEdit.setSelection(phone.length());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter after the base class teardown.
        presenter.unSubscribe();
    }
}

/*
 * Lets the user type a coupon code and submit it through MyPresenter, with a loading dialog shown
 * while the request runs and the screen closed on success. okClick uses the dialog and presenter
 * that initComponents creates, so initComponents must run before any tap on the confirm view. When
 * the screen is destroyed, the presenter's unSubscribe is called.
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

public class AddRedPacketsActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.add_edit)
    EditText addEdit;
    LoadingDialog loadingDialog;
    private MyPresenter presenter;

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String code = addEdit.getText().toString();
        // An empty field only shows a toast asking for a code, so no dialog appears and no request
        // is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入优惠券码");
        } else {
            loadingDialog.show();
            presenter.postAddRedPacketsApi(code, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object data, String msg) {
                    // The dialog is dismissed first on both outcomes. On failure the server's
                    // message is shown and the screen stays open for another attempt.
                    loadingDialog.dismiss();
                    if (isSuccess) {
                        ToastUtils.showShort("添加优惠券成功");
                        finish();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }

    @Override
    protected final void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_add_red_packets);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("添加优惠券");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

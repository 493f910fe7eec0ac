/*
 * Collects feedback text and a QQ contact from two input fields and sends both through MyPresenter
 * when the title bar's right button is tapped. initComponents creates the presenter and the
 * loading dialog that rightClick later uses. initViews sets the layout and turns the right title
 * button into a visible "提交" submit label. The submit callback hides the dialog, then either
 * closes the screen on success or shows the server message. onDestroy calls presenter.unSubscribe
 * after the superclass teardown.
 */
package com.jk.jingkehui.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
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

/**
 * 意见反馈
 */

public class OpinionActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_qq)
    EditText editQq;

    private MyPresenter presenter;
    LoadingDialog loadingDialog;

    @Override
    protected final void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_opinion);

        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("意见反馈");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("提交");
        titleBarRightTv.setTextSize(16);
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        String content = editContent.getText().toString();
        String qq = editQq.getText().toString();

        // Both fields must be non-empty; TextUtils.isEmpty only checks for null or zero length, so
        // an entry of just spaces still passes.
        if (!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(qq)){
            // The callback dismisses the dialog on both success and failure, so the dialog shown
            // here is closed once any response arrives.
            loadingDialog.show();
            presenter.postOpinionApi(content, qq, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object obj, String message) {
                    loadingDialog.dismiss();
                    if (isSuccess) {
                        ToastUtils.showShort("意见反馈成功");
                        // The screen closes only on success, so after a failure the typed text
                        // stays in place for another attempt.
                        finish();
                    } else {
                        ToastUtils.showShort(message);
                    }
                }
            });

        }else {
            ToastUtils.showShort("请输入完整信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

}

/*
 * Edits the user's nickname. The current name arrives as the "name" extra and prefills the field.
 * The right title-bar button submits the new name through MyPresenter, and on success it is
 * returned to the caller under "name" with RESULT_OK.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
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

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.edit_text)
    EditText editText;

    LoadingDialog loadingDialog;

    private String name;

    private MyPresenter presenter;

    @Override
    protected void initComponents() {
        name = getIntent().getStringExtra("name");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_nick_name);
        setBackButton(titleBarLeftTv);

        titleBarCenterTv.setText("修改昵称");
        // The right title-bar button is made visible here as the confirm action; its click is
        // bound to rightClick.
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("确定");
        titleBarRightTv.setTextSize(16);

        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
            // Puts the cursor after the prefilled text; for a 4-character name the cursor lands at
            // index 4.
            editText.setSelection(name.length());
        }
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // This local hides the field and is final, so the callback returns exactly the text that
        // was submitted.
        final String name = editText.getText().toString();
        // Empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("昵称不能为空");
        } else {
            loadingDialog.show();
            presenter.postSaveNameApi(name,new RxView() {
                @Override
                public void onResponse(boolean success, Object result, String msg) {
                    loadingDialog.dismiss();
                    if (success) {
                        ToastUtils.showShort("昵称修改成功");
                        Intent intent = new Intent();
                        // The caller reads the saved nickname from this "name" extra.
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.unSubscribe();
    }
}

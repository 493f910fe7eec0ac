/*
 * Lets the user enter how many points to apply to the order and submits that value through
 * SortPresenter.integralApi. initViews reads three string extras: the user's remaining points for
 * the label, the order maximum for the hint, and the value already applied to prefill the field.
 * The right title button empties the field, and OK sends the current text, closing with RESULT_OK
 * on success or toasting the message on failure.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;

/**
 * 积分页
 */
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;

    private SortPresenter sortPresenter;
    LoadingDialog loadingDialog;

    @Override
    protected final void initComponents() {
        loadingDialog = new LoadingDialog(this);
        sortPresenter = new SortPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_integral);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("积分");

        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setTextSize(16);
        titleBarRightTv.setText("清空");

        // A missing extra is concatenated as the text null rather than failing.
        moneyTv.setText("你还剩余" + getIntent().getStringExtra("your_integral") + "个积分");
        editText.setHint("最多可使用" + getIntent().getStringExtra("order_max_integral") + "个积分");

        // The "integral" extra must be present: a null value throws NullPointerException on the
        // equals call.
        String integral = getIntent().getStringExtra("integral");
        // "0" means nothing applied yet, so the field stays empty and the hint with the maximum
        // stays visible.
        if (!integral.equals("0")) {
            editText.setText(integral);
        }
        String text = editText.getText().toString();
        // Moves the cursor after a prefilled value, e.g. "120" puts it at index 3 so typing
        // appends.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        editText.setText("");
    }

    /**
     * Submits whatever is in the field.
     */
    @OnClick(R.id.ok_tv)
    public void okClick() {
        // The text is sent unparsed; after a clear it is an empty string.
        String integral = editText.getText().toString();

        loadingDialog.show();
        sortPresenter.integralApi(integral, new RxView() {
            @Override
            public void onResponse(boolean success, Object entity, String msg) {
                loadingDialog.dismiss();
                if (success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the page stays open with the typed value intact for another
                    // attempt.
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sortPresenter.unSubscribe();
    }
}

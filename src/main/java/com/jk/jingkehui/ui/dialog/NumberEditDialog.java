/*
 * Dialog with an editable quantity that keeps the value between 1 and 999. It reports the value to
 * an IndexedStringListener together with the position passed to setValue. Plus and minus buttons
 * step the number, a TextWatcher corrects typed text after every change, and OK sends the text and
 * then closes. show opens the soft keyboard once the field is attached.
 */
package com.jk.jingkehui.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.callback.IndexedStringListener;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

/**
 * 数量
 *
 */

public class NumberEditDialog extends BaseBottomDialog implements TextWatcher {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.number_edit)
    EditText numberEdit;

    private int position;

    /**
     * Text seen by the previous afterTextChanged call; a change that leaves the text equal to it
     * is not corrected again.
     */
    private String lastText = "1";

    private IndexedStringListener numberListener;

    @OnClick(R.id.reduce_tv)
    public void minusClick() {
        String number = numberEdit.getText().toString();
        // Empty counts as 2, so minus yields 1; the cursor then moves to the end.
        int num = Integer.parseInt(TextUtils.isEmpty(number) ? "2" : number);
        if (num > 1) {
            num -= 1;
            numberEdit.setText(String.valueOf(num));
            numberEdit.setSelection(numberEdit.getText().toString().length());
        }
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        String number = numberEdit.getText().toString();
        int num = Integer.parseInt(TextUtils.isEmpty(number) ? "0" : number);
        // Stops at 999.
        if (num < 999) {
            num += 1;
            numberEdit.setText(String.valueOf(num));
            numberEdit.setSelection(numberEdit.getText().toString().length());
        }
    }

    @OnClick(R.id.no_tv)
    public void noClick() {
        dismiss();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String num = numberEdit.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showShort("请填写数量");
        } else {
            // Without a listener, OK neither reports nor closes.
            if (numberListener != null) {
                numberListener.onResult(position, num);
                dismiss();
            }
        }
    }

    /**
     * Stores the position that okClick passes back and puts the cursor after the given text.
     */
    public final void setValue(int position, String number) {
        this.position = position;
        numberEdit.setText(number);
        if (!TextUtils.isEmpty(number)) {
            numberEdit.setSelection(number.length());
        }
    }

    public void setOnNumberEditListener(IndexedStringListener numberListener) {
        this.numberListener = numberListener;
    }

    public NumberEditDialog(Context context) {
        super(context, R.layout.dialog_edit);
        // Width is 85% of the window, for example 918 pixels on a 1080-pixel screen.
        setWidth((int) (WindowManagerUtil.getWindowWidth() * 0.85f));
        // Binding must come before the watcher is attached to numberEdit.
        ButterKnife.bind(this);
        numberEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String curText = s.toString();
        // Empty text is left as it is; OK rejects it with a toast.
        if (!lastText.equals(curText) && !TextUtils.isEmpty(curText)) {
            if (curText.equals("0")) {
                // Each setText reruns this method on the new text, so corrections chain: "007"
                // becomes "07" and then "7".
                numberEdit.setText("1");
            } else if (curText.startsWith("0")) {
                numberEdit.setText(curText.substring(1, curText.length()));
            } else if (Integer.parseInt(curText) > 999) {
                // "1000" becomes "999", with the cursor after its third digit.
                numberEdit.setText("999");
                numberEdit.setSelection(3);
            }
        }
        lastText = curText;
    }

    @Override
    public void show() {
        super.show();
        // Posted so the keyboard is requested after the dialog's window has shown the field.
        numberEdit.post(new Runnable() {
            @Override
            public void run() {
                WindowManagerUtil.showSoftInput(numberEdit);
            }
        });
    }
}

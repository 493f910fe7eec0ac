/*
 * Edits a free-text remark: the text from the "data" extra is shown for editing, and the save
 * button in the title bar returns the edited text under the same "data" key with RESULT_OK.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;

public class RemarksActivity extends BaseActivity {

	@BindView(R.id.title_bar_left_tv)
	IconTextView titleBarLeftTv;
	@BindView(R.id.title_bar_center_tv)
	TextView titleBarCenterTv;
	@BindView(R.id.title_bar_right_tv)
	IconTextView titleBarRightTv;
	@BindView(R.id.edit_text)
	EditText editText;

	/**
	 * Incoming remark text, used only to prefill the editor.
	 */
	private String remarks;

	@OnClick(R.id.title_bar_right_tv)
	public void rightClick() {
		String content = editText.getText().toString();
		// Empty input shows a toast and keeps the screen open, so save can never return an empty
		// remark.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showShort("请输入备注内容");
		} else {
			Intent intent = new Intent();
			intent.putExtra("data", content);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void initComponents() {
		remarks = getIntent().getStringExtra("data");
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_remarks);
		setBackButton(titleBarLeftTv);
		titleBarCenterTv.setText("备注");
		// The right title bar button is shown and labeled here because rightClick, bound to it, is
		// the save action.
		titleBarRightTv.setVisibility(View.VISIBLE);
		titleBarRightTv.setText("保存");
		titleBarRightTv.setTextSize(16);
		if (!TextUtils.isEmpty(remarks)) {
			editText.setText(remarks);
			// Puts the cursor after the prefilled text; for "abc" the selection is index 3.
			editText.setSelection(remarks.length());
		}
	}
}

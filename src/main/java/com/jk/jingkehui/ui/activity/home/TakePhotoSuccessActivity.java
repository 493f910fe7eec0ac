/*
 * Shows the confirmation screen opened after a photo order is submitted successfully; it only sets
 * its layout, wires the back button and sets the title.
 */
package com.jk.jingkehui.ui.activity.home;

import android.widget.TextView;

import butterknife.BindView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.view.IconTextView;

public class TakePhotoSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_take_photo_success);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("提交成功");
    }
}

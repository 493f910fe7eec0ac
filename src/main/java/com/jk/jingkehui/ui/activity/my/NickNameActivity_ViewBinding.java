/*
 * Connects NickNameActivity's annotated fields to views inside a given root and sends clicks on
 * the right title-bar button to rightClick. unbind nulls the fields and removes that listener. It
 * may run only once per binding, because target is cleared on the first call.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class NickNameActivity_ViewBinding implements Unbinder {
    private NickNameActivity target;

    private View rightView;

    @UiThread
    public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);

        // One view is both the titleBarRightTv field and the click source, so it is found once and
        // then cast. castView fails if that view is not an IconTextView.
        View titleBarRightView = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
        target.titleBarRightTv = Utils.castView(titleBarRightView, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
        // Kept so unbind can remove the click listener from this same view.
        rightView = titleBarRightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rightClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NickNameActivity target = this.target;
        // Guards against a second unbind: the first call cleared target, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;

        target.editText = null;
        target.titleBarRightTv = null;

        // The listener is removed so the button no longer calls rightClick on the released
        // activity.
        rightView.setOnClickListener(null);
        rightView = null;
    }
}

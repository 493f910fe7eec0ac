/*
 * Binds WithdrawalsActivity's title, balance label and two input fields to a root view and routes
 * taps on the submit button to okClick; unbind reverses both and may be called only once.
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

public class WithdrawalsActivity_ViewBinding implements Unbinder {

    private WithdrawalsActivity target;

    private View okTv;

    @UiThread
    public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        // The two EditText fields are required like the text views; okClick reads them directly,
        // so binding must succeed before any tap.
        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
        target.bzEdit = Utils.findRequiredViewAsType(source, R.id.bz_edit, "field 'bzEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
        okTv = view;
        // The debouncing listener ignores a tap that arrives right after another, so a quick
        // double tap calls okClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalsActivity target = this.target;
        // A second unbind throws; otherwise target is nulled before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.moneyTv = null;
        target.moneyEdit = null;
        target.bzEdit = null;

        // Detaching the listener drops the button's last reference, through this binding, to the
        // activity.
        okTv.setOnClickListener(null);
        okTv = null;
    }
}

/*
 * Connects NewAddressActivity's annotated fields to views inside a given root and sends clicks on
 * the region row and the confirm button to cityClick and okClick. The constructor finds and casts
 * each view and attaches the listeners. unbind reverses both: it nulls the fields and removes the
 * listeners. A second unbind throws, because target has already been cleared.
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

public class NewAddressActivity_ViewBinding implements Unbinder {
    private NewAddressActivity target;

    /**
     * The two views that get click listeners, kept so unbind can remove those listeners.
     */
    private View cityView;
    private View okView;

    @UiThread
    public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.ybTv = Utils.findRequiredViewAsType(source, R.id.yb_tv, "field 'ybTv'", EditText.class);
        target.dqTv = Utils.findRequiredViewAsType(source, R.id.dq_tv, "field 'dqTv'", TextView.class);
        target.xqEdit = Utils.findRequiredViewAsType(source, R.id.xq_edit, "field 'xqEdit'", EditText.class);

        // Clicks on the region row go to cityClick through a DebouncingOnClickListener, which
        // ignores a click that follows another too closely. This keeps one quick double tap from
        // opening the picker twice.
        cityView = Utils.findRequiredView(source, R.id.city_lin, "method 'cityClick'");
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cityClick();
            }
        });

        // The confirm button is wired the same way, so a rapid double tap does not call okClick
        // twice in a row.
        okView = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.okClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAddressActivity target = this.target;
        // Guards against a second unbind: the first call cleared target, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;

        target.nameTv = null;
        target.phoneEdit = null;
        target.ybTv = null;
        target.dqTv = null;
        target.xqEdit = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the released activity.
        cityView.setOnClickListener(null);
        cityView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}

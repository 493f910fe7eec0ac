/*
 * Connects AddRedPacketsActivity's annotated fields to views found by id under the given root, and
 * routes taps on the confirm view to okClick. If an id is missing or the view has the wrong type,
 * the constructor throws an exception naming the field or method. unbind reverses every assignment
 * and may run only once.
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

public class AddRedPacketsActivity_ViewBinding implements Unbinder {
    private AddRedPacketsActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view after the target's fields
     * have been cleared.
     */
    private View okView;

    @UiThread
    public AddRedPacketsActivity_ViewBinding(AddRedPacketsActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.addEdit = Utils.findRequiredViewAsType(source, R.id.add_edit, "field 'addEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
        okView = view;
        // The debouncing listener ignores a tap that arrives while the previous one is still being
        // handled, so a quick double tap calls okClick once.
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
        AddRedPacketsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.addEdit = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}

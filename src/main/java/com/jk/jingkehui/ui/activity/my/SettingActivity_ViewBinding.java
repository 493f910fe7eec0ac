/*
 * Connects SettingActivity's @BindView fields and its fileClick handler to views found under a
 * root view, and undoes that in unbind. The constructor fills seven fields and wires one click
 * listener; unbind nulls the same fields and detaches the listener, and may run only once per
 * binding.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;

    /**
     * Kept so unbind can remove the click listener set on it; the row is not a field of
     * SettingActivity.
     */
    private View setUpFileLin;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing or the view is not
        // of the requested class, so the layout must contain all of these ids.
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.setUpFileTv = Utils.findRequiredViewAsType(source, R.id.set_up_file_tv, "field 'setUpFileTv'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
        target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_up_file_lin, "method 'fileClick'");
        setUpFileLin = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap opens one prompt, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fileClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws here; target is nulled before the fields are cleared, so the
        // binding keeps no reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.setUpFileTv = null;
        target.versionTv = null;
        target.img = null;
        target.textTv = null;
        target.telTv = null;

        // Detaching the listener drops the anonymous class that refers to target.
        setUpFileLin.setOnClickListener(null);
        setUpFileLin = null;
    }
}

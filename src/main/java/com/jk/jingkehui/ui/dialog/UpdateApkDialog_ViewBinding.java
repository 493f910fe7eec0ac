/*
 * Butter Knife binding for UpdateApkDialog. It assigns the version-name and content TextView
 * fields and wires debouncing click listeners from the install and close views to installClick and
 * closeClick. On unbind it sets the fields to null and detaches the listeners.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class UpdateApkDialog_ViewBinding implements Unbinder {
    private UpdateApkDialog dialog;

    private View installView;
    private View closeView;

    @UiThread
    public UpdateApkDialog_ViewBinding(UpdateApkDialog dialog,View view) {
        this.dialog = dialog;

        View v;
        // Field lookups also check the view type, so an id that points at a non-TextView fails
        // here with the field named in the message.
        dialog.versionNameTv = Utils.findRequiredViewAsType(view, R.id.version_name_tv,"field 'versionNameTv'",TextView.class);
        dialog.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv,"field 'contentTv'",TextView.class);

        v = Utils.findRequiredView(view, R.id.install_tv,"method 'installClick'");
        installView = v;
        // Debouncing keeps a fast double tap from requesting permissions and starting the download
        // twice.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.installClick();
            }
        });
        v = Utils.findRequiredView(view, R.id.close_img,"method 'closeClick'");
        closeView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.closeClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets this.dialog be cleared first, so a second unbind hits the guard and
        // throws.
        UpdateApkDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.dialog = null;

        dialog.versionNameTv = null;
        dialog.contentTv = null;
        installView.setOnClickListener(null);
        installView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

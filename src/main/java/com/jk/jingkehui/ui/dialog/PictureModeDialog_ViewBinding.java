/*
 * Butter Knife binding for PictureModeDialog. It finds the camera, album and cancel views in the
 * dialog's root view and routes their clicks to cameraClick, albumClick and noClick through
 * debouncing listeners. The views are kept so unbind can detach the listeners and drop every
 * reference. Unbind may run only once.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class PictureModeDialog_ViewBinding implements Unbinder {
    private PictureModeDialog dialog;

    private View cameraView;
    private View albumView;
    private View noView;

    @UiThread
    public PictureModeDialog_ViewBinding(PictureModeDialog dialog, View view) {
        this.dialog = dialog;

        View v;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the bound method in that error.
        v = Utils.findRequiredView(view, R.id.camera_tv, "method 'cameraClick'");
        cameraView = v;
        // The debouncing listener ignores a second click posted before the first has been handled,
        // so a quick double tap cannot start two captures.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.cameraClick();
            }
        });
        v = Utils.findRequiredView(view, R.id.album_tv, "method 'albumClick'");
        albumView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.albumClick();
            }
        });
        v = Utils.findRequiredView(view, R.id.no_tv, "method 'noClick'");
        noView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.noClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws instead of touching views that were already set to null.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        cameraView.setOnClickListener(null);
        cameraView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}

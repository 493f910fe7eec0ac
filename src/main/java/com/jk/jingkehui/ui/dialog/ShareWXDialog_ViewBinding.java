/*
 * Butter Knife binding for ShareWXDialog. It looks up the two share containers and the cancel view
 * in the root view and attaches debouncing listeners that call wxClick, friendClick and noClick.
 * Each view is kept so unbind can remove its listener.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class ShareWXDialog_ViewBinding implements Unbinder {
    private ShareWXDialog dialog;

    private View wxView;
    private View friendView;
    private View noView;


    @UiThread
    public ShareWXDialog_ViewBinding(ShareWXDialog dialog, View view) {
        this.dialog = dialog;

        View v;
        // Throws at bind time if wx_lin is absent, naming method 'wxClick' in the message. A
        // layout that drops the view therefore fails when the dialog is built, not on click.
        v = Utils.findRequiredView(view, R.id.wx_lin, "method 'wxClick'");
        wxView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.wxClick();
            }
        });
        v = Utils.findRequiredView(view, R.id.friend_lin, "method 'friendClick'");
        friendView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.friendClick();
            }
        });
        v = Utils.findRequiredView(view, R.id.no_tv, "method 'noClick'");
        noView = v;
        // Same pattern as the two share views. Each of the three views gets its own listener
        // instance bound to the same dialog.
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
        // The dialog field is cleared before the listeners are detached, so any repeat call is
        // caught by this guard.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        wxView.setOnClickListener(null);
        wxView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}

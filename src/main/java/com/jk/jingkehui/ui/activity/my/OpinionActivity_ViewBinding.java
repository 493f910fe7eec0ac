/*
 * Connects OpinionActivity's annotated fields to the views under a given root and routes clicks on
 * the right title button to rightClick. The constructor looks up each view by id through
 * ButterKnife's Utils, which fails if a view is missing or has the wrong type. It keeps the
 * clickable view in rightView. unbind reverses this by clearing the target's fields and the click
 * listener, and it may only run once.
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

public class OpinionActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the binding as cleared; a second unbind call sees it and throws.
     */
    private OpinionActivity target;

    private View rightView;

    @UiThread
    public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarLeftTv =
            Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'",
                    IconTextView.class);
        target.titleBarCenterTv =
            Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'",
                    TextView.class);
        // This one lookup serves both the field and the click handler, so the raw view is also
        // stored in rightView for unbind to detach the listener.
        view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
        target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
        rightView = view;
        // DebouncingOnClickListener ignores clicks that come too close together, which limits
        // duplicate feedback submissions from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightClick();
            }
        });
        target.editContent =
            Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpinionActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above rejects any repeated call.
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.titleBarRightTv = null;
        target.editContent = null;
        target.editQq = null;

        // The anonymous listener captures target, so removing it stops the view from holding on to
        // the activity.
        rightView.setOnClickListener(null);
        rightView = null;
    }
}

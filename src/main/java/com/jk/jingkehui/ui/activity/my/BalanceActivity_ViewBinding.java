/*
 * Connects BalanceActivity's title bar views and recycler view to its fields by id, and makes the
 * right title view both a field and the trigger for rightClick. If an id is missing or a view has
 * the wrong type, the constructor throws an exception naming the field. unbind clears all four
 * fields, removes the listener, and throws if it is called a second time.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    private View titleRightView;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding, so the error description names
        // both. castView then checks the view's type before storing it in the field.
        view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
        target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
        titleRightView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.titleBarRightTv = null;
        target.recyclerView = null;

        // The listener is removed through the kept view reference, because the target's own field
        // was already set to null above.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}

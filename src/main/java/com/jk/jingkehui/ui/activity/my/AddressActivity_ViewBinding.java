/*
 * Connects AddressActivity's title bar views and recycler view to its fields by id, and routes
 * taps on the add view to addClick. If an id is missing, the constructor throws with the field or
 * method name. unbind clears the fields, removes the listener, and throws if it is called again.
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

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;
    /**
     * Held only so that unbind can remove the listener set on this view.
     */
    private View addView;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        this.target = target;

        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.add_tv, "method 'addClick'");
        addView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap opens the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already cleared addView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.recyclerView = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}

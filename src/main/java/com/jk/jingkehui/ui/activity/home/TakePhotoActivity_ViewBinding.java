/*
 * Connects TakePhotoActivity to its layout. Each annotated field is filled from the source view,
 * and debouncing click listeners are attached that forward to rightClick, addClick and okClick.
 * unbind reverses this by nulling the fields and detaching the listeners. Binding has to happen
 * after the layout is set, because every lookup is required.
 */
package com.jk.jingkehui.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
    private TakePhotoActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; the other bound
     * views need no such cleanup.
     */
    private View rightTvView;
    private View addTvView;
    private View okTvView;

    @UiThread
    public TakePhotoActivity_ViewBinding(TakePhotoActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field or method when the id is
        // missing from source, so the layout must contain every bound id.
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        View viewrightTv = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
        target.titleBarRightTv = Utils.castView(viewrightTv, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
        rightTvView = viewrightTv;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity
        // method.
        viewrightTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rightClick();
            }
        });
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
        View viewaddTv = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'addClick'");
        target.addTv = Utils.castView(viewaddTv, R.id.add_tv, "field 'addTv'", IconTextView.class);
        addTvView = viewaddTv;
        viewaddTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addClick();
            }
        });
        target.addRelative = Utils.findRequiredViewAsType(source, R.id.add_relative, "field 'addRelative'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
        // ok_tv is bound only for its click; the activity has no field for it.
        View viewokTv = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
        okTvView = viewokTv;
        viewokTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.okClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakePhotoActivity target = this.target;
        // unbind works only once; a second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.titleBarRightTv = null;
        target.contentEdit = null;
        target.addTv = null;
        target.addRelative = null;
        target.recyclerView = null;
        target.titleBarLin = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // forwarding callbacks.
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        addTvView.setOnClickListener(null);
        addTvView = null;
        okTvView.setOnClickListener(null);
        okTvView = null;
    }
}

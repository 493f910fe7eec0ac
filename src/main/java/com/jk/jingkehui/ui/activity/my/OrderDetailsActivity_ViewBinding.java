/*
 * Connects OrderDetailsActivity's annotated fields to the views under a given root and routes taps
 * on open_tv to openClick. The constructor resolves each id with ButterKnife's Utils, which fails
 * if a view is missing or of the wrong type. Fields receive views in declaration order, and the
 * clickable view is kept in openView. unbind clears the binding in the reverse direction: it nulls
 * every field, detaches the click listener, and throws if it is called a second time.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    /**
     * Stored separately from target.openTv so unbind can still reach the view after nulling the
     * field.
     */
    private View openView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarLeftTv =
            Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'",
                    IconTextView.class);
        target.titleBarCenterTv =
            Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'",
                    TextView.class);
        target.stateTv =
            Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.recyclerView =
            Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                    RecyclerView.class);
        target.nameTv =
            Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.addressTv =
            Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.xxTv =
            Utils.findRequiredViewAsType(source, R.id.xx_tv, "field 'xxTv'", TextView.class);
        target.ddTv =
            Utils.findRequiredViewAsType(source, R.id.dd_tv, "field 'ddTv'", TextView.class);
        target.orderNumberTv =
            Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
        target.orderOutTimeTv =
            Utils.findRequiredViewAsType(source, R.id.order_out_time_tv, "field 'orderOutTimeTv'", TextView.class);
        target.outTime =
            Utils.findRequiredViewAsType(source, R.id.out_time, "field 'outTime'", TextView.class);
        target.outTimeTv =
            Utils.findRequiredViewAsType(source, R.id.out_time_tv, "field 'outTimeTv'", TextView.class);
        target.moneyLin =
            Utils.findRequiredViewAsType(source, R.id.money_lin, "field 'moneyLin'", LinearLayout.class);
        target.sfMoneyTv =
            Utils.findRequiredViewAsType(source, R.id.sf_money_tv, "field 'sfMoneyTv'", TextView.class);
        target.bottomLin =
            Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
        // One lookup serves both the openTv field and the openClick handler, so the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.open_tv, "field 'openTv' and method 'openClick'");
        target.openTv = Utils.castView(view, R.id.open_tv, "field 'openTv'", TextView.class);
        openView = view;
        // The debouncing listener ignores taps that come too close together, so a fast double tap
        // does not expand and collapse the list at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check above rejects a repeated unbind.
        this.target = null;

        // Every bound field is reset to null; any activity code that touches them after unbind
        // would then hit a NullPointerException.
        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.stateTv = null;
        target.recyclerView = null;
        target.nameTv = null;
        target.addressTv = null;
        target.xxTv = null;
        target.ddTv = null;
        target.orderNumberTv = null;
        target.orderOutTimeTv = null;
        target.outTime = null;
        target.outTimeTv = null;
        target.moneyLin = null;
        target.sfMoneyTv = null;
        target.bottomLin = null;
        target.openTv = null;

        // The anonymous listener captures target, so detaching it stops open_tv from holding on to
        // the activity.
        openView.setOnClickListener(null);
        openView = null;
    }
}

/*
 * Connects BalanceBillActivity's annotated fields to the views of its inflated layout and wires
 * its three clickable views to the activity's click methods, then undoes both in unbind. The
 * constructor looks up each id in source and fails when a view is missing or has the wrong type;
 * the description strings name the field and method involved, for that error message. The three
 * clickable views are also kept here, so unbind can detach their listeners. A binding can be
 * cleared only once, and a second unbind throws.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class BalanceBillActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null in unbind, and that null is what marks the
     * binding as already cleared.
     */
    private BalanceBillActivity target;

    @UiThread
    public BalanceBillActivity_ViewBinding(BalanceBillActivity target, View source) {
        this.target = target;

        // view is reused for each clickable id. Each view is looked up once, cast into the
        // activity field, kept for unbind and then given its listener.
        View view;
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.zfTv = Utils.findRequiredViewAsType(source, R.id.zf_tv, "field 'zfTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
        target.successRelative = Utils.findRequiredViewAsType(source, R.id.success_relative, "field 'successRelative'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_cz_tv, "field 'cancelCzTv' and method 'cancelCzClick'");
        target.cancelCzTv = Utils.castView(view, R.id.cancel_cz_tv, "field 'cancelCzTv'", TextView.class);
        cancelCzView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // does not send the cancel or payment request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelCzClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_tv, "field 'paymentTv' and method 'paymentClick'");
        target.paymentTv = Utils.castView(view, R.id.payment_tv, "field 'paymentTv'", TextView.class);
        paymentView = view;
        // paymentClick runs from here, the only click on this page that starts a payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentClick();
            }
        });
        // paymentRelative is looked up as a LinearLayout to match the activity field, and the
        // lookup fails if the layout gives that id another view type.
        target.paymentRelative = Utils.findRequiredViewAsType(source, R.id.payment_relative, "field 'paymentRelative'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_tx_tv, "field 'cancelTxTv' and method 'cancelTxClick'");
        target.cancelTxTv = Utils.castView(view, R.id.cancel_tx_tv, "field 'cancelTxTv'", TextView.class);
        cancelTxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelTxClick();
            }
        });
        // txLin is the withdrawal cancel row that initViews shows for an unpaid withdrawal.
        target.txLin = Utils.findRequiredViewAsType(source, R.id.tx_lin, "field 'txLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceBillActivity target = this.target;
        // A second unbind throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the activity no longer counts as bound even
        // while its fields are still being reset.
        this.target = null;

        // Every bound field is reset to null, so the activity keeps no references to the views.
        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.nameTv = null;
        target.moneyTv = null;
        target.zfTv = null;
        target.typeTv = null;
        target.timeTv = null;
        target.successTv = null;
        target.successRelative = null;
        target.cancelCzTv = null;
        target.paymentTv = null;
        target.paymentRelative = null;
        target.cancelTxTv = null;
        target.txLin = null;

        // Each listener is detached and its view dropped, so the views stop referencing this
        // binding and, through it, the activity.
        cancelCzView.setOnClickListener(null);
        cancelCzView = null;
        paymentView.setOnClickListener(null);
        paymentView = null;
        cancelTxView.setOnClickListener(null);
        cancelTxView = null;
    }

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View cancelCzView, paymentView, cancelTxView;
}

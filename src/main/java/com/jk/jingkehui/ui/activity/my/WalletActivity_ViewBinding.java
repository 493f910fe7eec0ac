/*
 * Binds WalletActivity's five view fields and three clickable rows to a root view; the balance,
 * coupon and add-coupon rows call balanceClick, couponClick and addCouponClick. unbind clears the
 * fields and listeners once, and a second call throws.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class WalletActivity_ViewBinding implements Unbinder {

    private WalletActivity target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View balanceLin;
    private View couponLin;
    private View addCouponLin;

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id, or a view not of the given class, fails binding with an
        // error naming the field.
        target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
        target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
        target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
        // Each clickable row gets its own debouncing listener, so a quick double tap on one row
        // opens its screen once.
        view = Utils.findRequiredView(source, R.id.balance_lin, "method 'balanceClick'");
        balanceLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.balanceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_lin, "method 'couponClick'");
        couponLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.couponClick();
            }
        });
        // Same pattern as the rows above; the string passed names the handler in the error raised
        // if add_coupon_lin is missing.
        view = Utils.findRequiredView(source, R.id.add_coupon_lin, "method 'addCouponClick'");
        addCouponLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCouponClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // Guards against a second unbind; target is copied to a local and nulled before the fields
        // are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLeftTv = null;
        target.titleBarCenterTv = null;
        target.balanceTv = null;
        target.couponTv = null;
        target.integralTv = null;

        // Removing the listeners releases the anonymous classes that hold target, and then the row
        // references are dropped too.
        balanceLin.setOnClickListener(null);
        balanceLin = null;
        couponLin.setOnClickListener(null);
        couponLin = null;
        addCouponLin.setOnClickListener(null);
        addCouponLin = null;
    }
}

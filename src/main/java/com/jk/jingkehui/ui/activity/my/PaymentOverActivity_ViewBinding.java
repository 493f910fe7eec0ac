/*
 * Connects PaymentOverActivity's five view fields to views inside a given root view, and later
 * clears them. The constructor looks up each id and casts the view to the field's type. unbind
 * nulls the same fields so the activity no longer holds the views. Each binding instance can be
 * unbound once; a second call throws.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class PaymentOverActivity_ViewBinding implements Unbinder {
  private PaymentOverActivity target;

  @UiThread
  public PaymentOverActivity_ViewBinding(PaymentOverActivity target, View source) {
    // Kept so unbind can reach the fields; it is also the bound or unbound flag checked there.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // A layout without any of these five ids therefore fails at bind time, not on first use.
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.icon_tv, "field 'iconTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOverActivity target = this.target;
    // target is nulled just below, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.iconTv = null;
    target.desTv = null;
    target.moneyTv = null;
  }
}

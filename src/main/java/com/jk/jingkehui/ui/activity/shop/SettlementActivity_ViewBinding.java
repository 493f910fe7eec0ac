/*
 * Wires SettlementActivity's annotated fields and click methods to the views under a source view.
 * The constructor looks up each id, casts the view to the field's type, and gives the clickable
 * ones listeners that call the activity's handlers. Each description string names the field or
 * method and appears in the error Butter Knife raises when a required view is missing. The
 * clickable views are kept so unbind can detach their listeners, and unbind works only once per
 * binding.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SettlementActivity target;

  /**
   * These four references exist only so unbind can remove their click listeners.
   */
  private View addAddressLinView;
  private View addressRelativeView;
  private View openTvView;
  private View okTvView;

  @UiThread public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv =
        Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'",
            IconTextView.class);
    target.titleBarCenterTv =
        Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'",
            TextView.class);
    target.titleBarLin =
        Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'",
            LinearLayout.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and given a listener.
    view =
        Utils.findRequiredView(source, R.id.add_address_lin, "field 'addAddressLin' and method "
            + "'addAddressClick'");
    target.addAddressLin = Utils.castView(view, R.id.add_address_lin, "field 'addAddressLin'",
        LinearLayout.class);
    addAddressLinView = view;
    // Butter Knife's debouncing listener ignores a click that comes before the previous one has
    // been handled on the main loop, so a quick double tap runs addAddressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_relative, "field 'addressRelative' and "
        + "method 'addressClick'");
    target.addressRelative =
        Utils.castView(view, R.id.address_relative, "field 'addressRelative'",
            RelativeLayout.class);
    addressRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addressClick();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'",
        TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'",
        TextView.class);
    target.addressTv =
        Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.goodsRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goodsRecyclerView'",
            RecyclerView.class);
    target.btRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.bt_recycler_view, "field 'btRecyclerView'",
            RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.open_tv, "field 'openTv' and method 'openClick'");
    target.openTv = Utils.castView(view, R.id.open_tv, "field 'openTv'", TextView.class);
    openTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openClick();
      }
    });
    target.moneyTv =
        Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // ok_tv has no field, only a handler, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SettlementActivity target = this.target;
    // A second call to unbind fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarLin = null;
    target.addAddressLin = null;
    target.addressRelative = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.goodsRecyclerView = null;
    target.btRecyclerView = null;
    target.openTv = null;
    target.moneyTv = null;

    // Removing the listeners drops their references to the activity through target.
    addAddressLinView.setOnClickListener(null);
    addAddressLinView = null;
    addressRelativeView.setOnClickListener(null);
    addressRelativeView = null;
    openTvView.setOnClickListener(null);
    openTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}

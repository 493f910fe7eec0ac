/*
 * Connects a MyFragment to its inflated layout. The constructor looks up ten views by id and
 * stores them in the fragment's fields, then attaches click listeners to nine views that call the
 * fragment's click methods. Four of these views (the three counters and the ad image) are both
 * fields and click targets. Each clicked view is kept so that unbind can remove its listener and
 * then clear every field. unbind can run once: after that target is null and a second call throws.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These click-target views are held only so unbind can detach their listeners.
   */
  private View collectGoodsView;

  private View collectShopView;

  private View recordView;

  private View adView;

  private View settingView;

  private View userDataView;

  private View signView;

  private View orderView;

  private View walletView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception quoting this description when the id is missing or the
    // view has another type.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // The view is looked up once and used both as the field, after castView checks its type, and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.attention_commodity_number_tv, "field 'attentionCommodityNumberTv' and method 'collectGoodsClick'");
    target.attentionCommodityNumberTv = Utils.castView(view, R.id.attention_commodity_number_tv, "field 'attentionCommodityNumberTv'", TextView.class);
    collectGoodsView = view;
    // A DebouncingOnClickListener drops a click that arrives while one from any debounced view is
    // still pending, so a double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_shop_number_tv, "field 'attentionShopNumberTv' and method 'collectShopClick'");
    target.attentionShopNumberTv = Utils.castView(view, R.id.attention_shop_number_tv, "field 'attentionShopNumberTv'", TextView.class);
    collectShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_number_tv, "field 'notesNumberTv' and method 'recordClick'");
    target.notesNumberTv = Utils.castView(view, R.id.notes_number_tv, "field 'notesNumberTv'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'adClick'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adClick();
      }
    });
    target.linLayout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'linLayout'", LinearLayout.class);
    target.orderLin = Utils.findRequiredViewAsType(source, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    target.walletLin = Utils.findRequiredViewAsType(source, R.id.wallet_lin, "field 'walletLin'", LinearLayout.class);
    target.toolLin = Utils.findRequiredViewAsType(source, R.id.tool_lin, "field 'toolLin'", LinearLayout.class);
    // These five views are only click targets, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'settingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_data_lin, "method 'userDataClick'");
    userDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tv, "method 'signClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_relative, "method 'orderClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_title_lin, "method 'walletClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.walletClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.nameTv = null;
    target.attentionCommodityNumberTv = null;
    target.attentionShopNumberTv = null;
    target.notesNumberTv = null;
    target.adImg = null;
    target.linLayout = null;
    target.orderLin = null;
    target.walletLin = null;
    target.toolLin = null;

    // Removing the listeners drops the anonymous classes, each holding the fragment, from views
    // that may outlive it.
    collectGoodsView.setOnClickListener(null);
    collectGoodsView = null;
    collectShopView.setOnClickListener(null);
    collectShopView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    adView.setOnClickListener(null);
    adView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userDataView.setOnClickListener(null);
    userDataView = null;
    signView.setOnClickListener(null);
    signView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    walletView.setOnClickListener(null);
    walletView = null;
  }
}

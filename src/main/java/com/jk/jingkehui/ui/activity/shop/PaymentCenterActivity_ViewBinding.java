/*
 * Binds PaymentCenterActivity's views by id under a given root and wires four clickable views to
 * its handlers: the method row to qtClick, the pay button to okClick, and two more ids to goClick
 * and seeClick. unbind clears every bound field, then detaches and drops each listener.
 */
package com.jk.jingkehui.ui.activity.shop;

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

public class PaymentCenterActivity_ViewBinding implements Unbinder {
  private PaymentCenterActivity target;

  /**
   * The four clickable views are kept here, not only in the activity, so unbind can remove their
   * listeners even for the two with no field in the activity.
   */
  private View qtRelativeView;

  private View okTvView;

  private View leftGoView;

  private View rightSeeView;

  @UiThread
  public PaymentCenterActivity_ViewBinding(final PaymentCenterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.qt_relative, "field 'qtRelative' and method 'qtClick'");
    target.qtRelative = Utils.castView(view, R.id.qt_relative, "field 'qtRelative'", RelativeLayout.class);
    qtRelativeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
    // handled, so a fast double tap on the row calls qtClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    okTvView = view;
    // Guards okClick the same way, so one double tap does not send two paymentApi requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentLin = Utils.findRequiredViewAsType(source, R.id.content_lin, "field 'contentLin'", LinearLayout.class);
    // Only the handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.left_go_tv, "method 'goClick'");
    leftGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_see_tv, "method 'seeClick'");
    rightSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.moneyTv = null;
    target.rightTv = null;
    target.qtRelative = null;
    target.okTv = null;
    target.contentTv = null;
    target.contentLin = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured as final target.
    qtRelativeView.setOnClickListener(null);
    qtRelativeView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
    leftGoView.setOnClickListener(null);
    leftGoView = null;
    rightSeeView.setOnClickListener(null);
    rightSeeView = null;
  }
}

/*
 * Binds RechargeActivity's six view fields and two click handlers to views in a given root, and
 * undoes this in unbind. The channel row is both a field and a click target, so it is looked up
 * once, cast for the field and given a listener that calls zfbClick. The confirm button has no
 * field and only forwards clicks to okClick. Each clicked view is kept in its own field so unbind
 * can remove its listener.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for the confirm button,
   * so okView is the only reference to it.
   */
  private View zfbLinView;

  private View okView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
    // The description names both uses, so the error for a missing id reports the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.zfb_lin, "field 'zfbLin' and method 'zfbClick'");
    target.zfbLin = Utils.castView(view, R.id.zfb_lin, "field 'zfbLin'", LinearLayout.class);
    zfbLinView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first click has been
    // handled on the main thread. This limits double calls to zfbClick and okClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zfbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.moneyTv = null;
    target.moneyEdit = null;
    target.onlineTv = null;
    target.zfbLin = null;

    // Removing the listeners releases the anonymous classes that refer to the activity.
    zfbLinView.setOnClickListener(null);
    zfbLinView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

/*
 * Wires IntegralActivity to its layout: the view fields are filled from a source View and the two
 * clickable ids get listeners that call back into the activity. References to the clickable views
 * are kept so unbind can detach their listeners afterwards, and unbind can run only once.
 */
package com.jk.jingkehui.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

/**
 * Binds five views of IntegralActivity and routes two buttons to rightClick and okClick.
 */
public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View rightClickView;

  private View okView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // One lookup serves both the titleBarRightTv field and its click handler, so the cast and the
    // listener apply to the same view.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    rightClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // ok_tv has no field in the activity; it is looked up only to attach the okClick listener.
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    okView = view;
    // The same debouncing keeps a quick double tap on OK from sending two integral requests.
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
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.moneyTv = null;
    target.editText = null;
    target.titleBarRightTv = null;

    // Removing the listeners stops these views from keeping the released activity reachable
    // through their callbacks.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

/*
 * Binds an EvaluateActivity's title bar, product image, rating view, text box, picture grid and
 * icon to views found by id in source. It also routes clicks on the right title-bar view to
 * rightClick and clicks on choose_lin to chooseClick. unbind, allowed once, nulls those fields and
 * removes both listeners.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.EvaluateView;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.MyGridView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept for unbind, which needs the view after target.titleBarRightTv is nulled.
   */
  private View viewTitleBarRightTv;

  /**
   * choose_lin is only a click source with no matching field, so this reference is the only way
   * unbind can reach it.
   */
  private View viewChooseLin;

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // One lookup feeds both the field and the click binding; the message names both for a
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    viewTitleBarRightTv = view;
    // A repeat tap before the debouncer re-enables is ignored, so submitting the review is not
    // triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rightClick();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.pingJia = Utils.findRequiredViewAsType(source, R.id.ping_jia, "field 'pingJia'", EvaluateView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.icon_tv, "field 'iconTv'", IconTextView.class);
    // Found with findRequiredView, so a layout without choose_lin fails here at bind time rather
    // than on the first tap.
    view = Utils.findRequiredView(source, R.id.choose_lin, "method 'chooseClick'");
    viewChooseLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields of an activity
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.img = null;
    target.pingJia = null;
    target.editText = null;
    target.gridView = null;
    target.iconTv = null;

    // Both listeners are removed so neither view keeps a reference to the activity through its
    // anonymous class.
    viewTitleBarRightTv.setOnClickListener(null);
    viewTitleBarRightTv = null;
    viewChooseLin.setOnClickListener(null);
    viewChooseLin = null;
  }
}

/*
 * Binds RemarksActivity's title bar views and text box to views with matching ids under a given
 * root, routes clicks on the right title bar view to rightClick, and undoes all of this on unbind.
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

public class RemarksActivity_ViewBinding implements Unbinder {
  private RemarksActivity target;

  /**
   * Kept so unbind can detach the click listener from the save view.
   */
  private View titleBarRightView;

  @UiThread
  public RemarksActivity_ViewBinding(final RemarksActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler it serves for that error message.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    // castView checks that the found view is an IconTextView, or throws with the field name.
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    titleBarRightView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
    // handled, so a double tap on save runs rightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarksActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.editText = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captured as final target.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}

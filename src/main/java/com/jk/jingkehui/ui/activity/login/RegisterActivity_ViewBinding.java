/*
 * Binds RegisterActivity's title views and phone field from the inflated layout and routes clicks
 * on the next button to nextClick. unbind clears those fields, removes the listener and throws if
 * called a second time.
 */
package com.jk.jingkehui.ui.activity.login;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The next button is kept only so unbind can remove its click listener. The activity has no
   * field for it.
   */
  private View nextView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'userEdit'", EditText.class);
    // Throws, naming nextClick, if the layout has no next_tv view.
    View view = Utils.findRequiredView(source, R.id.next_tv, "method 'nextClick'");
    nextView = view;
    // The debouncing listener drops a repeat click that comes before the main thread re-enables
    // clicks, so one double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and nulling it first makes a second unbind throw before any view is touched.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.userEdit = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}

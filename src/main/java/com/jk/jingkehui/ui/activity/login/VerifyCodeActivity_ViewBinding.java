/*
 * Binds VerifyCodeActivity's title views, code field and send label from the inflated layout. It
 * routes clicks on the send and next views to sendClick and nextClick. unbind clears the
 * activity's fields, detaches both listeners and throws if called again.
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

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  /**
   * Both View fields keep a clickable view only so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View sendView;

  private View nextView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    // The send view is both a field, whose text the countdown rewrites, and a click source. One
    // lookup followed by castView's type check serves both.
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'sendClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    // The next view has a handler but no field on the activity, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'nextClick'");
    nextView = view;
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
    // Nulling target first makes a repeated unbind throw rather than clear the views twice.
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.codeEdit = null;
    target.sendTv = null;

    // Detaching the listeners drops their references to the activity along with the views.
    sendView.setOnClickListener(null);
    sendView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}

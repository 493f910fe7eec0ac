/*
 * Connects LoginActivity's fields and click handlers to views found under source. The constructor
 * looks up each required view by id, casts it and stores it on target. For clickable views it
 * installs a DebouncingOnClickListener that calls the matching handler. The clicked views are kept
 * so unbind can detach their listeners. unbind works once: a second call finds target null and
 * throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listeners later.
   */
  private View titleBarRightView;
  private View pswRightView;
  private View wjView;
  private View loginView;
  private View aboutView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // findRequiredView fails when the id is missing from the layout. The description text names
    // the field and method that need it.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    // The same view serves both as the titleBarRightTv field (cast to IconTextView) and as the
    // click source for rightClick.
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    titleBarRightView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap does not run a handler twice; for loginClick that would mean two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'userEdit'", EditText.class);
    target.pswEdit = Utils.findRequiredViewAsType(source, R.id.psw_edit, "field 'pswEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.psw_right_icon_name, "field 'pswRightIconName' and method 'pswClick'");
    target.pswRightIconName = Utils.castView(view, R.id.psw_right_icon_name, "field 'pswRightIconName'", TextView.class);
    pswRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pswClick();
      }
    });
    // wj_tv, login_tv and about_tv are bound only for clicks; LoginActivity has no field for them.
    view = Utils.findRequiredView(source, R.id.wj_tv, "method 'wjClick'");
    wjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wjClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'loginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv, "method 'ljClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ljClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.userEdit = null;
    target.pswEdit = null;
    target.pswRightIconName = null;

    // Removing each listener drops the reference from the view back to target before the view
    // field is cleared.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    pswRightView.setOnClickListener(null);
    pswRightView = null;
    wjView.setOnClickListener(null);
    wjView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}

/*
 * Looks up StartPageActivity's image and skip label in the given root view, assigns them to its
 * fields and forwards their clicks to imgClick and timeClick; unbind undoes both.
 */
package com.jk.jingkehui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

/**
 * Keeps the target and both clickable views so that unbind can detach them.
 */
public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  private View imgView;

  private View timeView;

  @UiThread
  public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'imgClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // call imgClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'timeClick'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.timeTv = null;

    // Removing the listeners drops the callbacks that refer to the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}

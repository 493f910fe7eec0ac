/*
 * Binds PictureDirDialog's RecyclerView to the layout view with id recycler_view and clears it on
 * unbind; a missing id throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class PictureDirDialog_ViewBinding implements Unbinder {
  private PictureDirDialog target;

  @UiThread
  public PictureDirDialog_ViewBinding(PictureDirDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDirDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

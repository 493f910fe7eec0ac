/*
 * Binds RechargePopupWindow's RecyclerView from its content view and clears it on unbind. A second
 * unbind throws instead of clearing again.
 */
package com.jk.jingkehui.ui.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class RechargePopupWindow_ViewBinding implements Unbinder {
  private RechargePopupWindow target;

  @UiThread
  public RechargePopupWindow_ViewBinding(RechargePopupWindow target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view of type RecyclerView, and the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

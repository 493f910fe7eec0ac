/*
 * Wires the red-packets fragment's recycler view from the inflated view by id, and clears the
 * field again on unbind.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class RedPacketsFragment_ViewBinding implements Unbinder {
  private RedPacketsFragment target;

  @UiThread
  public RedPacketsFragment_ViewBinding(RedPacketsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketsFragment target = this.target;
    // The target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

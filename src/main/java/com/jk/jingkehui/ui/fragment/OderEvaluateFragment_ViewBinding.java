/*
 * Connects an OderEvaluateFragment to its layout by finding the recycler view and the refresh
 * layout by id and storing them in the fragment's fields. unbind clears both fields, and a second
 * call throws because target is already null.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OderEvaluateFragment_ViewBinding implements Unbinder {
  private OderEvaluateFragment target;

  @UiThread
  public OderEvaluateFragment_ViewBinding(OderEvaluateFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OderEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

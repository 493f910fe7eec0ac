/*
 * Binds FindNewFragment's recyclerView and refreshLayout to the views with matching ids in the
 * given layout, and unbind sets both back to null.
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

public class FindNewFragment_ViewBinding implements Unbinder {
  private FindNewFragment target;

  @UiThread
  public FindNewFragment_ViewBinding(FindNewFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or refers to a view of a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindNewFragment target = this.target;
    // A second unbind call is rejected here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

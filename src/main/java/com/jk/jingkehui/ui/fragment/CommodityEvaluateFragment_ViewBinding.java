/*
 * Binds the tab layout, recycler view and refresh layout of a CommodityEvaluateFragment by id from
 * a source view, and unbind clears them again. There are no click listeners to attach or detach. A
 * second unbind throws IllegalStateException, because the first one nulls target.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityEvaluateFragment_ViewBinding implements Unbinder {
  private CommodityEvaluateFragment target;

  @UiThread
  public CommodityEvaluateFragment_ViewBinding(CommodityEvaluateFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityEvaluateFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects FindCommunityFragment to its inflated layout. The constructor looks up recyclerView and
 * refreshLayout by id and routes clicks on the push_tv view to pushClick; unbind undoes all of it.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindCommunityFragment_ViewBinding implements Unbinder {
  private FindCommunityFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View pushView;

  @UiThread
  public FindCommunityFragment_ViewBinding(final FindCommunityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.push_tv, "method 'pushClick'");
    pushView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps opens
    // FindPushActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCommunityFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    pushView.setOnClickListener(null);
    pushView = null;
  }
}

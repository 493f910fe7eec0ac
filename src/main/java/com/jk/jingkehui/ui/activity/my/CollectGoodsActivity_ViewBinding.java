/*
 * Connects a CollectGoodsActivity's view fields and its title-bar click handler to the views of a
 * laid-out hierarchy, and later undoes that link. The constructor finds each view by id in source,
 * checks its type, stores it in the activity's package-visible fields and hooks the right
 * title-bar view to rightClick. unbind may run only once after construction; a second call throws.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectGoodsActivity_ViewBinding implements Unbinder {
  private CollectGoodsActivity target;

  /**
   * Held apart from target.titleBarRightTv so unbind can still remove the listener after the
   * activity's fields are nulled.
   */
  private View viewTitleBarRightTv;

  @UiThread
  public CollectGoodsActivity_ViewBinding(final CollectGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // Fetched untyped first because this view is both a field and a click source; the description
    // names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    viewTitleBarRightTv = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables it, so a quick double tap calls rightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rightClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectGoodsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching an activity
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity through the view.
    viewTitleBarRightTv.setOnClickListener(null);
    viewTitleBarRightTv = null;
  }
}

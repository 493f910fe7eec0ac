/*
 * Binds a CollectShopActivity's title bar, list and refresh layout to views looked up by id in
 * source, and routes clicks on the right title-bar view to rightClick. unbind reverses this once,
 * nulling the activity's fields and detaching the listener; calling it again throws.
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

public class CollectShopActivity_ViewBinding implements Unbinder {
  private CollectShopActivity target;

  /**
   * Kept so the listener can be removed in unbind even after target.titleBarRightTv is set to
   * null.
   */
  private View viewTitleBarRightTv;

  @UiThread
  public CollectShopActivity_ViewBinding(final CollectShopActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // A single lookup serves both the field and the click binding, and the message names both for
    // a missing-view error.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    viewTitleBarRightTv = view;
    // Repeat clicks arriving before the debouncer re-enables are dropped, which keeps a double tap
    // from running rightClick's delete dialog twice.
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
    CollectShopActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener releases the anonymous class's reference to the activity held by the
    // view.
    viewTitleBarRightTv.setOnClickListener(null);
    viewTitleBarRightTv = null;
  }
}

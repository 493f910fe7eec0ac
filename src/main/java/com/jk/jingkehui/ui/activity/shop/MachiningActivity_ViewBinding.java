/*
 * Connects MachiningActivity's four view fields to views found by id in a source View and routes
 * clicks on the right title view to rightClick. That view is kept in rightClickView so unbind can
 * detach its listener. unbind nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.jk.jingkehui.ui.activity.shop;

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

public class MachiningActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; its null state marks the binding as already released.
   */
  private MachiningActivity target;

  private View rightClickView;

  @UiThread
  public MachiningActivity_ViewBinding(MachiningActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // One lookup feeds both the titleBarRightTv field and its click handler, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    rightClickView = view;
    // The debouncing listener drops repeat clicks until the first has been handled, so one tap
    // opens a single WebActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachiningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.recyclerView = null;

    // Detaching the listener keeps the title view from holding a path back to the released
    // activity.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}

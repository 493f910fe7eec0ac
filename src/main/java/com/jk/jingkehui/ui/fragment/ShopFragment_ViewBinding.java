/*
 * Connects ShopFragment's view fields and click handlers to the inflated layout through
 * ButterKnife. The constructor looks up each required view by id, casts it to its field's type and
 * assigns it. For the four clickable views, it also installs a debouncing listener that calls
 * leftClick, rightClick, linClick or okClick. unbind reverses all of this and may run only once.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.SwipeMenuRecyclerView;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set. unbind nulls it, which makes a second unbind throw.
   */
  private ShopFragment target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener after the fragment's
   * own fields are cleared.
   */
  private View titleBarLeftTvView;

  private View titleBarRightTvView;

  private View checkLinView;

  private View okTvView;

  /**
   * Utils throws if a view id is missing or has the wrong type, naming the quoted field and method
   * in the message.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv' and method 'leftClick'");
    target.titleBarLeftTv = Utils.castView(view, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    titleBarLeftTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    titleBarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.icon_tv, "field 'iconTv'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.check_lin, "field 'checkLin' and method 'linClick'");
    target.checkLin = Utils.castView(view, R.id.check_lin, "field 'checkLin'", LinearLayout.class);
    checkLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linClick();
      }
    });
    target.zeTv = Utils.findRequiredViewAsType(source, R.id.ze_tv, "field 'zeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // Guards against unbinding twice; target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no views from the destroyed layout.
    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.recyclerView = null;
    target.iconTv = null;
    target.checkLin = null;
    target.zeTv = null;
    target.moneyTv = null;
    target.okTv = null;
    target.titleBarLin = null;
    target.bottomLin = null;

    // Removes each listener, which drops the view's reference back to the fragment's handlers.
    titleBarLeftTvView.setOnClickListener(null);
    titleBarLeftTvView = null;
    titleBarRightTvView.setOnClickListener(null);
    titleBarRightTvView = null;
    checkLinView.setOnClickListener(null);
    checkLinView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}

/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view by id, fails if
 * one is missing or of the wrong type, and assigns it to the fragment's field. It then wires the
 * three title-bar views to leftClick, searchClick and rightClick. It keeps those three views so
 * unbind can detach their listeners before nulling the fragment's view fields, and unbind may run
 * only once.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.MyVerticalViewPager;
import com.jk.jingkehui.ui.view.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These click-view fields are held only so unbind can remove their listeners; the fragment has
   * no fields for these views.
   */
  private View titleBarRightView;

  private View titleBarSearchView;

  private View titleBarLeftView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is absent or the view has another
    // type.
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bannerPositionTv = Utils.findRequiredViewAsType(source, R.id.banner_position_tv, "field 'bannerPositionTv'", TextView.class);
    target.addDesLin = Utils.findRequiredViewAsType(source, R.id.add_des_lin, "field 'addDesLin'", LinearLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'verticalViewPager'", MyVerticalViewPager.class);
    target.webRelative = Utils.findRequiredViewAsType(source, R.id.web_relative, "field 'webRelative'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_left_tv, "method 'leftClick'");
    titleBarLeftView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_search_tv, "method 'searchClick'");
    titleBarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'rightClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLin = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.bannerPositionTv = null;
    target.addDesLin = null;
    target.verticalViewPager = null;
    target.webRelative = null;
    target.refreshLayout = null;

    // Removing the listeners stops the title-bar views from still reaching the fragment through
    // these anonymous listeners.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarSearchView.setOnClickListener(null);
    titleBarSearchView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}

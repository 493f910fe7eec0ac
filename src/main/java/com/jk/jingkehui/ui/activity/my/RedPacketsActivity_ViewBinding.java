/*
 * Binds RedPacketsActivity's title bar, tab bar and pager fields to views in a given root, and
 * clears them in unbind. There are no click handlers here; the back button is set up by the
 * activity through setBackButton. A second unbind throws.
 */
package com.jk.jingkehui.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;

public class RedPacketsActivity_ViewBinding implements Unbinder {
  private RedPacketsActivity target;

  @UiThread
  public RedPacketsActivity_ViewBinding(RedPacketsActivity target, View source) {
    this.target = target;

    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // TabLayout is the app's own tablayout class, so the layout must use that type or the cast
    // check throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled by the guard below.
    RedPacketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

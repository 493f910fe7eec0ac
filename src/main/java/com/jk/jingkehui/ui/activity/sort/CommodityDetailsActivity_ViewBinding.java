/*
 * Connects the activity's ten view fields and four click handlers to the views under a root view.
 * collection_tv and add_car_tv are both fields and click targets, while service_tv and car_linear
 * only trigger methods. The one-argument constructor binds against the window's decor view. unbind
 * clears the fields and detaches the four listeners, and it may be called once.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.NoSlidingViewPager;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  private CommodityDetailsActivity target;
  /**
   * Views whose listeners unbind must remove; two of them have no activity field at all.
   */
  private View collectionTvView;
  private View addCarTvView;
  private View serviceTvView;
  private View carLinearView;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    // A missing collection_tv fails the whole binding; the error text names both the field and
    // scClick.
    view = Utils.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'scClick'");
    target.collectionTv = Utils.castView(view, R.id.collection_tv, "field 'collectionTv'", IconTextView.class);
    collectionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scClick();
      }
    });
    target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.car_number_tv, "field 'carNumberTv'", TextView.class);
    target.carRelative = Utils.findRequiredViewAsType(source, R.id.car_relative, "field 'carRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_car_tv, "field 'addCarTv' and method 'addCarClick'");
    target.addCarTv = Utils.castView(view, R.id.add_car_tv, "field 'addCarTv'", TextView.class);
    addCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCarClick();
      }
    });
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.bottomTitleTv = Utils.findRequiredViewAsType(source, R.id.bottom_title_tv, "field 'bottomTitleTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoSlidingViewPager.class);
    // service_tv is only a click target, so it is looked up without a cast and kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.service_tv, "method 'serviceClick'");
    serviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceClick();
      }
    });
    // car_linear likewise needs only its click, which is routed to carClick.
    view = Utils.findRequiredView(source, R.id.car_linear, "method 'carClick'");
    carLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarCenterTv = null;
    target.titleBarLeftTv = null;
    target.collectionTv = null;
    target.carNumberTv = null;
    target.carRelative = null;
    target.addCarTv = null;
    target.titleBarLin = null;
    target.tabLayout = null;
    target.bottomTitleTv = null;
    target.viewPager = null;

    // Each anonymous listener captures the activity, so detaching all four lets the activity be
    // released after unbind.
    collectionTvView.setOnClickListener(null);
    collectionTvView = null;
    addCarTvView.setOnClickListener(null);
    addCarTvView = null;
    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
    carLinearView.setOnClickListener(null);
    carLinearView = null;
  }
}

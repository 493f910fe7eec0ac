/*
 * Looks up each required view of the filter-commodity screen in source by id, stores it in the
 * matching activity field, and attaches click listeners that call resetClick and okClick. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind then nulls every
 * bound field and the target, and may run only once per binding.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

/**
 * Binds the title bar, price inputs, filter list and the reset and OK clicks of the
 * activity_filter_commodity layout.
 */
public class FilterCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FilterCommodityActivity target;

  /**
   * Kept only so unbind can remove the reset listener.
   */
  private View resetTvView;

  /**
   * Kept only so unbind can remove the OK listener.
   */
  private View okTvView;

  @UiThread
  public FilterCommodityActivity_ViewBinding(final FilterCommodityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has another type.
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.minPriceEdit = Utils.findRequiredViewAsType(source, R.id.min_price_edit, "field 'minPriceEdit'", EditText.class);
    target.maxPriceEdit = Utils.findRequiredViewAsType(source, R.id.max_price_edit, "field 'maxPriceEdit'", EditText.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'resetClick'");
    resetTvView = view;
    // The debouncing listener ignores extra clicks that arrive in the same frame, so a quick
    // double tap calls resetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCommodityActivity target = this.target;
    // A second call fails here instead of touching the click views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLin = null;
    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.minPriceEdit = null;
    target.maxPriceEdit = null;
    target.expandableListView = null;

    resetTvView.setOnClickListener(null);
    resetTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}

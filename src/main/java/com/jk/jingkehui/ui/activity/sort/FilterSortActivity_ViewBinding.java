/*
 * Binds the filter-sort screen's title bar and expandable list from source into the activity's
 * fields, failing when a required id is missing, and clears them again in unbind.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class FilterSortActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private FilterSortActivity target;

  /**
   * Runs on the UI thread, and source must already hold the inflated layout with these ids.
   */
  @UiThread
  public FilterSortActivity_ViewBinding(FilterSortActivity target, View source) {
    this.target = target;

    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so the views can no longer be reached through it after
    // unbinding.
    target.titleBarLin = null;
    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.expandableListView = null;
  }
}

/*
 * ButterKnife binding for the sort filter row's view holder. The constructor finds the name text
 * view and the arrow icon view in the inflated row and stores them on the holder. unbind releases
 * them.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class FilterSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterSortAdapter.ViewHolder target;

  @UiThread
  public FilterSortAdapter$ViewHolder_ViewBinding(FilterSortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so both row
    // layouts must contain both views.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemIconTv = Utils.findRequiredViewAsType(source, R.id.item_icon_tv, "field 'itemIconTv'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemIconTv = null;
  }
}

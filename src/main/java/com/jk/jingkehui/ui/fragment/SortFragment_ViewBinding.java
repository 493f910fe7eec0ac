/*
 * Connects SortFragment to its inflated layout. The constructor looks up five views by id into the
 * fragment's fields and wires three title-bar views to leftClick, searchClick and rightClick, and
 * unbind undoes all of it. Both run on the UI thread, and unbind may run only once per binding.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  /**
   * Kept so unbind can remove the click listeners it installed.
   */
  private View titleLeftView;
  private View titleSearchView;
  private View titleRightView;

  @UiThread
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recyclerViewRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_left_tv, "method 'leftClick'");
    titleLeftView = view;
    // Debounced listeners drop repeat clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_search_tv, "method 'searchClick'");
    titleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'rightClick'");
    titleRightView = view;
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
    SortFragment target = this.target;
    // A second unbind fails fast instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout it no longer
    // uses.
    target.titleBarLin = null;
    target.recyclerViewLeft = null;
    target.topImg = null;
    target.nameTv = null;
    target.recyclerViewRight = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

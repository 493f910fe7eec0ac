/*
 * Butter Knife binding for SearchActivity. The constructor finds the search box, title bar,
 * history label and list, clear button and back text, and writes them into the activity's fields.
 * Only the clear view gets a click listener, which calls clearClick. unbind nulls every field,
 * removes that listener and drops the target, and it throws if it is called again.
 */
package com.jk.jingkehui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held apart from the activity field so unbind can detach its listener.
   */
  private View clearView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarSearchEdit = Utils.findRequiredViewAsType(source, R.id.title_bar_search_edit, "field 'titleBarSearchEdit'", EditText.class);
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    target.soTv = Utils.findRequiredViewAsType(source, R.id.so_tv, "field 'soTv'", TextView.class);
    // Found as a plain View first because it both fills clearTv and receives the click listener;
    // castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'clearClick'");
    target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", TextView.class);
    clearView = view;
    // Debounced, so a quick double tap calls clearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBarRightTv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_tv, "field 'titleBarRightTv'", TextView.class);
    target.lsLin = Utils.findRequiredViewAsType(source, R.id.ls_lin, "field 'lsLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarSearchEdit = null;
    target.titleBarLin = null;
    target.soTv = null;
    target.clearTv = null;
    target.recyclerView = null;
    target.titleBarRightTv = null;
    target.lsLin = null;

    // Removing the listener releases its hold on the activity.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}

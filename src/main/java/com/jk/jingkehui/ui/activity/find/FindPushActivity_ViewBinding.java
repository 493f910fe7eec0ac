/*
 * The constructor looks up each view in the source view and writes it into the activity's fields,
 * failing if any id is missing or of the wrong type. The right title button also acts as the
 * publish trigger, so it is kept in its own field so that unbind can detach it. unbind clears
 * everything and may run only once per binding.
 */
package com.jk.jingkehui.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

/**
 * Binds the activity's views and the publish click to the activity_find_push layout.
 */
public class FindPushActivity_ViewBinding implements Unbinder {
  private FindPushActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View titleBarRightTvView;

  @UiThread
  public FindPushActivity_ViewBinding(final FindPushActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the cast below reuses the same
    // view.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    titleBarRightTvView = view;
    // The debouncing listener filters out rapid repeat taps before calling rightClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPushActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.gridView = null;
    target.editText = null;
    target.titleBarLin = null;
    target.titleBarRightTv = null;

    // The anonymous listener captured the activity through the final target, so removing it drops
    // that reference.
    titleBarRightTvView.setOnClickListener(null);
    titleBarRightTvView = null;
  }
}

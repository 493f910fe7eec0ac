/*
 * Butter Knife binding for PictureActivity. The constructor finds the title bar, grid, album and
 * preview views and writes them into the activity's fields. It also wires the "完成", album and
 * preview views to rightClick, dirClick and previewClick. unbind nulls every field and removes
 * those three click listeners, and it throws if it is called again.
 */
package com.jk.jingkehui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  /**
   * These views are held here as well as in the activity so unbind can still remove their
   * listeners after the activity's fields are cleared.
   */
  private View rightView;

  private View dirView;

  private View previewView;

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", TextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // Found as a plain View first because the same view both fills a field and gets a click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap does not run rightClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dir_tv, "field 'dirTv' and method 'dirClick'");
    target.dirTv = Utils.castView(view, R.id.dir_tv, "field 'dirTv'", TextView.class);
    dirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dirClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_tv, "field 'previewTv' and method 'previewClick'");
    target.previewTv = Utils.castView(view, R.id.preview_tv, "field 'previewTv'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.recyclerView = null;
    target.dirTv = null;
    target.previewTv = null;

    // Clearing the listener releases the anonymous listener's hold on the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    dirView.setOnClickListener(null);
    dirView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}

/*
 * ButterKnife binding for one cell of the picture grid used when composing a post. The constructor
 * finds the square image, the square add button and the delete icon in the cell and stores them on
 * the holder. unbind nulls them and the target.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.SquareImageView;
import com.jk.jingkehui.ui.view.SquareTextView;

public class FindPushAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindPushAdapter.ViewHolder target;

  @UiThread
  public FindPushAdapter$ViewHolder_ViewBinding(FindPushAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so item_find_push must
    // define all three views.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", SquareImageView.class);
    target.itemAddTv = Utils.findRequiredViewAsType(source, R.id.item_add_tv, "field 'itemAddTv'", SquareTextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPushAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemAddTv = null;
    target.deleteTv = null;
  }
}

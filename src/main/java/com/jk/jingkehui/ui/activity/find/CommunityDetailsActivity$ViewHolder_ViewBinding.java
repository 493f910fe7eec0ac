/*
 * Connects the post header's views to a CommunityDetailsActivity.ViewHolder. The constructor finds
 * each required view in the inflated source by id, casts it to the field's type and stores it in
 * the holder. Clicks on the like view go to zanClick through a debouncing listener. unbind
 * reverses this by clearing every field and the listener, and it works only once.
 */
package com.jk.jingkehui.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.MyGridView;

public class CommunityDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  private CommunityDetailsActivity.ViewHolder target;

  /**
   * Kept so that unbind can still detach the click listener after the holder's own zanTv field has
   * been cleared.
   */
  private View zanTvView;

  @UiThread
  public CommunityDetailsActivity$ViewHolder_ViewBinding(final CommunityDetailsActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    // The lookup and the cast are separate steps because this one view is both stored and given a
    // listener. The description names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.zan_tv, "field 'zanTv' and method 'zanClick'");
    target.zanTv = Utils.castView(view, R.id.zan_tv, "field 'zanTv'", IconTextView.class);
    zanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zanClick();
      }
    });
    target.plTv = Utils.findRequiredViewAsType(source, R.id.pl_tv, "field 'plTv'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailsActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above instead of
    // running the cleanup again.
    this.target = null;

    target.avatarImg = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.gridView = null;
    target.zanTv = null;
    target.plTv = null;

    zanTvView.setOnClickListener(null);
    zanTvView = null;
  }
}

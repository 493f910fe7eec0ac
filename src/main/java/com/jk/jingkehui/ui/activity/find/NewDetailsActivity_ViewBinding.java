/*
 * The constructor fills the activity's six view fields from the source view and sends send_tv
 * clicks to sendClick; unbind nulls those fields and detaches the listener. Every id must exist in
 * the layout with the expected type or construction fails, and a second unbind throws.
 */
package com.jk.jingkehui.ui.activity.find;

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
import com.jk.jingkehui.ui.view.IconTextView;

/**
 * Binds the activity's views and the send click to the activity_community_details layout, which
 * this screen shares.
 */
public class NewDetailsActivity_ViewBinding implements Unbinder {
  private NewDetailsActivity target;

  /**
   * Kept so unbind can detach the send listener without another lookup.
   */
  private View sendTvView;

  @UiThread
  public NewDetailsActivity_ViewBinding(final NewDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // The same view backs both the sendTv field and the sendClick handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'sendClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    // This listener holds the activity through the final target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClick();
      }
    });
    target.titleBarLeftTv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_tv, "field 'titleBarLeftTv'", IconTextView.class);
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    target.titleBarLin = Utils.findRequiredViewAsType(source, R.id.title_bar_lin, "field 'titleBarLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.sendTv = null;
    target.titleBarLeftTv = null;
    target.titleBarCenterTv = null;
    target.titleBarLin = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}

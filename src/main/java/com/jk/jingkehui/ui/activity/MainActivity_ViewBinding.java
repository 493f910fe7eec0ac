/*
 * ButterKnife binding for MainActivity. It looks up the tab host by id, throwing if the view is
 * absent or of the wrong type. unbind nulls that field and the target, and throws if it is called
 * a second time.
 */
package com.jk.jingkehui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.TabFragmentHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.fragment_tab_host, "field 'fragmentTabHost'", TabFragmentHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTabHost = null;
  }
}

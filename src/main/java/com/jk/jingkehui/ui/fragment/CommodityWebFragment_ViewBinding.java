/*
 * Binds the radio group and the web container of a CommodityWebFragment by id from a source view,
 * and unbind clears them. A second unbind throws IllegalStateException, because the first one
 * nulls target.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class CommodityWebFragment_ViewBinding implements Unbinder {
  private CommodityWebFragment target;

  @UiThread
  public CommodityWebFragment_ViewBinding(CommodityWebFragment target, View source) {
    this.target = target;

    target.detailsRadio = Utils.findRequiredViewAsType(source, R.id.details_radio, "field 'detailsRadio'", RadioGroup.class);
    target.webRelative = Utils.findRequiredViewAsType(source, R.id.web_relative, "field 'webRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityWebFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsRadio = null;
    target.webRelative = null;
  }
}

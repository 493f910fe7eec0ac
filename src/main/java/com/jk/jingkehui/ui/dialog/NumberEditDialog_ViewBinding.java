/*
 * Binds NumberEditDialog's title and number field, and sends clicks on the minus, plus, cancel and
 * confirm views to its handlers through debounced listeners. unbind clears those fields, detaches
 * every listener and throws if called a second time.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;

public class NumberEditDialog_ViewBinding implements Unbinder {
  private NumberEditDialog target;

  private View minusView;

  private View addView;

  private View noView;

  private View okView;

  @UiThread
  public NumberEditDialog_ViewBinding(final NumberEditDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'numberEdit'", EditText.class);
    // The reduce_tv view drives minusClick.
    view = Utils.findRequiredView(source, R.id.reduce_tv, "method 'minusClick'");
    minusView = view;
    // The debounced listener ignores repeat clicks until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "method 'addClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_tv, "method 'noClick'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberEditDialog target = this.target;
    // target is cleared on the first call, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.numberEdit = null;

    // Detaching the listeners stops the anonymous classes from holding the dialog.
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
    noView.setOnClickListener(null);
    noView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

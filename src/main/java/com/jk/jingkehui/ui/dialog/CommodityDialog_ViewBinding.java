/*
 * Attaches CommodityDialog's views and click handlers to the inflated layout and releases them
 * again. The constructor looks up each view by id and writes it into the dialog's package-visible
 * fields. It routes clicks through debounced listeners to the dialog's handler methods, and keeps
 * each clicked view so unbind can detach it. unbind clears the dialog's fields and listeners and
 * may run only once.
 */
package com.jk.jingkehui.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.ParabolaView;

public class CommodityDialog_ViewBinding implements Unbinder {
  private CommodityDialog target;

  private View numberView;

  private View minusView;

  private View addView;

  private View carView;

  private View addCarView;

  private View closeView;

  @UiThread
  public CommodityDialog_ViewBinding(final CommodityDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing from the layout, so a layout mismatch shows up at bind time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.parameterName = Utils.findRequiredViewAsType(source, R.id.parameter_name, "field 'parameterName'", TextView.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    target.parameterChoose = Utils.findRequiredViewAsType(source, R.id.parameter_choose, "field 'parameterChoose'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The quantity view is both a bound field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.number_tv, "field 'numberTv' and method 'numberClick'");
    target.numberTv = Utils.castView(view, R.id.number_tv, "field 'numberTv'", TextView.class);
    // Kept so unbind can remove this listener.
    numberView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberClick();
      }
    });
    target.detailsCarIconTv = Utils.findRequiredViewAsType(source, R.id.details_car_icon_tv, "field 'detailsCarIconTv'", IconTextView.class);
    target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.car_number_tv, "field 'carNumberTv'", TextView.class);
    target.parabolaView = Utils.findRequiredViewAsType(source, R.id.parabola_view, "field 'parabolaView'", ParabolaView.class);
    view = Utils.findRequiredView(source, R.id.close_tv, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_tv, "method 'minusClick'");
    minusView = view;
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
    view = Utils.findRequiredView(source, R.id.car_relative, "method 'carClick'");
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car_tv, "method 'addCarClick'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.parameterName = null;
    target.wordTv = null;
    target.parameterChoose = null;
    target.recyclerView = null;
    target.numberTv = null;
    target.detailsCarIconTv = null;
    target.carNumberTv = null;
    target.parabolaView = null;

    // Removing each listener drops the anonymous class's reference to the dialog; nulling the
    // fields then releases the views.
    numberView.setOnClickListener(null);
    numberView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
    carView.setOnClickListener(null);
    carView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

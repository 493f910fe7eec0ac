/*
 * Connects a PerfectDataActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's handler methods. unbind undoes this by clearing the activity's fields
 * and detaching every listener, and it may run only once per binding. The View fields below keep
 * the clickable views, so unbind can still detach their listeners after the activity's own fields
 * are nulled.
 */
package com.jk.jingkehui.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;

public class PerfectDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, so a second unbind call is detected and
   * rejected.
   */
  private PerfectDataActivity target;

  /**
   * This and the six View fields that follow each hold a view that got a click listener. They
   * exist only so unbind can remove those listeners.
   */
  private View rightTvView;

  private View imgView;

  private View addTvView;

  private View aboutTvView;

  private View leftCityView;

  private View rightCityView;

  private View okView;

  /**
   * Must run on the UI thread. Each findRequired lookup throws, naming the field or method, if its
   * id is missing from source, so a layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public PerfectDataActivity_ViewBinding(final PerfectDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarCenterTv = Utils.findRequiredViewAsType(source, R.id.title_bar_center_tv, "field 'titleBarCenterTv'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks the type, so
    // the view is not searched for twice.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "field 'titleBarRightTv' and method 'rightClick'");
    target.titleBarRightTv = Utils.castView(view, R.id.title_bar_right_tv, "field 'titleBarRightTv'", IconTextView.class);
    rightTvView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap calls rightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.cityTv1 = Utils.findRequiredViewAsType(source, R.id.city_tv1, "field 'cityTv1'", TextView.class);
    target.cityTv2 = Utils.findRequiredViewAsType(source, R.id.city_tv2, "field 'cityTv2'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'imgClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'addClick'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", IconTextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv, "field 'aboutTv' and method 'ljClick'");
    target.aboutTv = Utils.castView(view, R.id.about_tv, "field 'aboutTv'", TextView.class);
    aboutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ljClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_city_relative, "field 'leftCityRelative' and method 'leftCityClick'");
    target.leftCityRelative = Utils.castView(view, R.id.left_city_relative, "field 'leftCityRelative'", RelativeLayout.class);
    leftCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_city_relative, "field 'rightCityRelative' and method 'rightCityClick'");
    target.rightCityRelative = Utils.castView(view, R.id.right_city_relative, "field 'rightCityRelative'", RelativeLayout.class);
    rightCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightCityClick();
      }
    });
    // The ok view is looked up only for its okClick handler. The activity has no field for it, so
    // unbind clears nothing on the target for it.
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
    // Reading target and nulling it before anything else makes a repeated unbind throw instead of
    // touching the views a second time.
    PerfectDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views after it is unbound.
    target.titleBarCenterTv = null;
    target.titleBarRightTv = null;
    target.nameEdit = null;
    target.cityTv1 = null;
    target.cityTv2 = null;
    target.titleEdit = null;
    target.img = null;
    target.addTv = null;
    target.aboutTv = null;
    target.leftCityRelative = null;
    target.rightCityRelative = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and nulling
    // the field releases the view.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    aboutTvView.setOnClickListener(null);
    aboutTvView = null;
    leftCityView.setOnClickListener(null);
    leftCityView = null;
    rightCityView.setOnClickListener(null);
    rightCityView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

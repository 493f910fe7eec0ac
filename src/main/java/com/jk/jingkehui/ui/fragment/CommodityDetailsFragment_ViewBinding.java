/*
 * Binds the views of a product-details layout to a CommodityDetailsFragment and routes taps on
 * three of those views to the fragment's chooseClick, shopTopClick and pjClick methods. The
 * constructor fills the fragment's fields from the given source view and attaches the listeners.
 * unbind later clears the same fields and removes those listeners. The three tapped views are also
 * kept here, so unbind can reach them after the fragment's fields are gone. A second unbind throws
 * IllegalStateException, because the first one clears target.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.VerticalNestedScrollParent;

public class CommodityDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind, which nulls it and so marks the bindings
   * as cleared.
   */
  private CommodityDetailsFragment target;

  /**
   * This and the next two fields keep the views that carry click listeners, so unbind can detach
   * the listeners. pj_lin has no field on the fragment, so viewPjLin is the only reference to it.
   */
  private View viewDetailsTopShopTopLin;

  private View viewDetailsTopLin4;

  private View viewPjLin;

  @UiThread
  public CommodityDetailsFragment_ViewBinding(final CommodityDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the source view or the view
    // has a different type. The quoted description appears only in that error message.
    target.scrollParentView = Utils.findRequiredViewAsType(source, R.id.scroll_parent_view, "field 'scrollParentView'", VerticalNestedScrollParent.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bannerPositionTv = Utils.findRequiredViewAsType(source, R.id.banner_position_tv, "field 'bannerPositionTv'", TextView.class);
    target.detailsTopXsgMoney = Utils.findRequiredViewAsType(source, R.id.details_top_xsg_money, "field 'detailsTopXsgMoney'", TextView.class);
    target.detailsTopXsg = Utils.findRequiredViewAsType(source, R.id.details_top_xsg, "field 'detailsTopXsg'", TextView.class);
    target.detailsTopXsgLastMoney = Utils.findRequiredViewAsType(source, R.id.details_top_xsg_last_money, "field 'detailsTopXsgLastMoney'", TextView.class);
    target.detailsTopLin1Tv2 = Utils.findRequiredViewAsType(source, R.id.details_top_lin1_tv2, "field 'detailsTopLin1Tv2'", TextView.class);
    target.detailsTopLin1Tv3 = Utils.findRequiredViewAsType(source, R.id.details_top_lin1_tv3, "field 'detailsTopLin1Tv3'", TextView.class);
    target.detailsTopLin1Tv4 = Utils.findRequiredViewAsType(source, R.id.details_top_lin1_tv4, "field 'detailsTopLin1Tv4'", TextView.class);
    target.detailsTopLin1 = Utils.findRequiredViewAsType(source, R.id.details_top_lin1, "field 'detailsTopLin1'", LinearLayout.class);
    target.detailsTopName = Utils.findRequiredViewAsType(source, R.id.details_top_name, "field 'detailsTopName'", TextView.class);
    target.detailsTopLeftMoney = Utils.findRequiredViewAsType(source, R.id.details_top_left_money, "field 'detailsTopLeftMoney'", TextView.class);
    // Bound as a plain View, so no cast or type check is made.
    target.detailsTopView2 = Utils.findRequiredView(source, R.id.details_top_view2, "field 'detailsTopView2'");
    target.detailsTopLin2Tv1 = Utils.findRequiredViewAsType(source, R.id.details_top_lin2_tv1, "field 'detailsTopLin2Tv1'", TextView.class);
    target.detailsTopLin2Tv2 = Utils.findRequiredViewAsType(source, R.id.details_top_lin2_tv2, "field 'detailsTopLin2Tv2'", IconTextView.class);
    target.detailsTopLin2 = Utils.findRequiredViewAsType(source, R.id.details_top_lin2, "field 'detailsTopLin2'", LinearLayout.class);
    target.detailsTopIntegral = Utils.findRequiredViewAsType(source, R.id.details_top_integral, "field 'detailsTopIntegral'", TextView.class);
    target.detailsTopIntegralLin = Utils.findRequiredViewAsType(source, R.id.details_top_integral_lin, "field 'detailsTopIntegralLin'", LinearLayout.class);
    target.detailsTopPromotionAdd = Utils.findRequiredViewAsType(source, R.id.details_top_promotion_add, "field 'detailsTopPromotionAdd'", LinearLayout.class);
    target.detailsTopPromotionLin = Utils.findRequiredViewAsType(source, R.id.details_top_promotion_lin, "field 'detailsTopPromotionLin'", LinearLayout.class);
    target.chooseDataTv = Utils.findRequiredViewAsType(source, R.id.choose_data_tv, "field 'chooseDataTv'", TextView.class);
    target.detailsTopCs = Utils.findRequiredViewAsType(source, R.id.details_top_cs, "field 'detailsTopCs'", IconTextView.class);
    // The view is first looked up untyped, so the same instance can be cast into the fragment's
    // field and also given a listener. The description names both the field and the method, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.details_top_lin4, "field 'detailsTopLin4' and method 'chooseClick'");
    target.detailsTopLin4 = Utils.castView(view, R.id.details_top_lin4, "field 'detailsTopLin4'", LinearLayout.class);
    viewDetailsTopLin4 = view;
    // A debouncing listener, so several taps in quick succession lead to a single chooseClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseClick();
      }
    });
    target.detailsTopPj = Utils.findRequiredViewAsType(source, R.id.details_top_pj, "field 'detailsTopPj'", TextView.class);
    target.detailsTopPjRight = Utils.findRequiredViewAsType(source, R.id.details_top_pj_right, "field 'detailsTopPjRight'", IconTextView.class);
    target.detailsTopShopLogo = Utils.findRequiredViewAsType(source, R.id.details_top_shop_logo, "field 'detailsTopShopLogo'", ImageView.class);
    target.detailsTopShopName = Utils.findRequiredViewAsType(source, R.id.details_top_shop_name, "field 'detailsTopShopName'", TextView.class);
    target.detailsTopShopNumber = Utils.findRequiredViewAsType(source, R.id.details_top_shop_number, "field 'detailsTopShopNumber'", TextView.class);
    target.detailsTopShopRight = Utils.findRequiredViewAsType(source, R.id.details_top_shop_right, "field 'detailsTopShopRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.details_top_shop_top_lin, "field 'detailsTopShopTopLin' and method 'shopTopClick'");
    target.detailsTopShopTopLin = Utils.castView(view, R.id.details_top_shop_top_lin, "field 'detailsTopShopTopLin'", LinearLayout.class);
    viewDetailsTopShopTopLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopTopClick();
      }
    });
    target.detailsTopShopHorizontalLin = Utils.findRequiredViewAsType(source, R.id.details_top_shop_horizontal_lin, "field 'detailsTopShopHorizontalLin'", LinearLayout.class);
    target.detailsTopShopLin = Utils.findRequiredViewAsType(source, R.id.details_top_shop_lin, "field 'detailsTopShopLin'", LinearLayout.class);
    target.detailsRadio = Utils.findRequiredViewAsType(source, R.id.details_radio, "field 'detailsRadio'", RadioGroup.class);
    target.webRelative = Utils.findRequiredViewAsType(source, R.id.web_relative, "field 'webRelative'", RelativeLayout.class);
    // Only a click handler is bound here. The view is kept in viewPjLin and nowhere on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.pj_lin, "method 'pjClick'");
    viewPjLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pjClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled before any field is cleared, so a
    // repeated unbind hits the exception instead of clearing twice.
    CommodityDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to the destroyed view tree.
    target.scrollParentView = null;
    target.viewPager = null;
    target.bannerPositionTv = null;
    target.detailsTopXsgMoney = null;
    target.detailsTopXsg = null;
    target.detailsTopXsgLastMoney = null;
    target.detailsTopLin1Tv2 = null;
    target.detailsTopLin1Tv3 = null;
    target.detailsTopLin1Tv4 = null;
    target.detailsTopLin1 = null;
    target.detailsTopName = null;
    target.detailsTopLeftMoney = null;
    target.detailsTopView2 = null;
    target.detailsTopLin2Tv1 = null;
    target.detailsTopLin2Tv2 = null;
    target.detailsTopLin2 = null;
    target.detailsTopIntegral = null;
    target.detailsTopIntegralLin = null;
    target.detailsTopPromotionAdd = null;
    target.detailsTopPromotionLin = null;
    target.chooseDataTv = null;
    target.detailsTopCs = null;
    target.detailsTopLin4 = null;
    target.detailsTopPj = null;
    target.detailsTopPjRight = null;
    target.detailsTopShopLogo = null;
    target.detailsTopShopName = null;
    target.detailsTopShopNumber = null;
    target.detailsTopShopRight = null;
    target.detailsTopShopTopLin = null;
    target.detailsTopShopHorizontalLin = null;
    target.detailsTopShopLin = null;
    target.detailsRadio = null;
    target.webRelative = null;

    // Listeners are removed because each anonymous listener captures the fragment. Nulling the
    // held views then releases them from this binding.
    viewDetailsTopLin4.setOnClickListener(null);
    viewDetailsTopLin4 = null;
    viewDetailsTopShopTopLin.setOnClickListener(null);
    viewDetailsTopShopTopLin = null;
    viewPjLin.setOnClickListener(null);
    viewPjLin = null;
  }
}

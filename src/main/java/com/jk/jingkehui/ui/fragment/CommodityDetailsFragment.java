/*
 * Shows one product's details page from a CommodityDetailsEntity passed in the arguments:
 * createContentView fills an image banner, promotion rows, a shop card with hot goods or a
 * self-operated name mark, the price or flash-sale block, wholesale, points and comment rows, and
 * an embedded web view whose HTML follows the radio choice. It is tied to its host
 * CommodityDetailsActivity, casting the activity to it throughout. It registers itself as the
 * host's dialog dismiss listener, so onResult refreshes the chosen-spec text and cart badge. It
 * also registers as the nested scroll listener, so onFlagChanged slides the host's tab bar and
 * bottom title and turns host paging off or on. The web view is resumed, paused and destroyed
 * along with the fragment.
 */
package com.jk.jingkehui.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.ui.callback.StringListener;
import com.jk.jingkehui.ui.callback.FlagListener;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.adapter.DetailsPagerAdapter;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.NestedScrollWebView;
import com.jk.jingkehui.ui.view.VerticalNestedScrollParent;
import com.jk.jingkehui.utils.DateUtils;
import com.jk.jingkehui.utils.SpannableUtils;
import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.just.agentweb.AgentWeb;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class CommodityDetailsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, StringListener
        , FlagListener {

    @BindView(R.id.banner_position_tv)
    TextView bannerPositionTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.details_top_name)
    TextView detailsTopName;
    @BindView(R.id.details_top_left_money)
    TextView detailsTopLeftMoney;
    @BindView(R.id.details_top_shop_name)
    TextView detailsTopShopName;
    @BindView(R.id.details_top_shop_number)
    TextView detailsTopShopNumber;
    @BindView(R.id.details_top_shop_logo)
    ImageView detailsTopShopLogo;
    @BindView(R.id.details_top_shop_right)
    IconTextView detailsTopShopRight;
    @BindView(R.id.details_top_shop_lin)
    LinearLayout detailsTopShopLin;
    @BindView(R.id.details_top_shop_top_lin)
    LinearLayout detailsTopShopTopLin;
    @BindView(R.id.details_top_shop_horizontal_lin)
    LinearLayout detailsTopShopHorizontalLin;
    @BindView(R.id.details_top_lin1_tv2)
    TextView detailsTopLin1Tv2;
    @BindView(R.id.details_top_lin1_tv3)
    TextView detailsTopLin1Tv3;
    @BindView(R.id.details_top_lin1_tv4)
    TextView detailsTopLin1Tv4;
    @BindView(R.id.details_top_lin1)
    LinearLayout detailsTopLin1;
    @BindView(R.id.details_top_xsg_last_money)
    TextView detailsTopXsgLastMoney;
    @BindView(R.id.details_top_xsg_money)
    TextView detailsTopXsgMoney;
    @BindView(R.id.details_top_xsg)
    TextView detailsTopXsg;
    @BindView(R.id.details_top_lin2_tv1)
    TextView detailsTopLin2Tv1;
    @BindView(R.id.details_top_lin2_tv2)
    IconTextView detailsTopLin2Tv2;
    @BindView(R.id.details_top_lin2)
    LinearLayout detailsTopLin2;
    @BindView(R.id.details_top_promotion_lin)
    LinearLayout detailsTopPromotionLin;
    @BindView(R.id.details_top_view2)
    View detailsTopView2;
    @BindView(R.id.details_top_cs)
    IconTextView detailsTopCs;
    @BindView(R.id.details_top_lin4)
    LinearLayout detailsTopLin4;
    @BindView(R.id.details_top_pj_right)
    IconTextView detailsTopPjRight;
    @BindView(R.id.details_top_pj)
    TextView detailsTopPj;
    @BindView(R.id.details_radio)
    RadioGroup detailsRadio;
    @BindView(R.id.choose_data_tv)
    TextView chooseDataTv;
    @BindView(R.id.web_relative)
    RelativeLayout webRelative;
    @BindView(R.id.details_top_integral)
    TextView detailsTopIntegral;
    @BindView(R.id.details_top_integral_lin)
    LinearLayout detailsTopIntegralLin;
    @BindView(R.id.details_top_promotion_add)
    LinearLayout detailsTopPromotionAdd;
    @BindView(R.id.scroll_parent_view)
    VerticalNestedScrollParent scrollParentView;

    /**
     * Number of banner pictures, used to map the pager's large positions back to a 1-based picture
     * index; it must be set before the adapter and current item are set, since those can trigger
     * onPageSelected.
     */
    private int pictureCount;
    private CommodityDetailsEntity detailsEntity;
    private AgentWeb agentWeb;

    @Override
    protected void initData() {
        // The entity must be in the arguments under "data"; createContentView reads it without a
        // null check.
        detailsEntity = (CommodityDetailsEntity) getArguments().getSerializable("data");
    }

    @Override
    protected View createContentView() {
        // All @BindView fields are usable only after this call binds them.
        View view = inflateView(R.layout.fragment_commodity_details);

        ((CommodityDetailsActivity) activity).setOnDialogDismissListener(this);
        // Scroll state changes come back through onFlagChanged.
        scrollParentView.setOnVerticalNestedScrollListener(this);

        pictureCount = detailsEntity.getPictures().size();
        bannerPositionTv.setVisibility(View.VISIBLE);
        // Makes the banner square: its height equals the window width.
        viewPager.getLayoutParams().height = WindowManagerUtil.getWindowWidth();
        // The listener is added before setCurrentItem so the jump to the start page fires
        // onPageSelected and fills the counter label.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new DetailsPagerAdapter(activity, detailsEntity.getPictures()));
        // start far from the first page so the banner can be swiped in both directions
        viewPager.setCurrentItem(pictureCount * 30, false);

        final List<CommodityDetailsEntity.PromotionData> promotions = detailsEntity.getPromotion();

        //促销信息
        if (promotions != null && promotions.size() > 0) {
            detailsTopPromotionLin.setVisibility(View.VISIBLE);

            for (int i = 0; i < promotions.size(); i++) {
                final CommodityDetailsEntity.PromotionData promotion = promotions.get(i);
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_details_top_promotion, null);
                TextView tagTv = itemView.findViewById(R.id.item_promotion_left_tv);
                TextView nameTv = itemView.findViewById(R.id.item_promotion_right_tv);
                tagTv.setText(promotion.getAct_tag());
                nameTv.setText(promotion.getAct_name());

                // Every row after the first gets 8 raw pixels of top padding to separate it from
                // the row above.
                if (i != 0) {
                    itemView.setPadding(0, 8, 0, 0);
                }

                detailsTopPromotionAdd.addView(itemView);
            }
        }

        //非自营
        if (!detailsEntity.getShop().getId().equals("0")) {
            // A shop id of "0" means self-operated and takes the else branch; any other id shows
            // the shop card and its hot goods.
            final CommodityDetailsEntity.ShopData shop = detailsEntity.getShop();

            detailsTopName.setText(detailsEntity.getGoods().getGoods_name());
            detailsTopShopLin.setVisibility(View.VISIBLE);
            ((GlideRequests) Glide.with(getActivity())).load(shop.getLogo()).centerCrop().into(detailsTopShopLogo);
            detailsTopShopName.setText(shop.getName());
            detailsTopShopNumber.setText("在售商品" + shop.getGoods_count() + "件");

            // Each hot-goods card is a fixed 1/4.2 of the window width; e.g. a 1080 px window
            // gives (int) 257.14 = 257 px per card.
            int itemWidth = (int) (WindowManagerUtil.getWindowWidth() / 4.2f);
            int itemMargin = DensityUtil.dp2px(12.0F);

            final int count = shop.getHot_goods().size();

            for (int i = 0; i < count; i++) {
                final CommodityDetailsEntity.HotGoodsData goods = shop.getHot_goods().get(i);
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_details_top_shop, null);
                ImageView imageView = itemView.findViewById(R.id.hot_goods_img);
                TextView moneyTv = itemView.findViewById(R.id.hot_goods_money);
                TextView nameTv = itemView.findViewById(R.id.hot_goods_name);
                ((GlideRequests) Glide.with(getActivity())).load(goods.getGoods_thumb()).centerCrop().into(imageView);
                nameTv.setText(goods.getGoods_name());
                moneyTv.setText("¥" + goods.getShop_price());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Tapping a card opens a new details activity for that goods id.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), CommodityDetailsActivity.class)
                                .putExtra("id", goods.getGoods_id()));
                    }
                });

                // Every card gets a 12 dp left margin; only the last also gets a 12 dp right
                // margin, so the row ends with the same gap it starts with.
                if (i == count - 1) {
                    params.setMargins(itemMargin, 0, itemMargin, 0);
                } else {
                    params.setMargins(itemMargin, 0, 0, 0);
                }

                detailsTopShopHorizontalLin.addView(itemView, params);
            }
        } else {
            // Self-operated goods get their name prefixed with a space and passed with an icon
            // resource to SpannableUtils.setImageSpan instead of showing the shop card.
            detailsTopName.setText(SpannableUtils.setImageSpan(getActivity(), " " + detailsEntity.getGoods().getGoods_name(), R.mipmap.icon_goods_detais_zy));
        }

        //限时购
        if (!TextUtils.isEmpty(detailsEntity.getGoods().getPromote_price())
                && (Double.parseDouble(detailsEntity.getGoods().getPromote_price()) > 0)) {
            // Reached only when the promote price is non-empty and parses above zero; a
            // non-numeric value would make parseDouble throw NumberFormatException. The shop price
            // is shown struck through, and the end date is split into day, hour and minute fields.
            // Otherwise only the plain shop price shows.
            detailsTopLin1.setVisibility(View.VISIBLE);
            detailsTopXsgMoney.setText("¥ " + detailsEntity.getGoods().getPromote_price());
            detailsTopXsgLastMoney.setText("¥" + detailsEntity.getGoods().getShop_price());
            detailsTopXsgLastMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加删除线
            detailsTopLin1Tv2.setText(DateUtils.getStandarDay(detailsEntity.getGoods().getPromote_end_date()));
            detailsTopLin1Tv3.setText(DateUtils.getStandarHour(detailsEntity.getGoods().getPromote_end_date()));
            detailsTopLin1Tv4.setText(DateUtils.getStandarMinute(detailsEntity.getGoods().getPromote_end_date()));
        } else {
            detailsTopLeftMoney.setVisibility(View.VISIBLE);
            detailsTopLeftMoney.setText("¥" + detailsEntity.getGoods().getShop_price());
        }

        //批发
        if (detailsEntity.getVolume_price_list().size() > 0) {
            // Only the first volume price entry's text is shown; with an empty list the wholesale
            // row and its divider are hidden.
            detailsTopLin2Tv1.setText(detailsEntity.getVolume_price_list().get(0).getText());
        } else {
            detailsTopLin2.setVisibility(View.GONE);
            detailsTopView2.setVisibility(View.GONE);
        }

        //赠送积分
        if (!TextUtils.isEmpty(detailsEntity.getGoods().getIntegral())
                && (Integer.parseInt(detailsEntity.getGoods().getIntegral()) > 0)) {
            // Points show only when the value parses above zero; empty or "0" hides the row, and a
            // non-integer would make parseInt throw.
            detailsTopIntegral.setText(detailsEntity.getGoods().getIntegral());
        } else {
            detailsTopIntegralLin.setVisibility(View.GONE);
        }

        //商品评价
        detailsTopPj.setText("商品评价（" + detailsEntity.getComments() + "人评价）");

        // Builds the web view inside webRelative with NestedScrollWebView as its web layout,
        // exposes WebJavaScriptUtil to page scripts as "Android" and adds the token header.
        // go(null) starts with no URL because the content is supplied by loadData below.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webRelative, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .closeIndicator()
                .setWebLayout(new NestedScrollWebView(activity))
                .interceptUnkownUrl()
                .addJavascriptInterface("Android", new WebJavaScriptUtil(activity))
                .additionalHttpHeader("token", AppConfig.token)
                .createAgentWeb()
                .ready()
                .go(null);

        // Turns off the overscroll glow and drops any hardware or software layer on the web view.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE, null);
        // Starts on the description HTML, matching the first radio option.
        agentWeb.getUrlLoader().loadData(base64(detailsEntity.getGoods().getGoods_desc()), "text/html; charset=UTF-8", "base64");

        detailsRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch reloads the whole HTML from the entity; any id other than these two
                // leaves the page unchanged.
                switch (checkedId) {
                    case R.id.details_r1:
                        agentWeb.getUrlLoader().loadData(base64(detailsEntity.getGoods().getGoods_desc()), "text/html; charset=UTF-8", "base64");
                        break;
                    case R.id.details_r2:
                        agentWeb.getUrlLoader().loadData(base64(detailsEntity.getProperties()), "text/html; charset=UTF-8", "base64");
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Selects the host's tab at index 2 when the comment row is tapped.
     */
    @OnClick(R.id.pj_lin)
    public void pjClick() {
        ((CommodityDetailsActivity) activity).tabLayout
                .getTabAt(2).select();
    }

    /**
     * Delegates to the host's add-to-cart flow, which ends in onResult once its dialog closes.
     */
    @OnClick(R.id.details_top_lin4)
    public void chooseClick() {
        ((CommodityDetailsActivity) activity).addCarClick();
    }

    @OnClick(R.id.details_top_shop_top_lin)
    public void shopTopClick() {
        // Opens the shop's index page in WebActivity; skipped while no entity is loaded.
        if (detailsEntity != null) {
            startActivity(new Intent(getActivity(), WebActivity.class)
                    .putExtra("url", detailsEntity.getShop().getIndex_url()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the large pager position back to a picture: with 4 pictures the start page 120
        // gives 120 % 4 + 1 = 1, shown as "1 / 4", and page 123 shows "4 / 4".
        bannerPositionTv.setText((position % pictureCount + 1) + " / " + pictureCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFlagChanged(boolean detailShown) {
        // True shows the details state and stops the host pager from changing tabs by swiping;
        // false reverses both.
        if (detailShown) {
            animateBottomBar(true);
            ((CommodityDetailsActivity) activity).viewPager.setPagingEnabled(false);
        } else {
            animateBottomBar(false);
            ((CommodityDetailsActivity) activity).viewPager.setPagingEnabled(true);
        }
    }

    /** HTML as loadData takes it: in base64, so that a '#' or '%' in it stays text. */
    static String base64(String html) {
        // NO_WRAP keeps the encoded text on one line; a null input passes through as null.
        return html == null ? null : Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Runs a 200 ms linear animation from 0 to max, the dp_44 dimension in pixels. When
     * detailShown, the tab bar's bottom margin grows from 0 to max while the bottom title's top
     * margin shrinks from max to 0; otherwise the two swap. E.g. with max 132 at value 30, shown
     * gives margins 30 and 102, hidden gives 102 and 30.
     */
    private void animateBottomBar(final boolean detailShown) {
        final View tabLayoutView = ((CommodityDetailsActivity) activity).tabLayout;
        final View bottomTitleView = ((CommodityDetailsActivity) activity).bottomTitleTv;
        final int max = getResources().getDimensionPixelOffset(R.dimen.dp_44);
        ValueAnimator animator = ValueAnimator.ofInt(0, max);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes each animated value an Integer, so the cast is safe here.
                int value = (int) animation.getAnimatedValue();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayoutView.getLayoutParams();
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomTitleView.getLayoutParams();

                if (detailShown) {
                    params.setMargins(0, 0, 0, value);
                    params2.setMargins(0, max - value, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, max - value);
                    params2.setMargins(0, value, 0, 0);
                }

                // The params are mutated in place, so they are set back on each view to make it
                // lay out again with the new margins.
                tabLayoutView.setLayoutParams(params);
                bottomTitleView.setLayoutParams(params2);
            }
        });
        animator.start();
    }

    @Override
    public void onResult(String summary) {
        // An empty summary falls back to the prompt to choose a spec.
        if (!TextUtils.isEmpty(summary)) {
            chooseDataTv.setText("已选  " + summary);
        } else {
            chooseDataTv.setText("请选择规格参数");
        }
        // The cart badge reads the app-wide cart count, hiding the badge when it is zero or less.
        if (AppConfig.cartNumber > 0) {
            ((CommodityDetailsActivity) activity).carNumberTv.setVisibility(View.VISIBLE);
            ((CommodityDetailsActivity) activity).carNumberTv.setText(AppConfig.cartNumber + "");
        } else {
            ((CommodityDetailsActivity) activity).carNumberTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Forwards the fragment's resume and pause to the web view so its page timers and media
        // follow the fragment.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed and its cache cleared while the view hierarchy still exists,
        // before the base class tears it down.
        agentWeb.getWebLifeCycle().onDestroy();
        agentWeb.clearWebCache();
        super.onDestroyView();
    }
}

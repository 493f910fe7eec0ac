/*
 * Shows one product, whose id comes from the Intent. loadData fetches the details through
 * SortPresenter behind a loading dialog. It then gives the same entity to the three tab fragments
 * as their "data" argument and builds the tabbed pager. The stored details gate the service,
 * collection and add-to-cart actions, which do nothing until a load has succeeded. The collection
 * state is kept in details' sc value as "1" or "0", and the cart badge is refreshed from
 * AppConfig.cartNumber on every resume.
 */
package com.jk.jingkehui.ui.activity.sort;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.BaseFragmentActivity;
import com.jk.jingkehui.ui.activity.shop.ShopActivity;
import com.jk.jingkehui.ui.adapter.TabFragmentPagerAdapter;
import com.jk.jingkehui.ui.callback.StringListener;
import com.jk.jingkehui.ui.dialog.CommodityDialog;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.fragment.CommodityDetailsFragment;
import com.jk.jingkehui.ui.fragment.CommodityEvaluateFragment;
import com.jk.jingkehui.ui.fragment.CommodityWebFragment;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.NoSlidingViewPager;
import com.jk.jingkehui.ui.view.tablayout.TabLayout;
import com.jk.jingkehui.utils.QQUtils;
import com.jk.jingkehui.utils.ToastUtils;

public class CommodityDetailsActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.collection_tv)
    IconTextView collectionTv;
    @BindView(R.id.car_number_tv)
    public TextView carNumberTv;
    @BindView(R.id.car_relative)
    RelativeLayout carRelative;
    @BindView(R.id.add_car_tv)
    TextView addCarTv;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.bottom_title_tv)
    public TextView bottomTitleTv;
    @BindView(R.id.view_pager)
    public NoSlidingViewPager viewPager;
    /**
     * Parallel to tabFragments: title i labels fragment i, so the two arrays must keep the same
     * length and order.
     */
    String[] tabTitles = new String[]{"商品", "详情", "评价"};
    /**
     * The fragments are created with the activity, but they get their arguments only after the
     * details arrive.
     */
    Fragment[] tabFragments = new Fragment[]{new CommodityDetailsFragment(), new CommodityWebFragment(), new CommodityEvaluateFragment()};

    private String commodityId;
    LoadingDialog loadingDialog;
    private SortPresenter presenter;
    /**
     * Null until the details request succeeds; the click handlers below check it before acting.
     */
    CommodityDetailsEntity details;
    /**
     * Built on the first add-to-cart tap and then reused for later taps.
     */
    public CommodityDialog commodityDialog;
    /**
     * Read only when the dialog is first built, so a listener set after that does not reach the
     * existing dialog.
     */
    private StringListener dismissListener;

    @Override
    protected final void initComponents() {
        commodityId = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this);
        presenter = new SortPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_commodity_details);
        setBackButton(titleBarLeftTv);
    }

    @Override
    protected final void loadData() {
        // The callback dismisses the dialog first, on success and on failure alike.
        loadingDialog.show();
        presenter.getCommodityDetailsApi(commodityId, (success, data, message) -> {
            CommodityDetailsEntity entity = (CommodityDetailsEntity) data;
            loadingDialog.dismiss();
            if (success) {
                details = entity;
                // Each fragment gets its own Bundle, but they all carry the same entity object.
                for (Fragment fragment : tabFragments) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", entity);
                    fragment.setArguments(bundle);
                }
                // The pager is attached only after every fragment has its arguments.
                viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments));
                // A limit equal to the tab count keeps all three fragments alive while switching
                // tabs.
                viewPager.setOffscreenPageLimit(tabTitles.length);
                tabLayout.setupWithViewPager(viewPager);
                // "1" means collected and shows the filled icon in blue; any other value leaves
                // the icon as the layout sets it.
                if (entity.getSc().equals("1")) {
                    collectionTv.setText(getResources().getString(R.string.details_sc_ok_icon));
                    collectionTv.setTextColor(getResources().getColor(R.color.colorBlue));
                }
            } else
                ToastUtils.showShort(message);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AppConfig.cartNumber is static and read on every resume, so the badge updates after
        // returning from the cart screen.
        if (AppConfig.cartNumber > 0) {
            carNumberTv.setVisibility(View.VISIBLE);
            // The + "" turns the count into a string; setText with an int would be taken as a
            // resource id.
            carNumberTv.setText(AppConfig.cartNumber + "");
        } else {
            carNumberTv.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转qq
     */
    @OnClick(R.id.service_tv)
    public void serviceClick() {
        // Both the service QQ number and the service phone number come from the loaded shop data.
        if (details != null)
            QQUtils.QQClientAvailable(this, details.getShop().getService_qq(), details.getShop().getService_mobile());
    }

    /**
     * 收藏商品
     */
    @OnClick(R.id.collection_tv)
    public void scClick() {
        if (details != null)
            presenter.getCommodityCollectionApi(commodityId, (success, data, message) -> {
                if (success) {
                    if (details.getSc().equals("1")) {
                        details.setSc("0");
                        collectionTv.setText(getResources().getString(R.string.details_sc_no_icon));
                        collectionTv.setTextColor(getResources().getColor(R.color.colorGreyMedium));
                    } else {
                        details.setSc("1");
                        collectionTv.setText(getResources().getString(R.string.details_sc_ok_icon));
                        collectionTv.setTextColor(getResources().getColor(R.color.colorBlue));
                    }
                } else ToastUtils.showShort(message);
            });
    }

    /**
     * 跳转购物车
     */
    @OnClick(R.id.car_linear)
    public void carClick() {
        startActivity(new Intent(this, ShopActivity.class));
    }

    /**
     * 加入购物车
     */
    @OnClick(R.id.add_car_tv)
    public void addCarClick() {
        if (details != null) {
            if (commodityDialog == null) {
                String shopPrice = details.getGoods().getShop_price();
                // Promote price wins when it is non-empty and parses above zero. For example,
                // "0.00" falls back to the shop price, while "89.5" is used as it is.
                String price = !TextUtils.isEmpty(details.getGoods().getPromote_price()) && Double.parseDouble(details.getGoods().getPromote_price()) > 0 ? details.getGoods().getPromote_price() : shopPrice;
                commodityDialog = new CommodityDialog(this, details.getSpecification(), details.getGoods().getGoods_thumb(), price, details.getGoods().getGoods_id(), presenter);
                commodityDialog.setOnDialogDismissListener(dismissListener);
            }
            commodityDialog.show();
        }
    }

    /**
     * 设置对话框回调
     *
     * @param listener 回调
     */
    public void setOnDialogDismissListener(StringListener listener) {
        // Takes effect only if this is set before the first add-to-cart tap builds the dialog.
        dismissListener = listener;
    }

    /**
     * 销毁订阅事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancelled details request would otherwise leave the dialog open.
        loadingDialog.dismiss();
        presenter.unSubscribe();
    }
}

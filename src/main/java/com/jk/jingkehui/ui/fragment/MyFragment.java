/*
 * Builds the account tab: after inflating the layout, it fills three rows with generated item
 * views (four order states, three wallet values, four tools). Each time the fragment is resumed or
 * shown, it fetches the user's data through MyPresenter and writes it into the header, the
 * counters, the wallet values, the order badges and an ad banner. The fetched MyEntity is kept in
 * entity, and the click handlers that read it do nothing until a successful response has stored
 * it. createItemView tags each item so clickListener can route a tap by tag and loadData can find
 * each badge by that tag plus "number". initData must have run before loadData, which uses
 * presenter and loadingDialog.
 */
package com.jk.jingkehui.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.MyEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.login.RegisterActivity;
import com.jk.jingkehui.ui.activity.my.AddressActivity;
import com.jk.jingkehui.ui.activity.my.BalanceActivity;
import com.jk.jingkehui.ui.activity.my.CollectGoodsActivity;
import com.jk.jingkehui.ui.activity.my.CollectShopActivity;
import com.jk.jingkehui.ui.activity.my.OderActivity;
import com.jk.jingkehui.ui.activity.my.OpinionActivity;
import com.jk.jingkehui.ui.activity.my.RecordActivity;
import com.jk.jingkehui.ui.activity.my.RedPacketsActivity;
import com.jk.jingkehui.ui.activity.my.SettingActivity;
import com.jk.jingkehui.ui.activity.my.UserDataActivity;
import com.jk.jingkehui.ui.activity.my.WalletActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.utils.GlideCircleTransform;
import com.jk.jingkehui.utils.QQUtils;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MyFragment extends BaseFragment {

    @BindView(R.id.lin_layout)
    LinearLayout linLayout;
    @BindView(R.id.avatar_img)
    ImageView avatarImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.attention_commodity_number_tv)
    TextView attentionCommodityNumberTv;
    @BindView(R.id.attention_shop_number_tv)
    TextView attentionShopNumberTv;
    @BindView(R.id.notes_number_tv)
    TextView notesNumberTv;
    @BindView(R.id.ad_img)
    ImageView adImg;
    @BindView(R.id.order_lin)
    LinearLayout orderLin;
    @BindView(R.id.wallet_lin)
    LinearLayout walletLin;

    @BindView(R.id.tool_lin)
    LinearLayout toolLin;

    /**
     * Wallet value views, assigned by createItemView while building the items tagged wallet0,
     * wallet1 and wallet2 and written by loadData, so they stay null until createContentView has
     * run.
     */
    private TextView moneyTv;
    private TextView bonusTv;
    private TextView pointsTv;
    private MyPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Last value passed to onHiddenChanged; onResume reads it so that a hidden tab does not fetch.
     */
    private boolean hidden;
    /**
     * Last successful response; null until the first one arrives, which keeps the data-dependent
     * click handlers inert.
     */
    private MyEntity entity;


    /**
     * These arrays are read index by index in createContentView's loop, so orderIcons, orderNames,
     * toolIcons and toolNames need four entries each and walletNames three, since i runs from 0 to
     * 3 and the wallet row stops at 2.
     */
    private int[] orderIcons = {
            R.string.string_my_payment_icon,
            R.string.string_my_delivery_icon, R.string.string_my_take_icon,
            R.string.string_my_achieve_icon
    };
    private int[] orderNames = {
            R.string.string_my_payment_name,
            R.string.string_my_delivery_name, R.string.string_my_take_name,
            R.string.string_my_achieve_name
    };

    private int[] walletNames = {
            R.string.string_my_balance_name,
            R.string.string_my_red_name, R.string.string_my_integral_name
    };

    private int[] toolIcons = {
            R.string.string_my_address_icon,
            R.string.string_my_paw_icon, R.string.string_my_opinion_icon,
            R.string.string_my_service_icon
    };
    private int[] toolNames = {
            R.string.string_my_address_name,
            R.string.string_my_paw_name, R.string.string_my_opinion_name,
            R.string.string_my_service_name
    };


    @OnClick(R.id.setting_tv)
    public void settingClick() {
        openActivity(SettingActivity.class);
    }

    @OnClick(R.id.user_data_lin)
    public void userDataClick() {
        if (entity != null) {
            // Passing MyEntity as an extra compiles only because it is Serializable or Parcelable,
            // so that must stay true if the entity changes.
            openActivityWithIntent(new Intent().putExtra("data", entity), UserDataActivity.class);
        }
    }

    @OnClick(R.id.sign_tv)
    public void signClick() {
        this.openActivityWithIntent(new Intent().putExtra("url", "https://www.shop.example/index.php?c=app&a=qiandao"), WebActivity.class);
    }

    @OnClick(R.id.attention_commodity_number_tv)
    public void collectGoodsClick() {
        openActivity(CollectGoodsActivity.class);
    }

    @OnClick(R.id.attention_shop_number_tv)
    public void collectShopClick() {
        openActivity(CollectShopActivity.class);
    }

    @OnClick(R.id.notes_number_tv)
    public void recordClick() {
        openActivity(RecordActivity.class);
    }

    @OnClick(R.id.order_relative)
    public void orderClick() {
        openActivity(OderActivity.class);
    }

    @OnClick(R.id.wallet_title_lin)
    public void walletClick() {
        if (entity != null) {
            openActivityWithIntent(new Intent().putExtra("data", entity), WalletActivity.class);
        }
    }

    @OnClick(R.id.ad_img)
    public void adClick() {
        // A successful response can carry no center_ad, so both checks are needed before reading
        // its app link.
        if (entity != null && entity.getCenter_ad() != null) {
            WebJavaScriptUtil webJavaScriptUtil = new WebJavaScriptUtil(activity);
            webJavaScriptUtil.AppLinkIntent(entity.getCenter_ad().getApp_link());
        }
    }

    /**
     * Routes taps on the generated row items by the tag createItemView gave them; before entity is
     * loaded every tap is ignored, even for items that don't read it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (entity == null) {
                return;
            }
            switch (view.getTag().toString()) {
                // Each order item opens the order list with an index one higher than its position:
                // order0 gives index 1 and order3 gives index 4.
                case "order0":
                    openActivityWithIntent(new Intent().putExtra("index", 1), OderActivity.class);
                    break;
                case "order1":
                    openActivityWithIntent(new Intent().putExtra("index", 2), OderActivity.class);
                    break;
                case "order2":
                    openActivityWithIntent(new Intent().putExtra("index", 3), OderActivity.class);
                    break;
                case "order3":
                    openActivityWithIntent(new Intent().putExtra("index", 4), OderActivity.class);
                    break;
                case "wallet0":
                    // The balance screen receives the money value from the last response.
                    openActivityWithIntent(new Intent().putExtra("money", entity.getMoney()), BalanceActivity.class);
                    break;
                case "wallet1":
                    openActivity(RedPacketsActivity.class);
                    break;
                case "wallet2":
                    break;
                case "tool0":
                    openActivity(AddressActivity.class);
                    break;
                case "tool1":
                    openActivityWithIntent(new Intent().putExtra("type", 1), RegisterActivity.class);
                    break;
                case "tool2":
                    openActivity(OpinionActivity.class);
                    break;
                case "tool3":
                    //联系客服
                    if (entity != null) {
                        // The service QQ number and mobile from the response are handed to QQUtils
                        // together.
                        QQUtils.QQClientAvailable(activity, entity.getService_qq(), entity.getService_mobile());
                    }

                    break;
            }
        }
    };


    @Override
    protected final void initData() {
        presenter = new MyPresenter();
        // Shown here and dismissed by loadData's callback on success and on failure alike.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    @Override
    protected final View createContentView() {
        View view = inflateView(R.layout.fragment_my);
        WindowManagerUtil.setStatusBarPaddingTop(linLayout, activity);
        // The ad banner keeps a 4:1 ratio of its width, taken as window width less 40dp: on a
        // 1080px window at density 3 that is 1080 − 120 = 960, so the height is 240. The height is
        // set on the existing params object, which the view reads when it is laid out.
        int width = WindowManagerUtil.getWindowWidth() - DensityUtil.dp2px(40);
        ViewGroup.LayoutParams layoutParams = adImg.getLayoutParams();
        layoutParams.height = (int) (width * 0.25f);

        //初始化view
        for (int i = 0; i < 4; i++) {
            // One pass fills all three rows; the i < 3 check keeps the wallet row to its three
            // entries.
            orderLin.addView(createItemView("order" + i, orderIcons[i], orderNames[i]));
            if (i < 3) {
                walletLin.addView(createItemView("wallet" + i, -1, walletNames[i]));
            }
            toolLin.addView(createItemView("tool" + i, toolIcons[i], toolNames[i]));
        }

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        // onResume also runs while the fragment is hidden, so the stored hidden flag decides
        // whether to fetch.
        super.onResume();
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Builds one row item; weight 1 on each item spreads them evenly along the row. An iconIntId
     * of -1 turns the icon text into a larger black value display and, for the wallet tags, stores
     * it in moneyTv, bonusTv or pointsTv. Any other id is a string resource shown as the icon. The
     * badge view is tagged with the item tag plus "number", for example "order2number", which is
     * how loadData finds it.
     */
    private View createItemView(String tag, int iconIntId, int nameIntId) {
        // Inflated with no parent, so the layout params are set by hand below.
        View view = layoutInflater.inflate(R.layout.item_my_view, null);
        TextView iconTextView = view.findViewById(R.id.item_my_icon_tv);
        TextView nameTextView = view.findViewById(R.id.item_my_name_tv);
        TextView numberTv = view.findViewById(R.id.item_my_number_tv);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        view.setLayoutParams(layoutParams);
        if (iconIntId == -1) {
            iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_17));
            iconTextView.setTextColor(getResources().getColor(R.color.colorBlack));
            if (tag.equals("wallet0")) {
                moneyTv = iconTextView;
            } else if (tag.equals("wallet1")) {
                bonusTv = iconTextView;
            } else if (tag.equals("wallet2")) {
                pointsTv = iconTextView;
            }
        } else {
            iconTextView.setText(getResources().getString(iconIntId));
        }
        nameTextView.setText(getResources().getString(nameIntId));
        view.setOnClickListener(clickListener);
        numberTv.setTag(tag + "number");
        view.setTag(tag);
        return view;
    }

    private void loadData() {
        // The loading dialog is dismissed on every response, and the response is cast to MyEntity
        // before success is checked.
        presenter.getMyDataApi(new RxView() {
            @Override
            public void onResponse(boolean successful, Object response, String message) {
                MyEntity myEntity = (MyEntity) response;
                loadingDialog.dismissDelayed();
                if (successful) {
                    // Storing entity here is what enables the click handlers that wait for data.
                    entity = myEntity;
                    ((GlideRequests) Glide.with(activity)).load(myEntity.getAvatar())
                            .centerCrop().transform(new GlideCircleTransform()).into(avatarImg);
                    nameTv.setText(myEntity.getNickname());
                    // Each counter text is the count followed by a label, and the sp_17 size span
                    // covers only the count's characters: a count of "12" gives a span from 0 to
                    // 2.
                    TextViewUtils.seTextSizeSpan(attentionCommodityNumberTv, myEntity.getCollection_num() + getResources().getString(R.string.string_my_attention_commodity),
                            R.dimen.sp_17, 0, myEntity.getCollection_num().length());
                    TextViewUtils.seTextSizeSpan(attentionShopNumberTv, myEntity.getCollection_shop_num() + getResources().getString(R.string.string_my_attention_shop),
                            R.dimen.sp_17, 0, myEntity.getCollection_shop_num().length());
                    TextViewUtils.seTextSizeSpan(notesNumberTv, myEntity.getHistory_num() + getResources().getString(R.string.string_my_notes),
                            R.dimen.sp_17, 0, myEntity.getHistory_num().length());
                    moneyTv.setText("¥ " + myEntity.getMoney());
                    bonusTv.setText(myEntity.getBonus());
                    pointsTv.setText(myEntity.getPoints());

                    //订单
                    TextView temporaryTv;
                    // Each order badge shows its count when it is above zero and is set to GONE at
                    // zero; the null check covers a row without that tag. order0 uses not_pays,
                    // order1 not_fahuos, order2 not_shouhuos and order3 not_comment.
                    if ((temporaryTv = orderLin.findViewWithTag("order0" + "number")) != null) {
                        if (myEntity.getNot_pays() > 0) {
                            temporaryTv.setVisibility(View.VISIBLE);
                            temporaryTv.setText(String.valueOf(myEntity.getNot_pays()));
                        } else {
                            temporaryTv.setVisibility(View.GONE);
                        }
                    }
                    if ((temporaryTv = orderLin.findViewWithTag("order1" + "number")) != null) {
                        if (myEntity.getNot_fahuos() > 0) {
                            temporaryTv.setVisibility(View.VISIBLE);
                            temporaryTv.setText(String.valueOf(myEntity.getNot_fahuos()));
                        } else {
                            temporaryTv.setVisibility(View.GONE);
                        }
                    }

                    if ((temporaryTv = orderLin.findViewWithTag("order2" + "number")) != null) {
                        if (myEntity.getNot_shouhuos() > 0) {
                            temporaryTv.setVisibility(View.VISIBLE);
                            temporaryTv.setText(String.valueOf(myEntity.getNot_shouhuos()));
                        } else {
                            temporaryTv.setVisibility(View.GONE);
                        }
                    }
                    if ((temporaryTv = orderLin.findViewWithTag("order3" + "number")) != null) {
                        if (myEntity.getNot_comment() > 0) {
                            temporaryTv.setVisibility(View.VISIBLE);
                            temporaryTv.setText(String.valueOf(myEntity.getNot_comment()));
                        } else {
                            temporaryTv.setVisibility(View.GONE);
                        }
                    }
                    //显示广告
                    if (myEntity.getCenter_ad() == null || TextUtils.isEmpty(myEntity.getCenter_ad().getAd_code())) {
                        adImg.setVisibility(View.GONE);
                    } else {
                        adImg.setVisibility(View.VISIBLE);
                        ((GlideRequests) Glide.with(activity)).load(myEntity.getCenter_ad().getAd_code()).centerCrop().into(adImg);
                    }
                } else {
                    // On failure, entity and every view keep their previous values and only the
                    // message is shown.
                    ToastUtils.showShort(message);
                }
            }
        });
    }
}

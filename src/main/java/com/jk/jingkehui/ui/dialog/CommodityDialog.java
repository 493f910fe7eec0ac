/*
 * Bottom dialog for picking a product's specification values and a quantity, then adding the
 * product to the cart. The constructor binds the views, loads the image and price, and lists the
 * specification entries in a RecyclerView whose height is capped at half the window. When a choice
 * changes, onResult(boolean) sends the current selections to the presenter to refresh the price,
 * the working days and the adapter options. addCarClick sends the same selections with the
 * quantity, and a successful add stores the cart count and plays the parabola animation, whose end
 * callback onAction shows that count. On dismiss, the selection summary goes to the registered
 * StringListener.
 */
package com.jk.jingkehui.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.AddCarEntity;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.net.entity.CommodityOptionsEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.shop.ShopActivity;
import com.jk.jingkehui.ui.adapter.CommodityDialogAdapter;
import com.jk.jingkehui.ui.callback.ActionListener;
import com.jk.jingkehui.ui.callback.BooleanListener;
import com.jk.jingkehui.ui.callback.IndexedStringListener;
import com.jk.jingkehui.ui.callback.StringListener;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.ParabolaView;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数
 *
 */

public class CommodityDialog extends BaseBottomDialog implements DialogInterface.OnDismissListener, BooleanListener, IndexedStringListener, ActionListener {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.parameter_name)
    TextView parameterName;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.parameter_choose)
    TextView parameterChoose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.details_car_icon_tv)
    IconTextView detailsCarIconTv;
    @BindView(R.id.car_number_tv)
    TextView carNumberTv;
    @BindView(R.id.parabola_view)
    ParabolaView parabolaView;

    private String goodsId;
    private String imageUrl;
    private String price;
    /**
     * The same list is given to the adapter, and addCarClick and onResult read the choices stored
     * on its entries.
     */
    private List<CommodityDetailsEntity.SpecificationData> specifications;

    private SortPresenter presenter;
    private NumberEditDialog numberEditDialog;

    private Gson gson;
    /**
     * Half the window height in pixels, set in the constructor; the list is clamped to it while
     * measuring.
     */
    private float maxListHeight;

    CommodityDialogAdapter adapter;

    @OnClick(R.id.close_tv)
    public void closeClick() {
        dismiss();
    }

    @OnClick(R.id.minus_tv)
    public void minusClick() {
        String value = numberTv.getText().toString();
        // An empty quantity is read as 2, so one tap gives 1. A value of 1 stays unchanged, which
        // keeps the minimum at 1.
        int number = Integer.parseInt(TextUtils.isEmpty(value) ? "2" : value);
        if (number > 1) {
            number -= 1;
            numberTv.setText(String.valueOf(number));
        }
    }

    /**
     * Fills an empty quantity with "1" so the edit dialog never opens blank. The edit dialog is
     * built once and reused, and its value comes back through onResult(int, String) with
     * position 0.
     */
    @OnClick(R.id.number_tv)
    public void numberClick() {
        String number = numberTv.getText().toString();
        if (TextUtils.isEmpty(number)) {
            numberTv.setText("1");
            number = "1";
        }
        if (numberEditDialog == null) {
            numberEditDialog = new NumberEditDialog(context);
            numberEditDialog.setOnNumberEditListener(this);
        }
        numberEditDialog.setValue(0, number);
        numberEditDialog.show();
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        String value = numberTv.getText().toString();
        // An empty quantity is read as 0, so one tap gives 1. The count stops at 999, the same cap
        // NumberEditDialog applies.
        int number = Integer.parseInt(TextUtils.isEmpty(value) ? "0" : value);
        if (number < 999) {
            number += 1;
            numberTv.setText(String.valueOf(number));
        }
    }

    @OnClick(R.id.car_relative)
    public void carClick() {
        // Opens the cart screen and closes this dialog.
        context.startActivity(new Intent(context, ShopActivity.class));
        dismiss();
    }

    @OnClick(R.id.add_car_tv)
    public void addCarClick() {
        String number = numberTv.getText().toString();
        // An empty quantity stops with a toast before any map is built.
        if (!TextUtils.isEmpty(number)) {
            // LinkedHashMap keeps the JSON keys in specification order.
            Map<String, String> map = new LinkedHashMap<>();
            // Every entry that has values must have a choice. The first entry without one stops
            // the loop with a toast naming it, and nothing is sent.
            for (CommodityDetailsEntity.SpecificationData entity : specifications) {
                if (TextUtils.isEmpty(entity.getChooseStr()) && entity.getValues().size() > 0) {
                    ToastUtils.showShort("请选择" + entity.getName());
                    return;
                }

                // The two attribute types compared here are keyed by their type string, and all
                // others by the chosen value's id. A later entry with the same key overwrites an
                // earlier one.
                if (entity.getAttr_type().equals("zhujing") || entity.getAttr_type().equals("qiujing")) {
                    // Keys and values are percent-encoded with Uri.encode here, unlike the map
                    // built in onResult.
                    map.put(Uri.encode(entity.getAttr_type(), "utf-8"), Uri.encode(entity.getChooseStr(), "utf-8"));
                } else {
                    map.put(Uri.encode(entity.getChooseId(), "utf-8"), Uri.encode(entity.getChooseStr(), "utf-8"));
                }

            }
            String paramsJson = gson.toJson(map);

            presenter.postAddCarApi(goodsId, paramsJson, numberTv.getText().toString(), new RxView<AddCarEntity>() {
                @Override
                public void onResponse(boolean isSuccess, AddCarEntity response, String msg) {
                    if (isSuccess) {
                        // The server's cart count is kept in AppConfig and persisted under
                        // "total_number" before the animation starts, so onAction can read it when
                        // the animation ends.
                        AppConfig.cartNumber = response.getCart_number();
                        SharedPreferencesUtils.setParam("total_number", AppConfig.cartNumber);
                        parabolaView.playAnimation();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        } else {
            ToastUtils.showShort("请填写数量!");
        }
    }

    public CommodityDialog(Context context,List<CommodityDetailsEntity.SpecificationData> specifications,String imageUrl,String price,String goodsId,SortPresenter presenter) {
        // ButterKnife.bind must run before any bound view below is used.
        super(context, R.layout.dialog_commodity);
        this.goodsId=goodsId;
        this.imageUrl=imageUrl;
        this.price=price;
        this.specifications=specifications;
        this.presenter=presenter;

        ButterKnife.bind(this);
        setWidth(WindowManagerUtil.getWindowWidth());
        setBottomLayout();

        gson = new Gson();

        maxListHeight = WindowManagerUtil.getWindowHeight() * 0.5f;

        ((GlideRequests) Glide.with(this.context)).load(imageUrl).centerCrop().into(img);
        parameterName.setText("¥" + price);
        adapter = new CommodityDialogAdapter(specifications, this);

        // Before each measure, if the list last measured taller than maxListHeight, its layout
        // height is fixed at that cap. For example, a 1920-pixel window stops the list at 960.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                if (recyclerView.getMeasuredHeight() > maxListHeight) {
                    recyclerView.getLayoutParams().height = (int) maxListHeight;
                }
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        });
        recyclerView.addItemDecoration(new SpacesItemDecoration(1,R.color.colorLine));
        recyclerView.setAdapter(adapter);
        // The animation's end is delivered to onAction.
        parabolaView.setAnimationEndListener(this);
        // Posted so it runs after layout, when the cart count view has a real position. The end
        // point takes x from the window location and y from the view's bottom.
        carNumberTv.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                carNumberTv.getLocationInWindow(location);
                //设置动画
                parabolaView.setEndPoint(location[0], carNumberTv.getBottom());
            }
        });
        setOnDismissListener(this);
    }

    /**
     * Rebuilds the selection map and summary from every entry with a choice. It uses the same key
     * rule as addCarClick, but without encoding and in a HashMap. For example, choices "A" and "B"
     * build "A / B / ", which is trimmed to "A / B".
     */
    @Override
    public void onResult(boolean notifyData) {
        Map<String, String> map = new HashMap<>();
        String summary = "";
        for (CommodityDetailsEntity.SpecificationData entity : specifications) {
            if (!TextUtils.isEmpty(entity.getChooseStr())) {
                summary += entity.getChooseStr() + " / ";

                if (entity.getAttr_type().equals("zhujing") || entity.getAttr_type().equals("qiujing")) {
                    map.put(entity.getAttr_type(), entity.getChooseStr());
                } else {
                    map.put(entity.getChooseId(), entity.getChooseStr());
                }

            }
        }

        if (!TextUtils.isEmpty(summary)) {
            // Removes the trailing separator; an empty summary is left empty.
            summary = summary.substring(0, summary.length() - " / ".length());
        }

        String paramsJson = gson.toJson(map);

        presenter.getCommodityParameterApi(goodsId, paramsJson, new RxView<CommodityOptionsEntity>() {
            @Override
            public void onResponse(boolean isSuccess, CommodityOptionsEntity response, String msg) {
                if (isSuccess) {
                    parameterName.setText("¥" + response.getPrice());
                    wordTv.setText(response.getDays() + "个工作日");
                    adapter.setOptions(response);
                    // On success the options are always replaced, but the list redraws only when
                    // the caller asks.
                    if (notifyData) adapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });


        // The summary is shown right away, before the request replies.
        parameterChoose.setText(summary);
    }

    /**
     * Receives the quantity confirmed in NumberEditDialog and shows the text as given.
     */
    @Override
    public void onResult(int position, String value) {
        // Only position 0 is ever used, so it is not checked.
        numberTv.setText(value);
    }

    /**
     * Runs when the parabola animation ends, and from show when the cart already holds items. It
     * reveals the count view if hidden and writes the current count.
     */
    @Override
    public void onAction() {
        if (carNumberTv.getVisibility() == View.INVISIBLE) {
            carNumberTv.setVisibility(View.VISIBLE);
        }
        carNumberTv.setText(AppConfig.cartNumber + "");
    }

    private StringListener dismissListener;

    public void setOnDialogDismissListener(StringListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show() {
        super.show();
        // Shows the stored count on opening, without waiting for an add.
        if (AppConfig.cartNumber > 0) onAction();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Hands the selection summary text to the listener, if one is set.
        if (dismissListener != null) dismissListener.onResult(parameterChoose.getText().toString());
    }
}

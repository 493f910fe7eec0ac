/*
 * Shows the shopping cart fetched from the server and lets the user tick, change the quantity of,
 * delete and settle goods. It has two modes. In normal mode, ticks are sent to the server as
 * is_checked, and the bottom button opens settlement after a balance check. In edit mode, ticks
 * are local editorChecked flags, and the bottom button deletes the ticked rec ids. Every
 * successful server change (tick, delete, quantity) calls loadCart, which rebuilds the grouped
 * list and refreshes the totals, the MainActivity badge, AppConfig.cartNumber and the
 * "total_number" preference.
 */
package com.jk.jingkehui.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.ShopEntity;
import com.jk.jingkehui.net.entity.ShopItemEntity;
import com.jk.jingkehui.net.entity.ShopListEntity;
import com.jk.jingkehui.net.presenter.SortPresenter;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.shop.SettlementActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.adapter.ShopAdapter;
import com.jk.jingkehui.ui.callback.IndexedStringListener;
import com.jk.jingkehui.ui.callback.ItemListener;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.NumberEditDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.SwipeMenuRecyclerView;
import com.jk.jingkehui.utils.ActivityUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * 购物车
 */
public class ShopFragment extends BaseFragment implements IndexedStringListener, ItemListener {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.icon_tv)
    IconTextView iconTv;
    @BindView(R.id.check_lin)
    LinearLayout checkLin;
    @BindView(R.id.ze_tv)
    TextView zeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    LoadingDialog loadingDialog;

    private SortPresenter sortPresenter;
    /**
     * Flat list the adapter shows: loadCart rebuilds it with one entry per shop, each holding that
     * shop's goods as sub-items.
     */
    private ArrayList<MultiItemEntity> items;
    private ShopAdapter shopAdapter;

    /**
     * Latest successful cart response. It stays null until the first load succeeds and is read by
     * the select, delete and settle handlers.
     */
    private ShopEntity shopEntity;
    /**
     * When true, row ticks are local flags and the bottom button deletes; when false, ticks go to
     * the server and the button settles.
     */
    private boolean editMode;
    /**
     * Sum of goods_number over editor-checked rows, not the number of rows: two ticked rows with
     * quantities 2 and 3 give 5.
     */
    private int selectedCount;
    private MainActivity mainActivity;
    private NumberEditDialog numberEditDialog;
    /**
     * Mirrors the last onHiddenChanged value so that onResume reloads only while the fragment is
     * shown.
     */
    private boolean hidden;

    /**
     * Swipe-menu delete of a single row, sent as its one rec id through deleteGoods.
     */
    @Override
    public final void onDelete(Object object) {
        ShopItemEntity shopItemEntity = (ShopItemEntity) object;
        deleteGoods(shopItemEntity.getRec_id());
    }


    /**
     * Opens the goods detail screen, passing goods_id under the "id" extra.
     */
    @Override
    public final void onOpen(Object object) {
        ShopItemEntity shopProductEntity = (ShopItemEntity) object;
        openActivityWithIntent(new Intent().putExtra("id", shopProductEntity.getGoods_id()), CommodityDetailsActivity.class);
    }

    @OnClick(R.id.title_bar_left_tv)
    public void leftClick() {
        activity.finish();
    }

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        if (editMode) {
            editMode = false;
            titleBarRightTv.setText("编辑");
            zeTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            // Leaving edit mode reloads the cart so that the settle count, price and check-all
            // icon come back from the server totals.
            loadCart();
        } else {
            editMode = true;
            titleBarRightTv.setText("完成");
            zeTv.setVisibility(View.GONE);
            moneyTv.setVisibility(View.GONE);
            // editMode is already true at this point, so the button reads "删除(0)" and the local
            // selection starts from zero.
            updateOkButton(0);
            updateCheckIcon(false);
            shopAdapter.notifyDataSetChanged();
        }
        // Runs after either branch so the adapter renders its rows for the new mode.
        shopAdapter.setEditMode(editMode);
    }

    /**
     * The check-all row toggles all local ticks in edit mode; in normal mode it asks the server to
     * tick or untick every row at once.
     */
    @OnClick(R.id.check_lin)
    public void linClick() {
        if (editMode) {
            selectAll(true);
        } else {
            String idStr = "";
            // Joins every rec id: ids 5 and 8 give "5,8,", and the trailing comma is cut to "5,8"
            // below. An empty cart leaves the string empty, so no request is sent.
            for (ShopListEntity shopListEntity : shopEntity.getShops()) {
                for (ShopItemEntity shopProductEntity : shopListEntity.getGoods_list()) {
                    idStr += shopProductEntity.getRec_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(idStr)) {
                idStr = idStr.substring(0, idStr.length() - 1);
                // Inverts the server's check_all: "1" sends "0" to untick all, and any other value
                // sends "1".
                String check = shopEntity.getTotal().getCheck_all().equals("1") ? "0" : "1";
                checkGoods(idStr, check);
            }
        }
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        if (editMode) {
            // Deletes only when at least one row is ticked, using the same comma-joined rec id
            // format as the check-all request.
            if (selectedCount > 0) {
                String idStr = "";
                for (ShopListEntity shopListEntity : shopEntity.getShops()) {
                    for (ShopItemEntity shopProductEntity : shopListEntity.getGoods_list()) {
                        if (shopProductEntity.isEditorChecked()) {
                            idStr += shopProductEntity.getRec_id() + ",";
                        }
                    }
                }
                if (!TextUtils.isEmpty(idStr)) {
                    idStr = idStr.substring(0, idStr.length() - 1);
                    deleteGoods(idStr);
                }
            }
        } else {
            // Settlement needs at least one server-checked item. The balance check runs first, and
            // only a successful check opens SettlementActivity; a failure shows the server
            // message.
            if (shopEntity != null && shopEntity.getTotal().getChecked_number() > 0) {
                loadingDialog.show();
                sortPresenter.getValidateBalanceApi(new RxView() {
                    @Override
                    public void onResponse(boolean success, Object object, String errorMessage) {
                        loadingDialog.dismiss();
                        if (success) {
                            openActivity(SettlementActivity.class);
                        } else {
                            ToastUtils.showShort(errorMessage);
                        }
                    }
                });
            } else {
                ToastUtils.showShort("请先选择结算商品");
            }
        }
    }

    /**
     * Builds the presenter, list and adapter that createContentView attaches. It also resolves the
     * MainActivity whose redDotTv loadCart updates, looking it up through ActivityUtils when the
     * host is another activity.
     */
    @Override
    protected final void initData() {
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = (MainActivity) ActivityUtils.getInstance().getActivity(MainActivity.class);
        }
        loadingDialog = new LoadingDialog(activity);
        sortPresenter = new SortPresenter();
        items = new ArrayList<>();
        shopAdapter = new ShopAdapter(items, this);
    }

    @Override
    protected final View createContentView() {
        View view = inflateView(R.layout.fragment_shop);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, activity);
        // The back button is shown only when the fragment was given arguments.
        if (getArguments() != null) {
            titleBarLeftTv.setVisibility(View.VISIBLE);
        }
        titleBarCenterTv.setText("购物车");
        titleBarRightTv.setText("编辑");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setTextSize(16f);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(shopAdapter);

        // Empty-state view; loadCart makes it visible after each response.
        TextViewUtils.setEmptyView(recyclerView, "购物车是空的");

        // Routes clicks on child views of goods rows to quantity and tick actions. Rows whose view
        // type is not 22 (the shop headers) are ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int type = adapter.getItemViewType(position);
                // 22: goods item rows
                if (type == 22) {
                    ShopItemEntity shopItemEntity = (ShopItemEntity) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.reduce_tv:
                            // Minus stops at 1: quantity 3 sends "2", and quantity 1 sends
                            // nothing. onResult posts the new value and then reloads the cart.
                            int numberR = Integer.parseInt(shopItemEntity.getGoods_number());
                            if (numberR > 1) {
                                numberR--;
                                onResult(position, String.valueOf(numberR));
                            }
                            break;
                        case R.id.number_edit_tv:
                            // The dialog is created once and reports back through onResult with
                            // the row position it was given.
                            if (numberEditDialog == null) {
                                numberEditDialog = new NumberEditDialog(activity);
                                numberEditDialog.setOnNumberEditListener(ShopFragment.this);
                            }
                            numberEditDialog.setValue(position, shopItemEntity.getGoods_number());
                            numberEditDialog.show();
                            break;
                        case R.id.add_tv:
                            int numberA = Integer.parseInt(shopItemEntity.getGoods_number());
                            // Plus stops at 999: quantity 998 sends "999", and quantity 999 sends
                            // nothing.
                            if (numberA < 999) {
                                numberA++;
                                onResult(position, String.valueOf(numberA));
                            }
                            break;
                        case R.id.icon_tv:
                            // In edit mode the tick flips only the local flag and recounts the
                            // selection; otherwise the inverted is_checked goes to the server,
                            // which triggers a reload.
                            if (editMode) {
                                shopItemEntity.setEditorChecked(!shopItemEntity.isEditorChecked());
                                adapter.notifyItemChanged(position);
                                selectAll(false);
                            } else {
                                boolean checked = shopItemEntity.getIs_checked().equals("1");
                                String check = checked ? "0" : "1";
                                checkGoods(shopItemEntity.getRec_id(), check);
                            }
                            break;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume, which also runs while the fragment is hidden, can skip the
        // reload.
        this.hidden = hidden;
        if (!hidden) {
            loadCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            loadCart();
        }
    }

    /**
     * Fetches the whole cart and redraws everything from the response. Every mutating request
     * calls it on success, so the server remains the source of totals.
     */
    void loadCart() {
        sortPresenter.getShoppingCartApi(new RxView() {
            @Override
            public void onResponse(boolean success, Object object, String errorMessage) {
                ShopEntity shopEntity = (ShopEntity) object;
                // Closes the loading dialog on every response, including the one deleteGoods and
                // okClick may have shown before a reload.
                loadingDialog.dismiss();
                if (success) {
                    ShopFragment.this.shopEntity = shopEntity;
                    // The bottom bar, badge, AppConfig.cartNumber and "total_number" change only
                    // when MainActivity's redDotTv exists. With items in the cart they carry
                    // total_number; otherwise they are reset to 0 and hidden.
                    if (shopEntity.getTotal().getTotal_number() > 0 && mainActivity.redDotTv != null) {
                        bottomLin.setVisibility(View.VISIBLE);
                        mainActivity.redDotTv.setVisibility(View.VISIBLE);
                        mainActivity.redDotTv.setText(shopEntity.getTotal().getTotal_number() + "");
                        AppConfig.cartNumber = shopEntity.getTotal().getTotal_number();
                        SharedPreferencesUtils.setParam("total_number", shopEntity.getTotal().getTotal_number());
                    } else {
                        if (mainActivity.redDotTv != null) {
                            bottomLin.setVisibility(View.GONE);
                            AppConfig.cartNumber = 0;
                            SharedPreferencesUtils.setParam("total_number", 0);
                            mainActivity.redDotTv.setVisibility(View.GONE);
                        }
                    }
                    // Edit mode recounts the local ticks on the new data. Normal mode shows the
                    // server totals: checked count, goods price and the check_all icon.
                    if (editMode) {
                        selectAll(false);
                    } else {
                        updateOkButton(shopEntity.getTotal().getChecked_number());
                        moneyTv.setText("¥" + shopEntity.getTotal().getGoods_price());

                        boolean checkAll = shopEntity.getTotal().getCheck_all().equals("1");
                        if (checkAll) {
                            updateCheckIcon(true);
                        } else {
                            updateCheckIcon(false);
                        }
                    }

                    // Regroups the data: each shop entry takes its goods as sub-items and is added
                    // once, and expandAll then shows all goods under their shop header.
                    items.clear();
                    for (ShopListEntity shopListEntity : shopEntity.getShops()) {
                        for (ShopItemEntity shopProductEntity : shopListEntity.getGoods_list()) {
                            shopListEntity.addSubItem(shopProductEntity);
                        }
                        items.add(shopListEntity);
                    }
                    shopAdapter.notifyDataSetChanged();
                    shopAdapter.expandAll();
                } else {
                    ToastUtils.showShort(errorMessage);
                }
                // Shown after both success and failure; the adapter displays it only when the list
                // has no rows.
                shopAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets is_checked for one rec id or a comma-joined list, without a loading dialog. Success
     * reloads the cart so that the totals come from the server.
     */
    private void checkGoods(String recId, String isChecked) {
        sortPresenter.postCheckGoodsApi(recId, isChecked, new RxView() {
            @Override
            public void onResponse(boolean success, Object object, String errorMessage) {
                if (success) {
                    loadCart();
                } else {
                    ToastUtils.showShort(errorMessage);
                }
            }
        });
    }

    /**
     * Accepts one rec id or a comma-joined list, shows the loading dialog, and reloads the cart on
     * success.
     */
    private void deleteGoods(String recId) {
        loadingDialog.show();
        sortPresenter.postDeleteGoodsApi(recId, new RxView() {
            @Override
            public void onResponse(boolean success, Object object, String errorMessage) {
                loadingDialog.dismiss();
                if (success) {
                    loadCart();
                } else {
                    ToastUtils.showShort(errorMessage);
                }
            }
        });
    }

    /**
     * 选择全部
     *
     * @param isOperation 对全部是否进行操作
     */
    private void selectAll(boolean isOperation) {
        // First pass: sums the quantities of ticked rows and notes whether any row is unticked. An
        // empty cart leaves selectedAll true and the count at 0.
        selectedCount = 0;
        boolean selectedAll = true;
        for (ShopListEntity shopListEntity : shopEntity.getShops()) {
            for (ShopItemEntity shopProductEntity : shopListEntity.getGoods_list()) {
                if (shopProductEntity.isEditorChecked()) {
                    selectedCount = selectedCount + Integer.parseInt(shopProductEntity.getGoods_number());
                } else {
                    selectedAll = false;
                }
            }
        }

        // With isOperation the state flips: if every row was ticked, all are unticked and the
        // count becomes 0; otherwise all are ticked and the count is recomputed. For rows of
        // quantity 2, 3 and 1 with the first two ticked, the first pass gives 5 and false, then
        // all rows are ticked and the count becomes 6.
        if (isOperation) {
            if (selectedAll) {
                selectedAll = false;
                for (ShopListEntity shopListEntity : shopEntity.getShops()) {
                    for (ShopItemEntity shopProductEntity : shopListEntity.getGoods_list()) {
                        shopProductEntity.setEditorChecked(false);
                    }
                }
                selectedCount = 0;
            } else {
                selectedAll = true;
                selectedCount = 0;
                for (ShopListEntity shopListEntity : shopEntity.getShops()) {
                    for (ShopItemEntity shopProductEntity : shopListEntity.getGoods_list()) {
                        shopProductEntity.setEditorChecked(true);
                        selectedCount = selectedCount + Integer.parseInt(shopProductEntity.getGoods_number());
                    }
                }
            }
            shopAdapter.notifyDataSetChanged();
        }
        // Both paths end here so that the button label and check-all icon match the final count.
        updateOkButton(selectedCount);
        updateCheckIcon(selectedAll);
    }

    /**
     * The icon glyph comes from a string resource: blue when everything is selected, grey
     * otherwise.
     */
    private void updateCheckIcon(boolean selectedAll) {
        if (selectedAll) {
            iconTv.setText(getResources().getString(R.string.string_choose_ok_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorBlue));
        } else {
            iconTv.setText(getResources().getString(R.string.string_choose_no_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorGreyMedium));
        }
    }

    /**
     * The label prefix depends on editMode, so callers must set editMode first. A count of 3 in
     * normal mode reads "去结算(3)" on blue; a count of 0 uses light grey.
     */
    private void updateOkButton(int number) {
        if (editMode) {
            okTv.setText("删除(" + number + ")");
        } else {
            okTv.setText("去结算(" + number + ")");
        }
        if (number > 0) {
            okTv.setBackgroundColor(getResources().getColor(R.color.colorBlue));
        } else {
            okTv.setBackgroundColor(getResources().getColor(R.color.colorGreyLight));
        }
    }

    /**
     * NumberEditDialog回调
     */
    @Override
    public final void onResult(int position, String numberStr) {
        // position indexes the adapter's expanded list, shop headers included, as passed from a
        // row click or from the dialog. numberStr is posted unchanged, and success reloads the
        // cart.
        ShopItemEntity shopProductEntity = (ShopItemEntity) shopAdapter.getItem(position);
        String recId = shopProductEntity.getRec_id();
        sortPresenter.postCarNumberApi(numberStr, recId, new RxView() {
            @Override
            public void onResponse(boolean success, Object object, String errorMessage) {
                if (success) {
                    loadCart();
                } else {
                    ToastUtils.showShort(errorMessage);
                }
            }
        });
    }
}

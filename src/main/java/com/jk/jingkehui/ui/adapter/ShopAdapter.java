/*
 * Renders a shopping list that mixes shop header rows (type 11, ShopListEntity) and goods rows
 * (type 22, ShopItemEntity), so each item's type decides which cast convert performs. Goods rows
 * switch between a normal mode, showing the quantity as text and the check state from is_checked,
 * and an edit mode, showing a quantity editor and the separate editor check state. setEditMode
 * flips the mode for all rows at once by rebinding them. Row taps and swipe-menu taps go to the
 * ItemListener, while the quantity and check controls are reported as child clicks.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.ShopItemEntity;
import com.jk.jingkehui.net.entity.ShopListEntity;
import com.jk.jingkehui.ui.callback.ItemListener;
import com.jk.jingkehui.ui.view.SwipeItemLayout;
import com.jk.jingkehui.utils.SpannableUtils;

import java.util.List;

public class ShopAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Cached from the first bound row's context and read by updateCheckIcon, which convert only
     * calls after this field has been set.
     */
    private Resources resources;
    /**
     * May be null; both click handlers check it before calling.
     */
    ItemListener listener;
    /**
     * Starts false, so rows bind in normal mode until setEditMode(true) is called.
     */
    private boolean editMode;

    public ShopAdapter(List<MultiItemEntity> data, ItemListener listener) {
        super(data);
        addItemType(11, R.layout.item_shop_title);
        addItemType(22, R.layout.item_shop);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (resources == null) {
            resources = mContext.getResources();
        }
        switch (helper.getItemViewType()) {
            case 11:
                ShopListEntity shopListEntity = (ShopListEntity) item;
                helper.setText(R.id.item_name_tv, shopListEntity.getShop_name());
                // A shop_id of "0" hides title_img (setGone with false); any other id shows it.
                if (shopListEntity.getShop_id().equals("0")) {
                    helper.setGone(R.id.title_img, false);
                } else {
                    helper.setGone(R.id.title_img, true);
                }
                break;
            case 22:
                ShopItemEntity shopItemEntity = (ShopItemEntity) item;
                ((GlideRequests) Glide.with(mContext)).load(shopItemEntity.getGoods_thumb()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
                helper.setText(R.id.name_tv, shopItemEntity.getGoods_name());
                helper.setText(R.id.content_tv, shopItemEntity.getGoods_attr());
                helper.setText(R.id.money_tv, SpannableUtils.textSizeSpan("¥" + shopItemEntity.getGoods_price(), 0, 1, R.dimen.sp_11));

                SwipeItemLayout itemView = (SwipeItemLayout) helper.itemView;
                // Listeners are set again on every bind so that a recycled row reports the goods
                // item it currently shows, not the one it was first bound to.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // A tap on the whole row reports the item through onOpen.
                            listener.onOpen(shopItemEntity);
                        }
                    }
                });
                // The swipe menu action reports onDelete, then closes the swipe even when no
                // listener is set.
                helper.getView(R.id.right_menu_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDelete(shopItemEntity);
                        }
                        itemView.close();
                    }
                });

                // Edit mode swaps which quantity view is visible: number_lin holding
                // number_edit_tv in edit mode, and number_tv with a quantity label otherwise.
                if (editMode) {
                    helper.setGone(R.id.number_lin, true);
                    helper.setGone(R.id.number_tv, false);
                    helper.setText(R.id.number_edit_tv, shopItemEntity.getGoods_number());
                } else {
                    helper.setGone(R.id.number_lin, false);
                    helper.setGone(R.id.number_tv, true);
                    helper.setText(R.id.number_tv, "数量：" + shopItemEntity.getGoods_number());
                }

                TextView iconTv = helper.getView(R.id.icon_tv);
                // Edit mode reads isEditorChecked, so ticks made while editing stay apart from the
                // is_checked flag, where only "1" counts as checked.
                if (editMode) {
                    if (shopItemEntity.isEditorChecked()) {
                        updateCheckIcon(iconTv, true);
                    } else {
                        updateCheckIcon(iconTv, false);
                    }
                } else {
                    if (shopItemEntity.getIs_checked().equals("1")) {
                        updateCheckIcon(iconTv, true);
                    } else {
                        updateCheckIcon(iconTv, false);
                    }
                }

                // Taps on these four children are reported through the adapter's item-child click
                // callback, not through the ItemListener.
                helper.addOnClickListener(R.id.number_edit_tv).addOnClickListener(R.id.reduce_tv)
                        .addOnClickListener(R.id.add_tv).addOnClickListener(R.id.icon_tv);
                break;
            default:
                break;
        }
    }

    private void updateCheckIcon(TextView tv, boolean checked) {
        if (checked) {
            tv.setText(resources.getString(R.string.string_choose_ok_icon));
            tv.setTextColor(resources.getColor(R.color.colorBlue));
        } else {
            tv.setText(resources.getString(R.string.string_choose_no_icon));
            tv.setTextColor(resources.getColor(R.color.colorGreyMedium));
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so each one picks up the new mode.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}

/*
 * Binds saved goods to item_collect_record. Each row shows a thumbnail, a name, a price with
 * enlarged digits, comment figures, a line of red tags and a selection icon that appears only in
 * edit mode. The edit flag is adapter state shared by every row. Each entry's own delete flag
 * picks the checked or the unchecked icon.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CollectRecordEntity;
import com.jk.jingkehui.utils.SpannableUtils;

public class CollectRecordAdapter extends BaseQuickAdapter<CollectRecordEntity, BaseViewHolder> {

    private boolean editMode;

    /**
     * Only stores the flag, so rows already on screen keep their old look until they are bound
     * again.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public CollectRecordAdapter() {
        super(R.layout.item_collect_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectRecordEntity item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getGoods_thumb()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name_tv, item.getGoods_name());

        String priceStr;
        // The promotional price is used only when it is non-empty and is not "0.00" or "0".
        // Otherwise the shop price is used, and either price is written as "¥…起".
        if (!TextUtils.isEmpty(item.getPromote_price()) && !item.getPromote_price().equals("0.00") && !item.getPromote_price().equals("0")) {
            priceStr = "¥" + item.getPromote_price() + "起";
        } else {
            priceStr = "¥" + item.getShop_price() + "起";
        }

        // The size span runs from index 1 to the length minus 1. For "¥12.50起" that covers "12.50"
        // and leaves both signs at normal size.
        helper.setText(R.id.item_money_tv, SpannableUtils.textSizeSpan(priceStr, 1, priceStr.length() - 1, R.dimen.sp_17));
        // The comment count is a string here. Null or "0" shows the no-comment text and clears the
        // favourable rate.
        if (item.getComment_count() == null || item.getComment_count().equals("0")) {
            helper.setText(R.id.item_pl_tv, "暂无评论");
            helper.setText(R.id.item_hp_tv, "");
        } else {
            helper.setText(R.id.item_pl_tv, item.getComment_count() + "条评论");
            helper.setText(R.id.item_hp_tv, "好评" + item.getFavorable_count() + "%");
        }

        LinearLayout tagLayout = helper.getView(R.id.item_tag_lin);
        // A recycled row still holds the tags of its last entry, so they are removed before the
        // new ones are added; null icons leave the line empty.
        tagLayout.removeAllViews();
        if (item.getIcons() != null) {
            for (String icon : item.getIcons()) {
                // The margins and padding are raw pixels, while the text size of 10 is in sp.
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLp.setMargins(5, 0, 5, 0);
                TextView textView = new TextView(mContext);
                textView.setText(icon);
                textView.setPadding(5, 0, 5, 0);
                textView.setTextSize(10);
                textView.setBackgroundResource(R.drawable.corners_red_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tagLayout.addView(textView, textLp);
            }
        }

        TextView iconTv = helper.getView(R.id.icon_tv);
        // When the flag is off the icon is hidden whatever the entry's delete flag says.
        if (editMode) {
            iconTv.setVisibility(View.VISIBLE);
            if (item.isDelete()) {
                iconTv.setText(mContext.getResources().getString(R.string.string_choose_ok_icon));
                iconTv.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            } else {
                iconTv.setText(mContext.getResources().getString(R.string.string_choose_no_icon));
                iconTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
            }
        } else {
            iconTv.setVisibility(View.GONE);
        }
    }


}

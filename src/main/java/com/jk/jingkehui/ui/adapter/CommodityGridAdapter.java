/*
 * Binds goods to the item_commodity_grid cell. A cell shows a thumbnail, a name, a price with
 * enlarged digits, the comment count with its favourable rate and a line of red tag labels built
 * from the entry's icons.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityGoodsEntity;
import com.jk.jingkehui.utils.SpannableUtils;

public class CommodityGridAdapter extends BaseQuickAdapter<CommodityGoodsEntity, BaseViewHolder> {

    public CommodityGridAdapter() {
        super(R.layout.item_commodity_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityGoodsEntity item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getGoods_thumb()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name_tv, item.getName());
        String priceStr;
        // The promotional price is used only when it is non-empty and is not "0.00" or "0". For
        // example, a promotional "0.00" with a shop price of "99.00" gives "¥99.00起".
        if (!TextUtils.isEmpty(item.getPromote_price()) && !item.getPromote_price().equals("0.00") && !item.getPromote_price().equals("0")) {
            priceStr = "¥" + item.getPromote_price() + "起";
        } else {
            priceStr = "¥" + item.getShop_price() + "起";
        }

        // Digits from index 1 to the length minus 1 get the sp_17 size, leaving the "¥" and the
        // final "起" at the layout size.
        helper.setText(R.id.item_money_tv, SpannableUtils.textSizeSpan(priceStr, 1, priceStr.length() - 1, R.dimen.sp_17));
        // The comment count is numeric here. Zero shows the no-comment text and an empty
        // favourable rate; otherwise counts of 12 and 95 give "12条评论" and "好评95%".
        if (item.getComment_count() == 0) {
            helper.setText(R.id.item_pl_tv, "暂无评论");
            helper.setText(R.id.item_hp_tv, "");
        } else {
            helper.setText(R.id.item_pl_tv, item.getComment_count() + "条评论");
            helper.setText(R.id.item_hp_tv, "好评" + item.getFavorable_count() + "%");
        }

        LinearLayout tagLayout = helper.getView(R.id.item_tag_lin);
        // A recycled cell still holds its last tags, so the layout is emptied first; null icons
        // leave it empty.
        tagLayout.removeAllViews();
        if (item.getIcons() != null) {
            for (String icon : item.getIcons()) {
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins and padding are raw pixels, while the text size of 10 is in sp.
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
    }
}

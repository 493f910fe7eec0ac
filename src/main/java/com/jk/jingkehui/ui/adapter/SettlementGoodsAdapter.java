/*
 * Renders each goods line of a settlement with its thumbnail, name, attributes, price and
 * quantity. The constructor passes no data, so the list is supplied afterwards.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SettlementEntity;
import com.jk.jingkehui.utils.SpannableUtils;

public class SettlementGoodsAdapter extends BaseQuickAdapter<SettlementEntity.GoodsListData, BaseViewHolder> {

    public SettlementGoodsAdapter() {
        super(R.layout.item_settlement);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementEntity.GoodsListData item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getGoods_thumb()).centerCrop().into((ImageView) helper.getView(R.id.item_img));

        helper.setText(R.id.name_tv, item.getGoods_name());
        helper.setText(R.id.content_tv, item.getGoods_attr());
        // The span range 0 to 1 covers just the leading ¥ of the price string, so in "¥99.00" only
        // the currency sign takes the sp_11 size.
        helper.setText(R.id.money_tv, SpannableUtils.textSizeSpan("¥" + item.getGoods_price(), 0, 1, R.dimen.sp_11));
        helper.setText(R.id.number_tv, "数量：" + item.getGoods_number());
    }

}

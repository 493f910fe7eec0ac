/*
 * Binds each ordered goods entry to a row with its thumbnail, name, attributes, price and
 * quantity, and shows the laijia_tv view only for goods whose processing flag is "1".
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.OrderDetailsEntity;
import com.jk.jingkehui.utils.SpannableUtils;

public class OderDetailsAdapter extends BaseQuickAdapter<OrderDetailsEntity.OrderDetailsDatas,BaseViewHolder>{
    public OderDetailsAdapter() {
        super(R.layout.item_order_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsEntity.OrderDetailsDatas item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getGoods_thumb()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.name_tv,item.getGoods_name());
        helper.setText(R.id.content_tv,item.getGoods_attr());
        // Only the leading ¥ at index 0 gets the smaller sp_11 size.
        helper.setText(R.id.money_tv, SpannableUtils.textSizeSpan("¥"+item.getGoods_price(), 0, 1,R.dimen.sp_11));
        helper.setText(R.id.number_tv,"数量："+item.getGoods_number());
        // Both branches set visibility so a recycled row never keeps the previous row's state; a
        // null flag would throw here.
        if (item.getIs_jiagong().equals("1")){
            helper.setGone(R.id.laijia_tv,true);
        }else {
            helper.setGone(R.id.laijia_tv,false);
        }

    }
}

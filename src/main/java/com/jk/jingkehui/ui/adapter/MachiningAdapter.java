/*
 * Binds goods from a settlement to rows showing the thumbnail, name, attributes, price, quantity
 * and per-pair processing fee. An icon string marks each item in blue when processing applies and
 * in grey when it does not. Images load through Glide, center-cropped into the row's image view.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SettlementEntity;
import com.jk.jingkehui.utils.SpannableUtils;

import java.util.List;

public class MachiningAdapter extends BaseQuickAdapter<SettlementEntity.GoodsListData,BaseViewHolder> {
    public MachiningAdapter(@Nullable List<SettlementEntity.GoodsListData> data) {
        super(R.layout.item_machining, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementEntity.GoodsListData item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getGoods_thumb()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.name_tv,item.getGoods_name());
        helper.setText(R.id.content_tv,item.getGoods_attr());
        // The span covers only index 0 to 1, the ¥ sign, which gets the sp_11 text size; the price
        // digits keep the layout's size.
        helper.setText(R.id.money_tv, SpannableUtils.textSizeSpan("¥"+item.getGoods_price(), 0, 1,R.dimen.sp_11));
        helper.setText(R.id.number_tv,"数量："+item.getGoods_number());
        helper.setText(R.id.mach_tv,"(加工费:"+item.getJiagong_fee()+"/副)");
        TextView textView=helper.getView(R.id.icon_tv);
        // Only the exact string "1" counts as chosen; equals is called on the value, so it must
        // not be null.
        if (item.getIs_jiagong().equals("1")){
            textView.setText(mContext.getResources().getString(R.string.string_choose_ok_icon));
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        }else {
            textView.setText(mContext.getResources().getString(R.string.string_choose_no_icon));
            textView.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
        }

    }
}

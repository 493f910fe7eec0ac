/*
 * Lists the shipping options at checkout, showing each option's name, fee and description. The
 * option whose id matches the id passed in gets the selected icon in blue, and the rest get the
 * unselected icon in grey.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SettlementEntity;

import java.util.List;

public class DistributionAdapter extends BaseQuickAdapter {

    /**
     * Set only in the constructor and compared with every row's shipping id in convert.
     */
    private String selectedShippingId;

    public DistributionAdapter(@Nullable List<SettlementEntity.ShippingListData> data, String selectedShippingId) {
        super(R.layout.item_distribution, data);
        this.selectedShippingId = selectedShippingId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SettlementEntity.ShippingListData listData = (SettlementEntity.ShippingListData) item;
        helper.setText(R.id.name_tv, listData.getShipping_name());
        // The formatted fee is shown with a "¥" prefix and the description in parentheses. For
        // example, "10.00" and "express" show as "¥10.00" and "(express)".
        helper.setText(R.id.money_tv, "¥" + listData.getFormat_shipping_fee());
        helper.setText(R.id.desc_tv, "(" + listData.getShipping_desc() + ")");
        TextView iconTv = helper.getView(R.id.icon_tv);
        // selectedShippingId must be non-null because equals is called on it. A row with a null id
        // is just shown as unselected.
        if (selectedShippingId.equals(listData.getShipping_id())) {
            iconTv.setText(mContext.getResources().getString(R.string.string_choose_ok_icon));
            iconTv.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        } else {
            iconTv.setText(mContext.getResources().getString(R.string.string_choose_no_icon));
            iconTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
        }
    }
}

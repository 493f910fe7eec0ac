/*
 * Lists the bonuses offered at checkout, each with its type name, usage description and end date.
 * The row whose bonus id equals the id given at construction gets the selected icon in blue, and
 * every other row gets the unselected icon in grey.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SettlementEntity;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter {

    /**
     * Set only in the constructor. convert compares every row against it.
     */
    private String selectedBonusId;

    public DiscountAdapter(@Nullable List<SettlementEntity.BonusListData> data, String selectedBonusId) {
        super(R.layout.item_discount, data);
        this.selectedBonusId = selectedBonusId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SettlementEntity.BonusListData listData = (SettlementEntity.BonusListData) item;
        helper.setText(R.id.name_tv, listData.getType_name());
        helper.setText(R.id.content_tv, listData.getUse_desc());
        helper.setText(R.id.time_tv, listData.getUse_end_date());
        TextView iconTv = helper.getView(R.id.icon_tv);
        // equals is called on selectedBonusId, so it must be non-null. A row with a null bonus id
        // simply counts as unselected.
        if (selectedBonusId.equals(listData.getBonus_id())) {
            iconTv.setText(mContext.getResources().getString(R.string.string_choose_ok_icon));
            iconTv.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        } else {
            iconTv.setText(mContext.getResources().getString(R.string.string_choose_no_icon));
            iconTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
        }

    }
}

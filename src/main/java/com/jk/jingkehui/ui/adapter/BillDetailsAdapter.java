/*
 * Binds bill change entries to item_bill_details: a description, a time and an amount with a sign
 * and a colour.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.BillDetailsEntity;

public class BillDetailsAdapter extends BaseQuickAdapter<BillDetailsEntity, BaseViewHolder> {
    public BillDetailsAdapter() {
        super(R.layout.item_bill_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailsEntity item) {
        helper.setText(R.id.name_tv, item.getChange_desc());
        helper.setText(R.id.time_tv, item.getChange_time());
        TextView moneyTv = helper.getView(R.id.money_tv);
        // An amount that already starts with a minus is kept as it is and shown in red, as with
        // "-8.00". Any other amount gets a plus and turns green, so "8.00" shows as "+8.00".
        if (item.getAmount().startsWith("-")) {
            moneyTv.setText(item.getAmount());
            moneyTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else {
            moneyTv.setText("+" + item.getAmount());
            moneyTv.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
    }
}

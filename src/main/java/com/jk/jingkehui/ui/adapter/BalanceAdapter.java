/*
 * Binds balance records to item_balance and puts a sign on the amount from its process type. A
 * month header appears unless the month matches the entry the row is compared with.
 */
package com.jk.jingkehui.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.BalanceItemEntity;

import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<BalanceItemEntity, BaseViewHolder> {

    public BalanceAdapter() {
        super(R.layout.item_balance);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceItemEntity item) {
        helper.setText(R.id.name_tv, item.getType());
        helper.setText(R.id.state_tv, item.getPay_status());
        helper.setText(R.id.time_tv, item.getAdd_time());
        // Process type "1" is shown as money going out, so an amount of "20.00" becomes "-20.00";
        // any other type gets "+".
        if (item.getProcess_type().equals("1")) {
            helper.setText(R.id.money_tv, "-" + item.getAmount());
        } else {
            helper.setText(R.id.money_tv, "+" + item.getAmount());
        }
        // The index is the adapter position less one, so at position 3 it is 2 and the row is
        // compared with data entry 1. At index 0 or below the month is shown.
        int index = helper.getAdapterPosition() - 1;
        List<BalanceItemEntity> data = getData();
        if (index > 0 && item.getAdd_month().equals(data.get(index - 1).getAdd_month())) {
            //和之前的月份是一样的就隐藏
            helper.setGone(R.id.month_tv, false);
        } else {
            helper.setGone(R.id.month_tv, true);
            helper.setText(R.id.month_tv, item.getAdd_month() + "月");
        }

    }
}

/*
 * Binds each payment method to a row with its name, a fee note, a check icon for the chosen method
 * and, where a run of same-flag items starts, an online or offline group header. The chosen pay_id
 * is given to the constructor and is never changed afterwards; each row compares its own pay_id
 * against it.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SettlementEntity;

import java.util.List;

public class PaymentAdapter extends BaseQuickAdapter<SettlementEntity.PaymentListData, BaseViewHolder> {

    private String selectedPayId = "";

    public PaymentAdapter(@Nullable List<SettlementEntity.PaymentListData> data, String selectedPayId) {
        super(R.layout.item_payment, data);
        this.selectedPayId = selectedPayId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementEntity.PaymentListData item) {
        helper.setText(R.id.name_tv, item.getPay_name());
        TextView iconTv = helper.getView(R.id.icon_tv);
        TextView typeTv = helper.getView(R.id.type_tv);
        TextView descTv = helper.getView(R.id.desc_tv);

        // Only a fee of exactly "0" leaves the note blank; any other string, such as "2.00", is
        // shown in parentheses with the fee label appended.
        if (!item.getPay_fee().equals("0")) {
            descTv.setText("(" + item.getPay_fee() + "手续费)");
        } else {
            descTv.setText("");
        }

        // Only the item whose pay_id equals the stored id gets the blue checked icon; every other
        // row gets the grey unchecked icon, which also resets a recycled row that was checked
        // before.
        if (selectedPayId.equals(item.getPay_id())) {
            iconTv.setText(mContext.getResources().getString(R.string.string_choose_ok_icon));
            iconTv.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        } else {
            iconTv.setText(mContext.getResources().getString(R.string.string_choose_no_icon));
            iconTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
        }

        // The type header is shown only where the online flag changes from the previous item
        int position = getData().indexOf(item);
        // The first row is compared against an empty string, so it gets a header whenever its flag
        // is "1" or "0". Example: flags "1","1","0" give the online header at row 0, none at row 1
        // and the offline header at row 2. A flag other than "1" or "0" never gets a header.
        // Groups only appear once each if the list is ordered by flag.
        String lastOnlineFlag = position > 0 ? getData().get(position - 1).getIs_online() : "";
        if (!lastOnlineFlag.equals(item.getIs_online()) && item.getIs_online().equals("1")) {
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText("线上支付");
        } else if (!lastOnlineFlag.equals(item.getIs_online()) && item.getIs_online().equals("0")) {
            typeTv.setVisibility(View.VISIBLE);
            typeTv.setText("线下支付");
        } else {
            typeTv.setVisibility(View.GONE);
        }
    }
}

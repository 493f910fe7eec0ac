/*
 * Fills a list with one row per payment-center entry, showing only its pay_name text. The adapter
 * adds no click handling of its own, so any reaction to a tap comes from listeners registered on
 * it from outside.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.PaymentCenterListEntity;

import java.util.List;

public class RechargePopAdapter extends BaseQuickAdapter<PaymentCenterListEntity, BaseViewHolder> {

    public RechargePopAdapter(@Nullable List<PaymentCenterListEntity> data) {
        super(R.layout.item_recharge_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentCenterListEntity item) {
        helper.setText(R.id.name_tv, item.getPay_name());
    }

}

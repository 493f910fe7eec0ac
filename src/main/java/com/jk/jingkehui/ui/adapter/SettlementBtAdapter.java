/*
 * Lays out a fixed-order list of fee rows whose look is chosen by row position, not by the data
 * itself. Rows 0 to 5 show the value as grey text with the icon visible; rows from 6 onward hide
 * the icon and show the value as a money amount colored by its sign.
 */
package com.jk.jingkehui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.FeesEntity;

public class SettlementBtAdapter extends BaseQuickAdapter<FeesEntity, BaseViewHolder> {

    public SettlementBtAdapter() {
        super(R.layout.item_settlement_bt);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeesEntity item) {
        int position = helper.getAdapterPosition();
        // setGone with true makes item_view visible, so only positions 0, 1, 4 and 6 show it and
        // every other row hides it.
        if (position == 0 || position == 1 || position == 4 || position == 6) {
            helper.setGone(R.id.item_view, true);
        } else {
            helper.setGone(R.id.item_view, false);
        }

        helper.setText(R.id.name_tv, item.getName());

        TextView contentTv = helper.getView(R.id.content_tv);
        TextView iconTv = helper.getView(R.id.icon_tv);

        if (position > 5) {
            iconTv.setVisibility(View.GONE);
            contentTv.setText("¥" + item.getValue());

            // A negative value such as "-3.50" becomes "- ¥3.50" in green; any other value such as
            // "12.00" is shown as "¥12.00" in red.
            if (item.getValue().startsWith("-")) {
                contentTv.setText(item.getValue().replace("-", "- ¥"));
                contentTv.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            } else {
                contentTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            }
        } else {
            iconTv.setVisibility(View.VISIBLE);
            contentTv.setText(item.getValue());
            contentTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
        }
    }

}

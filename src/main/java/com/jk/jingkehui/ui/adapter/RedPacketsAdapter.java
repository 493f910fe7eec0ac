/*
 * Renders each red packet entry with its amount, type name, usage rule and validity range, styling
 * it by status. Status "未使用" draws the red style with no stamp; any other status draws black with
 * a stamp, which is the used icon for "已使用" and the overdue icon for every other value.
 */
package com.jk.jingkehui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.RedPacketsEntity;

public class RedPacketsAdapter extends BaseQuickAdapter<RedPacketsEntity, BaseViewHolder> {

    public RedPacketsAdapter() {
        super(R.layout.item_red_packets);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketsEntity item) {
        View redView = helper.getView(R.id.red_view);
        TextView moneyTv = helper.getView(R.id.money_tv);
        TextView usedTv = helper.getView(R.id.used_tv);

        // Colors and stamp visibility are set in both branches, so a recycled row never keeps the
        // style of the entry it showed before.
        if (item.getStatus().equals("未使用")) {
            redView.setBackgroundColor(mContext.getResources().getColor(R.color.colorRed));
            moneyTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            usedTv.setVisibility(View.GONE);
        } else {
            redView.setBackgroundColor(mContext.getResources().getColor(R.color.colorBlack));
            moneyTv.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            usedTv.setVisibility(View.VISIBLE);
            if (item.getStatus().equals("已使用")) {
                usedTv.setText(mContext.getResources().getString(R.string.string_red_used_icon));
            } else {
                usedTv.setText(mContext.getResources().getString(R.string.string_red_overdue_icon));
            }
        }

        moneyTv.setText("¥" + item.getType_money());
        helper.setText(R.id.title_tv, item.getType_name());
        helper.setText(R.id.content_tv, item.getUse_rule());
        // The validity line joins the two dates with a spaced dash, for example "start — end".
        helper.setText(R.id.time_tv, item.getUse_start_date() + " — " + item.getUse_end_date());
    }

}

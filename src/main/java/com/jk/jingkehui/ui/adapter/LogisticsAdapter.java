/*
 * Lists tracking entries with their text and time. The first row is drawn as the current step,
 * with a larger blue dot and blue text, and every other row gets a smaller grey dot and grey text.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.LogisticsEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LogisticsAdapter  extends BaseQuickAdapter<LogisticsEntity.LogisticsDatas, BaseViewHolder> {
    public LogisticsAdapter() {
        super(R.layout.item_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsEntity.LogisticsDatas item) {
        helper.setText(R.id.content_tv,item.getContext());
        helper.setText(R.id.time_tv,item.getTime());
        ImageView img=helper.getView(R.id.item_img);
        // Position comes from the holder at bind time, so only the row at index 0 is highlighted.
        if (helper.getAdapterPosition()==0){
            // Height is set in both branches because a recycled row may carry the other size; 20dp
            // and 12dp are converted to pixels for the current screen.
            img.getLayoutParams().height=DensityUtil.dp2px(20);
            img.setImageResource(R.drawable.oval_blue_size_bg);
            helper.setTextColor(R.id.content_tv,mContext.getResources().getColor(R.color.colorBlue));
            helper.setTextColor(R.id.time_tv,mContext.getResources().getColor(R.color.colorBlue));
        }else {
            img.getLayoutParams().height=DensityUtil.dp2px(12);
            img.setImageResource(R.drawable.oval_grey_size_bg);
            helper.setTextColor(R.id.content_tv,mContext.getResources().getColor(R.color.colorGreyMedium));
            helper.setTextColor(R.id.time_tv,mContext.getResources().getColor(R.color.colorGreyMedium));
        }
    }
}

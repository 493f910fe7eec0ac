/*
 * Lists categories in a column and highlights the row at selectedPosition with the light blue
 * background and white text. The selection starts at 0, so the first row is highlighted until
 * setSelectedPosition changes it, which then rebinds all rows.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SortCategoryEntity;

public class SortLeftAdapter extends BaseQuickAdapter<SortCategoryEntity, BaseViewHolder> {

    private int selectedPosition;

    public SortLeftAdapter() {
        super(R.layout.item_sort_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortCategoryEntity item) {
        TextView nameTv = helper.getView(R.id.item_name_tv);
        nameTv.setText(item.getName());

        if (selectedPosition == helper.getAdapterPosition()) {
            nameTv.setBackgroundResource(R.drawable.corners_light_blue_bg);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            // Clearing the background is needed because a recycled row may still carry the
            // highlight it had as the previously selected row.
            nameTv.setBackgroundDrawable(null);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
        }
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}

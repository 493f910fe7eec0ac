/*
 * Binds saved shops to item_collect_shop with a logo, a name and a goods count. In edit mode each
 * row shows a checked or an unchecked icon, chosen by its entry's delete flag. Taps on the icon
 * are reported as a child click.
 */
package com.jk.jingkehui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CollectRecordEntity;

public class CollectShopAdapter extends BaseQuickAdapter<CollectRecordEntity, BaseViewHolder> {

    private boolean editMode;

    /**
     * Only stores the flag, so visible rows change only when they are bound again.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public CollectShopAdapter() {
        super(R.layout.item_collect_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectRecordEntity item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getLogo()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name_tv, item.getName());
        helper.setText(R.id.item_number_tv, item.getGoods_count());
        TextView iconTv = helper.getView(R.id.icon_tv);
        if (editMode) {
            iconTv.setVisibility(View.VISIBLE);
            if (item.isDelete()) {
                iconTv.setText(mContext.getResources().getString(R.string.string_choose_ok_icon));
                iconTv.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            } else {
                iconTv.setText(mContext.getResources().getString(R.string.string_choose_no_icon));
                iconTv.setTextColor(mContext.getResources().getColor(R.color.colorGreyMedium));
            }
        } else {
            iconTv.setVisibility(View.GONE);
        }

        // The click is registered in every mode, but outside edit mode the icon is gone and cannot
        // be tapped.
        helper.addOnClickListener(R.id.icon_tv);

    }
}

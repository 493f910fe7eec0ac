/*
 * Shows each category with its logo, center-cropped and loaded by Glide, and its name. Data is set
 * after construction, and any click handling comes from listeners registered on the adapter from
 * outside.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SortCategoryEntity;

public class SortRightAdapter extends BaseQuickAdapter<SortCategoryEntity, BaseViewHolder> {

    public SortRightAdapter() {
        super(R.layout.item_sort_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortCategoryEntity item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getLogo()).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name_tv, item.getName());
    }

}

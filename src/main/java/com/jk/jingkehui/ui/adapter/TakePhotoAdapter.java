/*
 * Shows each photo path or URL string as a center-cropped Glide thumbnail with a delete control. A
 * tap on delete_tv is reported as a child click to the listener the owner registers on the
 * adapter.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;

public class TakePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TakePhotoAdapter() {
        super(R.layout.item_take_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((GlideRequests) Glide.with(mContext)).load(item).centerCrop().into((ImageView) helper.getView(R.id.item_img));
        helper.addOnClickListener(R.id.delete_tv);
    }

}

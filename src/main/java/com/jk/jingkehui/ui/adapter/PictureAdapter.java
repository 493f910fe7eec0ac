/*
 * Shows a grid of pictures with a selection badge. A selected picture shows its selection order
 * number and a grey multiply tint over the image, while an unselected one shows an empty badge and
 * no tint. Taps on select_relative are reported as child clicks to whatever item-child listener
 * the owner registers.
 */
package com.jk.jingkehui.ui.adapter;

import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.PictureEntity;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {

    public PictureAdapter(@Nullable List<PictureEntity> data) {
        super(R.layout.item_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureEntity item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getPath()).centerCrop().into((ImageView) helper.getView(R.id.img));

        if (item.isSelect()) {
            helper.getView(R.id.select_tv).setSelected(true);
            helper.setText(R.id.select_tv, item.getIndex() + "");
            ((ImageView) helper.getView(R.id.img)).setColorFilter(mContext.getResources().getColor(R.color.colorGreyLight), PorterDuff.Mode.MULTIPLY);
        } else {
            // Both branches set the badge state, the text and the tint, so a recycled row never
            // keeps the number or tint of the picture it showed before.
            helper.getView(R.id.select_tv).setSelected(false);
            helper.setText(R.id.select_tv, "");
            ((ImageView) helper.getView(R.id.img)).clearColorFilter();
        }

        helper.addOnClickListener(R.id.select_relative);
    }

}

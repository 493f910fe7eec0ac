/*
 * Lists picture folders, each with its name, image count and first image as a center-cropped
 * cover, and puts a check mark on the folder whose position was passed to the constructor. The
 * selected position stays fixed for the adapter's whole life.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.ImageDirEntity;

import java.util.List;

public class PictureDirAdapter extends BaseQuickAdapter<ImageDirEntity, BaseViewHolder> {

    private int selectedPosition;

    public PictureDirAdapter(@Nullable List<ImageDirEntity> data, int selectedPosition) {
        super(R.layout.item_picture_dir, data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageDirEntity item) {
        helper.setText(R.id.title_tv, item.getName());
        helper.setText(R.id.size_tv, item.getImageCount() + "张");
        ((GlideRequests) Glide.with(mContext)).load(item.getFirstImagePath()).centerCrop().into((ImageView) helper.getView(R.id.img));

        // The check is matched against the holder's adapter position, so a selected value outside
        // 0 to size minus 1 marks no folder at all.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.gou_img, true);
        } else {
            helper.setVisible(R.id.gou_img, false);
        }
    }

}

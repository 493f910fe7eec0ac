/*
 * Binds news items, showing a title, an optional description, a cover image, the time, a like
 * counter styled by getZaned() and a comment counter. The like view is registered as a child click
 * view. Every cover gets the same height, computed once per adapter from the window width.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.FindNewEntity;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FindNewAdapter extends BaseQuickAdapter {

    /**
     * Window width minus 40dp of side space, times 0.42. On a 1080px-wide screen at 3x density
     * that is (1080 - 120) * 0.42 = 403.2, stored as 403.
     */
    private int imageHeight = (int) ((WindowManagerUtil.getWindowWidth() - DensityUtil.dp2px(40.0F)) * 0.42f);

    public FindNewAdapter() {
        super(R.layout.item_find_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        FindNewEntity entity = (FindNewEntity) item;
        helper.setText(R.id.title_tv,entity.getTitle());
        // The second setGone argument is the visibility, so false hides the view. The description
        // is hidden only when it is null or empty.
        if (TextUtils.isEmpty(entity.getDescription())){
            helper.setGone(R.id.content_tv,false);
        }else {
            helper.setGone(R.id.content_tv,true);
        }
        helper.setText(R.id.content_tv,entity.getDescription());

        ImageView imageView = helper.getView(R.id.item_img);
        // The height is set on the existing layout params before the load. Every cover therefore
        // occupies the same box, and centerCrop fills it.
        imageView.getLayoutParams().height = imageHeight;
        ((GlideRequests) Glide.with(mContext)).load(entity.getImg_cover()).centerCrop().into(imageView);

        helper.setText(R.id.time_tv, entity.getAdd_time());
        // getZaned() must be non-null, and only "1" is shown as liked, in red with the love icon.
        if (entity.getZaned().equals("1")) {
            helper.setText(R.id.zan_tv, mContext.getResources().getString(R.string.love_ok_icon_name) + " " + entity.getZan_num());
            helper.setTextColor(R.id.zan_tv, mContext.getResources().getColor(R.color.colorRed));
        } else {
            helper.setText(R.id.zan_tv, mContext.getResources().getString(R.string.love_no_icon_name) + " " + entity.getZan_num());
            helper.setTextColor(R.id.zan_tv, mContext.getResources().getColor(R.color.colorGreyMedium));
        }
        // The comment count follows the icon after a space, the same way as the like counter.
        helper.setText(R.id.pl_tv,mContext.getResources().getString(R.string.new_pl_icon_name) + " " + entity.getComment_num());
        helper.addOnClickListener(R.id.zan_tv);
    }
}

/*
 * Binds community feed posts, showing a circular avatar, the nickname, the time, the text, a like
 * counter and a comment counter. The like counter shows the liked icon in red when getZaned() is
 * "1" and the other icon in grey otherwise. Posts with pictures show a MyGridView whose picture
 * adapter is created once and then refreshed when the row is reused. A touch on an empty area of
 * the grid opens CommunityDetailsActivity with the post id. The like view and the grid are
 * registered as child click views for the list's item-child click handling.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.FindCommunityEntity;
import com.jk.jingkehui.ui.activity.find.CommunityDetailsActivity;
import com.jk.jingkehui.ui.callback.Checker;
import com.jk.jingkehui.ui.view.MyGridView;
import com.jk.jingkehui.utils.GlideCircleTransform;

public class FindCommunityAdapter extends BaseQuickAdapter {

    public FindCommunityAdapter() {
        super(R.layout.item_find_community);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        final FindCommunityEntity entity = (FindCommunityEntity) item;
        ((GlideRequests) Glide.with(mContext)).load(entity.getAvatar()).centerCrop().transform(new GlideCircleTransform()).into((ImageView) helper.getView(R.id.avatar_img));
        helper.setText(R.id.name_tv, entity.getNickname());
        helper.setText(R.id.time_tv, entity.getAdd_time());
        helper.setText(R.id.content_tv, entity.getContent());
        // getZaned() must be non-null, and any value other than "1" counts as not liked. The count
        // is appended after a space, so 12 likes show as the icon followed by " 12".
        if (entity.getZaned().equals("1")) {
            helper.setText(R.id.zan_tv, mContext.getResources().getString(R.string.zan_ok_icon_name) + " " + entity.getZan_num());
            helper.setTextColor(R.id.zan_tv, mContext.getResources().getColor(R.color.colorRed));
        } else {
            helper.setText(R.id.zan_tv, mContext.getResources().getString(R.string.zan_no_icon_name) + " " + entity.getZan_num());
            helper.setTextColor(R.id.zan_tv, mContext.getResources().getColor(R.color.colorGreyMedium));
        }
        helper.setText(R.id.pl_tv, mContext.getResources().getString(R.string.pl_icon_name) + " " + entity.getComment_num());
        MyGridView gridView = helper.getView(R.id.grid_view);
        // getPictures() must be non-null. The grid's visibility is set in both branches because a
        // recycled row may come from a post of the other kind.
        if (entity.getPictures().size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            // A recycled row keeps its grid adapter, so only the picture list is swapped instead
            // of building a new adapter.
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(new FindCommunityPicGridAdapter(mContext, entity.getPictures()));
            } else {
                ((FindCommunityPicGridAdapter) gridView.getAdapter()).updatePictures(gridView, entity.getPictures());
            }
            // A touch outside the pictures opens the post details
            gridView.setOnTouchInvalidPositionListener(new Checker() {
                @Override
                public boolean check() {
                    // The listener is replaced on every bind and captures this bind's entity, so a
                    // recycled grid opens the post it currently shows.
                    mContext.startActivity(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id", entity.getId()));
                    return false;
                }
            });
            // Adds the grid id straight to the holder's child-click id collection, next to zan_tv
            // below. The id is added on every bind that shows pictures.
            helper.getChildClickViewIds().add(R.id.grid_view);
        } else {
            gridView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.zan_tv);
    }
}

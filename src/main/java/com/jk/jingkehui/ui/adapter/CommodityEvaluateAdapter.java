/*
 * Binds product reviews to item_commodity_evaluate. A row shows the author, the text, the time, a
 * score in the EvaluateView, a circular avatar, an optional reply line and a picture grid that
 * appears only when the review has pictures.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityEvaluateEntity;
import com.jk.jingkehui.ui.view.EvaluateView;
import com.jk.jingkehui.ui.view.MyGridView;
import com.jk.jingkehui.utils.GlideCircleTransform;

public class CommodityEvaluateAdapter extends BaseQuickAdapter<CommodityEvaluateEntity.CommentsData, BaseViewHolder> {

    public CommodityEvaluateAdapter() {
        super(R.layout.item_commodity_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEvaluateEntity.CommentsData item) {
        helper.setText(R.id.item_name, item.getUsername());
        helper.setText(R.id.item_content, item.getContent());
        helper.setText(R.id.item_time, item.getAdd_time());
        EvaluateView evaluateView = helper.getView(R.id.evaluate_view);
        evaluateView.setScore(item.getRank());
        // The reply line appears only when the reply content is non-empty. It reads as the
        // replier's name, then "回复：", then the reply text.
        if (!TextUtils.isEmpty(item.getRe_content())) {
            helper.setGone(R.id.item_des, true);
            helper.setText(R.id.item_des, item.getRe_username() + "回复：" + item.getRe_content());
        } else {
            helper.setGone(R.id.item_des, false);
        }
        ((GlideRequests) Glide.with(mContext)).load(item.getAvatar()).centerCrop().transform(new GlideCircleTransform()).into((ImageView) helper.getView(R.id.item_img));
        MyGridView gridView = helper.getView(R.id.item_grid_view);
        if (item.getPictures().size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            // The grid keeps its adapter when the row is recycled, so later binds give the new
            // picture list to that adapter instead of creating one.
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(new CommodityEvaluateGridAdapter(mContext, item.getPictures()));
            } else {
                CommodityEvaluateGridAdapter adapter = (CommodityEvaluateGridAdapter) gridView.getAdapter();
                adapter.updatePictures(gridView, item.getPictures());
            }
        } else {
            // With no pictures the grid is hidden, so a recycled row does not keep showing the
            // grid of its last review.
            gridView.setVisibility(View.GONE);
        }
    }
}

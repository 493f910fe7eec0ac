/*
 * Binds goods awaiting evaluation to rows with image, name and attributes, and routes taps on each
 * row's pj_tv view to the adapter's child click listener.
 */
package com.jk.jingkehui.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.OderEntity;

public class OderEvaluateAdapter extends BaseQuickAdapter<OderEntity,BaseViewHolder> {
    public OderEvaluateAdapter() {
        super(R.layout.item_oder_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, OderEntity item) {
        ((GlideRequests) Glide.with(mContext)).load(item.getGoods_img()).centerCrop().into((ImageView) helper.getView(R.id.order_img));
        helper.setText(R.id.order_status_tv,item.getGoods_name());
        helper.setText(R.id.order_fee_tv,item.getGoods_attr());
        // The base adapter reports this tap along with the row position; whoever set that listener
        // handles it.
        helper.addOnClickListener(R.id.pj_tv);
    }
}

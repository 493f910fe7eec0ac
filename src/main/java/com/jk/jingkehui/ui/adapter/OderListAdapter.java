/*
 * Builds order list rows showing the order number, shop, image, status, time and a fee line whose
 * middle part is colored black. Below that, each row gets one generated button per handler string
 * on the order, labelled and styled by handler type. A tap passes the handler, the order and the
 * row's current adapter position to the OrderActionListener given at construction. Rows without
 * handlers hide the button strip. Resources are cached on the first bind and the 15dp spacing is
 * converted once, and every row then shares both.
 */
package com.jk.jingkehui.ui.adapter;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.OderEntity;
import com.jk.jingkehui.ui.callback.OrderActionListener;
import com.jk.jingkehui.utils.SpannableUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OderListAdapter extends BaseQuickAdapter<OderEntity,BaseViewHolder> {
    OrderActionListener listener;
    private Resources resources;
    /**
     * Pixels for 15dp, used as the button side padding and left margin; a third of it is the
     * vertical padding.
     */
    private int spacing;
    public OderListAdapter(OrderActionListener listener) {
        super(R.layout.item_oder_list);
        this.listener=listener;
        spacing=DensityUtil.dp2px(15);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OderEntity item) {
        if (resources==null){
            resources=mContext.getResources();
        }
        helper.setText(R.id.order_sn_tv,"订单编号 "+ item.getOrder_sn());
        helper.setText(R.id.shop_name,item.getShop_name());
        ((GlideRequests) Glide.with(mContext)).load(item.getImg()).centerCrop().into((ImageView) helper.getView(R.id.order_img));
        helper.setText(R.id.order_status_tv,item.getOrder_status());
        helper.setText(R.id.order_time_tv,"下单时间："+ item.getOrder_time());
        String feeStr=item.getGoods_count()+"件商品    共计：¥"+item.getTotal_fee();
        // The black span starts right after the count and ends at the ¥. With count "2" and fee
        // "30.00", feeStr has length 17, the range is 1 to 11, and index 11 is the ¥.
        helper.setText(R.id.order_fee_tv, SpannableUtils.colorSpan(feeStr, item.getGoods_count().length(), feeStr.length()-1-item.getTotal_fee().length(),R.color.colorBlack));
        final LinearLayout linearLayout=helper.getView(R.id.bottom_lin);
        helper.getChildClickViewIds().add(R.id.bottom_lin);
        // getHandlers must not be null. The strip is emptied first because a recycled row still
        // holds the buttons of the order bound before it.
        if (item.getHandlers().size()>0){
            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.VISIBLE);
            for (final String handler:item.getHandlers()){
                TextView textView=new TextView(mContext);
                String label="";

                // Default style, kept by "shipping" and by any unknown handler; an unknown handler
                // also gets an empty label.
                textView.setBackgroundResource(R.drawable.corners_black_line);
                textView.setTextColor(resources.getColor(R.color.colorBlack));
                if(handler.equals("cancel")){
                    label="取消订单";
                    textView.setBackgroundResource(R.drawable.corners_light_grey_line);
                    textView.setTextColor(resources.getColor(R.color.colorGreyMedium));
                }else if(handler.equals("pay")){
                    label=" 去付款 ";
                    textView.setBackgroundResource(R.drawable.corners_blue_line2);
                    textView.setTextColor(resources.getColor(R.color.colorBlue));
                }else if(handler.equals("receive")){
                    label="确认收货";
                    textView.setBackgroundResource(R.drawable.corners_blue_line2);
                    textView.setTextColor(resources.getColor(R.color.colorBlue));
                }else if(handler.equals("remove")){
                    label="删除订单";
                    textView.setBackgroundResource(R.drawable.corners_light_grey_line);
                    textView.setTextColor(resources.getColor(R.color.colorGreyMedium));
                }else if(handler.equals("shipping")){
                    label="查看物流";
                }
                textView.setText(label);
                textView.setGravity(Gravity.CENTER);
                // If spacing is 30 pixels, the button gets 30 on the sides and 10 on top and
                // bottom.
                textView.setPadding(spacing,spacing/3,spacing,spacing/3);
                // TextView.setTextSize takes scaled pixels, so this is 13sp.
                textView.setTextSize(13);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            // The position is read when the button is tapped, not when it is
                            // bound, so it follows the row if items above it change.
                            listener.onOrderAction(handler,item,helper.getAdapterPosition());
                        }
                    }
                });
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every button gets this left margin, the first one too.
                params.leftMargin=spacing;
                linearLayout.addView(textView,params);
            }
        }else {
            // Old buttons stay in the strip and are only hidden; the next bind with handlers
            // clears them.
            linearLayout.setVisibility(View.GONE);
        }

    }
}

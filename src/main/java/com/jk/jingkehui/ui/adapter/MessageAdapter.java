/*
 * Shows message rows with a circle-cropped avatar, the sender's nickname, the related entry title
 * and the time. A "zan" message shows a fixed text in place of its content, and any message
 * without a thumbnail hides the thumbnail view.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.MessageEntity;
import com.jk.jingkehui.utils.GlideCircleTransform;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity,BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
       ((GlideRequests) Glide.with(mContext)).load(item.getAvatar()).centerCrop().transform(new GlideCircleTransform()).into((ImageView) helper.getView(R.id.item_img));
       helper.setText(R.id.item_name,item.getNickname());
       // The type is compared with equals, so it must not be null; any other type is treated as a
       // message with content.
       if (item.getType().equals("zan")){
           helper.setText(R.id.zan_tv,"赞了我");
           helper.setGone(R.id.item_content,false);
       }else {
           // Cleared and made visible again because a recycled row may still show the text or the
           // hidden content of a zan message.
           helper.setText(R.id.zan_tv,"");
           helper.setGone(R.id.item_content,true);
           helper.setText(R.id.item_content,item.getContent());
       }
       // A null or empty thumbnail hides the image view; otherwise the view is shown and loaded.
       if (TextUtils.isEmpty(item.getThumb_img())){
           helper.setGone(R.id.content_img,false);
       }else {
           helper.setGone(R.id.content_img,true);
           ((GlideRequests) Glide.with(mContext)).load(item.getThumb_img()).centerCrop().into((ImageView) helper.getView(R.id.content_img));
       }
        helper.setText(R.id.content_tv,item.getEntity_title());
        helper.setText(R.id.time_tv,item.getAdd_time());
    }
}

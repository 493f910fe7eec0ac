/*
 * Binds one comment per row of a quick-adapter list, showing a round avatar, the nickname and the
 * text. When the comment's parent has any content or nickname, the row text becomes the reply
 * followed by a quoted "@nickname：content" tail shown in light grey.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.FindDetailsCommentEntity;
import com.jk.jingkehui.utils.GlideCircleTransform;
import com.jk.jingkehui.utils.SpannableUtils;

public class CommunityDetailsAdapter extends BaseQuickAdapter {

    public CommunityDetailsAdapter() {
        super(R.layout.item_community_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        FindDetailsCommentEntity entity = (FindDetailsCommentEntity) item;
        ((GlideRequests) Glide.with(mContext)).load(entity.getAvatar()).centerCrop().transform(new GlideCircleTransform()).into((ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name, entity.getNickname());
        // Plain text is used only when both parent fields are empty, so an empty nickname with
        // content still yields "@：content". getParent() must return an object, since both checks
        // call it.
        if (TextUtils.isEmpty(entity.getParent().getContent()) && TextUtils.isEmpty(entity.getParent().getNickname())) {
            helper.setText(R.id.content_tv, entity.getContent());
        } else {
            String commentStr = entity.getContent() + "。//";
            String content = commentStr + "@" + entity.getParent().getNickname() + "：" + entity.getParent().getContent();
            // The grey span starts at commentStr.length(), just after the "。//" separator. For
            // content "ok", commentStr is "ok。//" of length 5, so characters from index 5 to the
            // end, the quoted parent part, are coloured.
            helper.setText(R.id.content_tv, SpannableUtils.colorSpan(content, commentStr.length(), content.length(), R.color.colorGreyLight));
        }
    }
}

/*
 * Full-width bottom sheet that holds a ShareEntity and passes it to ShareUtils.shareWX. The two
 * share buttons differ only in the boolean they pass, and every button dismisses the sheet
 * afterwards.
 */
package com.jk.jingkehui.ui.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.ShareEntity;
import com.jk.jingkehui.utils.ShareUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

public class ShareWXDialog extends BaseBottomDialog {

    private ShareEntity shareEntity;

    public ShareWXDialog(Context context,ShareEntity shareEntity) {
        super(context,R.layout.dialog_share_wx);
        this.shareEntity = shareEntity;
        setWidth(WindowManagerUtil.getWindowWidth());
        ButterKnife.bind(this);
        setBottomLayout();
    }

    @OnClick(R.id.wx_lin)
    public void wxClick() {
        // Passes true. friendClick passes false with the same entity and context.
        ShareUtils.shareWX(context,true,shareEntity);
        dismiss();
    }

    @OnClick(R.id.friend_lin)
    public void friendClick() {
        ShareUtils.shareWX(context,false,shareEntity);
        dismiss();
    }

    @OnClick(R.id.no_tv)
    public void noClick() {
        dismiss();
    }

}

/*
 * Opens a QQ chat with the given number when some app can handle the mqqwpa URI. Otherwise it
 * opens the dialler with the mobile number, or shows a toast if there is none. It returns true
 * only when the chat was opened.
 */
package com.jk.jingkehui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 联系客服：装有QQ时打开与客服QQ的会话，否则拨打客服电话
 */
public class QQUtils {

    /**
     * @return 是否打开了QQ会话
     */
    public static boolean QQClientAvailable(Context context, String qq, String mobile) {
        if (!TextUtils.isEmpty(qq)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            // resolveActivity checks that a handler exists, which avoids ActivityNotFoundException
            // when QQ is not installed.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        }
        if (!TextUtils.isEmpty(mobile)) {
            // ACTION_DIAL only fills in the number in the dialler, so no call permission is
            // needed.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        } else {
            ToastUtils.showShort("请先安装QQ客户端");
        }
        return false;
    }
}

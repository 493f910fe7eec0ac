/*
 * Routes a scanned code: empty text gets a toast, "App_" links with a "|" go to
 * WebJavaScriptUtil.AppLinkIntent, http or https URLs go to webUrlIntent, and anything else gets a
 * toast showing the text.
 */
package com.jk.jingkehui.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 扫码结果：应用链接（方法|参数）或网页地址，其余提示无法识别
 */
public class CaptureUtils {

    public static void handleData(Activity activity, String data) {
        WebJavaScriptUtil jsUtil = new WebJavaScriptUtil(activity);
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showShort("未识别到二维码");
        } else if (data.startsWith("App_") && data.contains("|")) {
            jsUtil.AppLinkIntent(data);
        } else if (data.startsWith("http://") || data.startsWith("https://")) {
            jsUtil.webUrlIntent(activity, data);
        } else {
            ToastUtils.showShort("无法识别的二维码：" + data);
        }
    }
}

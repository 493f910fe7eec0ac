/*
 * Shares a web page card to WeChat, into a chat or onto the timeline, from a ShareEntity's url,
 * title, description and image. shareWX registers with the SDK and stops with a toast when the
 * client is missing. Otherwise it builds the message on the calling thread, loads the thumbnail
 * through thumbData on an RxJava io thread and sends the request on the main thread. thumbData
 * never throws and never returns null, and an empty array still lets the share go out.
 */
package com.jk.jingkehui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.net.entity.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分享网页到微信：session为true时发给好友，false时发到朋友圈
 */
public class ShareUtils {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //微信缩略图不能超过32KB
    private static final int THUMB_SIZE = 120;

    public static void shareWX(final Context context, final boolean session, final ShareEntity entity) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        // Registration comes before any other call on api, including the install check below.
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = entity.getUrl();
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = entity.getTitle();
        message.description = entity.getDescription();
        // Glide's submit().get() blocks until the image arrives, so the load runs on the io
        // scheduler and only the send returns to the main thread.
        Observable.fromCallable(() -> thumbData(context, entity.getImage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thumb -> {
                    // An empty array means no image or a failed load; thumbData stays unset and
                    // the card goes out without a picture.
                    if (thumb.length > 0) {
                        message.thumbData = thumb;
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The timestamp gives each request its own transaction string.
                    req.transaction = "webpage" + System.currentTimeMillis();
                    req.message = message;
                    req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                });
    }

    //分享图片的缩略图，没有图片或加载失败时为空
    private static byte[] thumbData(Context context, String image) {
        if (TextUtils.isEmpty(image)) {
            return new byte[0];
        }
        try {
            Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(image)
                    .submit(THUMB_SIZE, THUMB_SIZE).get();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}

/*
 * Starts Alipay and WeChat Pay. For Alipay, PayTask.payV2 runs on the io scheduler, and its result
 * map is handled on the main thread. That handling stores the success flag read by isSuccess and
 * opens PaymentOverActivity with the success flag, the amount and a message. For WeChat, a PayReq
 * is built from the entity and sent through the given IWXAPI, and the result is handled outside
 * this class.
 */
package com.jk.jingkehui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jk.jingkehui.net.entity.WxPayEntity;
import com.jk.jingkehui.ui.activity.my.PaymentOverActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付：支付宝、微信
 */
public class PaymentUtils {

    private Activity activity;
    //支付宝是否支付成功
    private boolean success;

    public PaymentUtils(Activity activity) {
        this.activity = activity;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * 支付宝支付（在子线程调起），结果页显示金额或失败原因
     */
    public void ZfbPayment(final String orderInfo, final String amount) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showResult(result, amount), e -> ToastUtils.showShort("支付失败"));
    }

    private void showResult(Map<String, String> result, String amount) {
        String status = result.get("resultStatus");
        // Only status "9000" counts as success.
        success = "9000".equals(status);
        String error = result.get("memo");
        // "6001" gets the cancel message. For other statuses the memo is used, or, if the memo is
        // empty, a failure message with the status code in parentheses. On success the memo is
        // still passed along.
        if ("6001".equals(status)) {
            error = "支付已取消";
        } else if (TextUtils.isEmpty(error)) {
            error = "支付失败（" + status + "）";
        }
        activity.startActivity(new Intent(activity, PaymentOverActivity.class)
                .putExtra("isSuccess", success)
                .putExtra("order_amount", amount)
                .putExtra("error_msg", error));
    }

    /**
     * 微信支付，结果由WXPayEntryActivity接收
     */
    public void WxPayment(IWXAPI api, WxPayEntity entity) {
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartner_id();
        req.prepayId = entity.getPrepayid();
        // Uses "Sign=WXPay" when the entity has no package value.
        req.packageValue = TextUtils.isEmpty(entity.getPackage_()) ? "Sign=WXPay" : entity.getPackage_();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimeStamp();
        req.sign = entity.getSign();
        // sendReq returns false when the request could not be handed to WeChat. A true result only
        // means the request was sent; the payment outcome arrives later.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("无法调起微信支付，请确认已安装微信");
        }
    }
}

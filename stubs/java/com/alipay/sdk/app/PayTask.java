package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, a billing service that is not rebuilt here: every
 * payment answers unpaid (resultStatus 4000).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available here; the order is not paid.");
        return result;
    }
}

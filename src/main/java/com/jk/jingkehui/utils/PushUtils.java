/*
 * Binds and unbinds a user id as a Umeng push alias of type "uid" through PushAgent. Empty or null
 * ids are skipped, and both calls share one callback that logs only failures.
 */
package com.jk.jingkehui.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jk.jingkehui.app.MyApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 推送别名：登录后用用户id绑定，退出时解绑
 */
public class PushUtils {

    /**
     * The same type is used for adding and deleting, so deleteAlias targets the alias that
     * addAlias created.
     */
    private static final String ALIAS_TYPE = "uid";

    public static void addPushAgent(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            PushAgent.getInstance(MyApplication.getContext()).addAlias(uid, ALIAS_TYPE, callback);
        }
    }

    public static void removePushAgent(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            PushAgent.getInstance(MyApplication.getContext()).deleteAlias(uid, ALIAS_TYPE, callback);
        }
    }

    /**
     * A static field, so it is set during class initialization, before either method can run.
     * Successes are not logged.
     */
    private static final UTrack.ICallBack callback = new UTrack.ICallBack() {
        @Override
        public void onMessage(boolean isSuccess, String message) {
            if (!isSuccess) {
                Log.w("PushUtils", message);
            }
        }
    };
}

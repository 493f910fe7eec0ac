/*
 * Stores the application context in a static field for code that has no Context, then registers
 * with the Umeng push agent and routes clicks on custom notifications to WebJavaScriptUtil.
 */
package com.jk.jingkehui.app;

import android.app.Application;
import android.content.Context;

import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class MyApplication extends Application {

    private static Context context;

    //给不带Context的工具类使用
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this assignment runs, so callers must not use it before
        // the application is created.
        context = getApplicationContext();
        //注册推送，各页面的onAppStart依赖它
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(null);
        //点击自定义推送：按消息中的方法名和参数跳转
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // The method name and params are read from the message's extra map under the keys
                // "method" and "params"; a missing key is passed on as null.
                new WebJavaScriptUtil(context).MessageReceiverIntent(msg.extra.get("method"), msg.extra.get("params"));
            }
        });
    }
}

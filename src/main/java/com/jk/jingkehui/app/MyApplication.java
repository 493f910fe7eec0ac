package com.jk.jingkehui.app;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    private static Context context;

    //给不带Context的工具类使用
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        //注册推送，各页面的onAppStart依赖它
        PushAgent.getInstance(this).register(null);
    }
}

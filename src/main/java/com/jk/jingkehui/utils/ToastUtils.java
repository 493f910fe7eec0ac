/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.jk.jingkehui.utils;

import android.widget.Toast;

import com.jk.jingkehui.app.MyApplication;

/**
 * 吐司提示
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

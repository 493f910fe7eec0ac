/*
 * Turns calls from web page JavaScript and web or app-link strings into native screens. Each App_
 * method starts one activity with an extra named "id", "keywords" or "url", and adds
 * FLAG_ACTIVITY_NEW_TASK because the stored context may not be an activity. AppLinkIntent and
 * MessageReceiverIntent map a method name onto those same methods. webUrlIntent instead routes by
 * query parameters and starts activities from the given activity. App_Share does not build its
 * dialog directly: it posts the JSON to a handler, which parses it and shows the share dialog.
 */
package com.jk.jingkehui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jk.jingkehui.net.entity.ShareEntity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.find.NewDetailsActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.activity.sort.FilterSortActivity;
import com.jk.jingkehui.ui.dialog.ShareWXDialog;

public class WebJavaScriptUtil {
    /**
     * Used both to start every App_ screen and to build the share dialog, so it must stay valid
     * while the bridge is in use.
     */
    private Context context;

    public WebJavaScriptUtil(Context context) {
        this.context = context;
    }

    /**
     * 跳转到商品详情页面
     */
    @JavascriptInterface
    public void App_GoodsInfo(String id) {
        context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                .putExtra("id", id)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 打开商品搜索页面
     */
    @JavascriptInterface
    public void App_Search(String keywords) {
        Intent intent = new Intent(context, CommodityActivity.class).putExtra("keywords", keywords).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到商品分类列表页面
     */
    @JavascriptInterface
    public void App_GoodsCategory(String id) {
        Intent intent = new Intent(context, CommodityActivity.class).putExtra("id", id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 打开内置浏览器打开新的网页
     */
    @JavascriptInterface
    public void App_OpenBrowser(String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", url).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到文章内容页面
     */
    @JavascriptInterface
    public void App_Article(String id) {
        Intent intent = new Intent(context, NewDetailsActivity.class).putExtra("id", id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到筛选列表
     */
    @JavascriptInterface
    public void App_Category(String id) {
        Intent intent = new Intent(context, FilterSortActivity.class).putExtra("id", id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动分享
     */
    @JavascriptInterface
    public void App_Share(String msg) {
        // Empty or null share data is dropped here, so the handler always receives a non-empty
        // string to parse.
        if (!TextUtils.isEmpty(msg)) {
            Message message = new Message();
            message.obj = msg;
            handler.sendMessage(message);
        }
    }

    /**
     * 处理连接意图
     * 格式：方法名|参数
     */
    public void AppLinkIntent(String url) {
        // Expects "name|value": for "App_Search|phone" the split gives ["App_Search", "phone"] and
        // opens the search with keywords "phone".
        if (!TextUtils.isEmpty(url)) {
            // split takes a regex, so the pipe must be escaped; trailing empty parts are dropped,
            // so "App_Search|" yields one element and nothing happens.
            String[] data = url.split("\\|");
            // Only data[1] is passed on: in "App_Article|7|x" the "x" is ignored, and an unknown
            // name does nothing.
            if (data != null && data.length >= 2) {
                switch (data[0]) {
                    case "App_GoodsInfo":
                        App_GoodsInfo(data[1]);
                        break;
                    case "App_Search":
                        App_Search(data[1]);
                        break;
                    case "App_GoodsCategory":
                        App_GoodsCategory(data[1]);
                        break;
                    case "App_OpenBrowser":
                        App_OpenBrowser(data[1]);
                        break;
                    case "App_Article":
                        App_Article(data[1]);
                        break;
                    case "App_Category":
                        App_Category(data[1]);
                        break;
                }

            }
        }
    }

    /**
     * 根据方法名和参数跳转
     */
    public void MessageReceiverIntent(String method, String params) {
        // A string switch throws NullPointerException on a null method; an unmatched name just
        // returns without starting anything.
        switch (method) {
            case "App_GoodsInfo":
                App_GoodsInfo(params);
                break;
            case "App_Search":
                App_Search(params);
                break;
            case "App_GoodsCategory":
                App_GoodsCategory(params);
                break;
            case "App_OpenBrowser":
                App_OpenBrowser(params);
                break;
            case "App_Article":
                App_Article(params);
                break;
        }
    }

    /**
     * 处理web url
     */
    public boolean webUrlIntent(Activity activity, String url) {
        // Returns true when it started a screen and false only when already inside a WebActivity
        // with no matching parameters, so that activity can load the url itself.
        Uri parsed = Uri.parse(url);
        // tel: and mailto: links are opaque and have no query: they read as an empty one
        Uri uri = parsed.isOpaque() ? Uri.EMPTY : parsed;
        String r = uri.getQueryParameter("r");
        String c = uri.getQueryParameter("c");
        String id = uri.getQueryParameter("id");
        // For "?r=goods&id=5", r is "goods", so product details open with id "5" even when id is
        // missing, in which case the extra is null.
        if (!TextUtils.isEmpty(r) && r.equals("goods")) {
            activity.startActivity(new Intent(activity, CommodityDetailsActivity.class).putExtra("id", id));
        } else if (!TextUtils.isEmpty(r) && r.equals("category/index/products")) {
            String keyword = uri.getQueryParameter("keyword");
            activity.startActivity(new Intent(activity, CommodityActivity.class).putExtra("id", id).putExtra("keywords", keyword));
        } else if (!TextUtils.isEmpty(c) && c.equals("goods") && !TextUtils.isEmpty(id)) {
            activity.startActivity(new Intent(activity, CommodityDetailsActivity.class).putExtra("id", id));
        } else if (!(activity instanceof WebActivity)) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
        } else {
            return false;
        }
        return true;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * the dialog is shown there rather than on the JavaScript bridge thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Parses the share JSON into a ShareEntity; malformed JSON makes Gson throw inside
            // handleMessage.
            ShareEntity shareBean = new Gson().fromJson(msg.obj.toString(), ShareEntity.class);
            new ShareWXDialog(context, shareBean).show();
        }
    };


}

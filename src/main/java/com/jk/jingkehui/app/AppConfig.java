/*
 * Mutable static settings and session values; RetrofitClient reads baseUrl and token on use.
 */
package com.jk.jingkehui.app;

public class AppConfig {

    //服务器地址，指向本机
    public static String baseUrl = "http://127.0.0.1:8080/";
    //登录token
    public static String token = "";
    //购物车商品数量
    public static int cartNumber;
    //微信支付结果，1成功
    public static int payResult;
}

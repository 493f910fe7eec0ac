package com.jk.jingkehui.net.presenter;

import com.jk.jingkehui.net.BasePresenter;
import com.jk.jingkehui.net.RxView;

/**
 * 登录 ---------------------- 登录模块
 * 引导页 ------------------  开机、引导页模块
 */
public class LoginPresenter extends BasePresenter {


    //================登录模块===================

    /**
     * 所有接口先通过服务器时间验证服务器状态
     *
     * @param rxView 页面
     */
    public void getServerTimeApi(RxView rxView) {
        // Per the class note, this is called first so the server time confirms the server's state
        // before the other requests.
        compose(mApiService.getServerTimeApi("index", "serverTime"), rxView);
    }

    //================开机、引导页模块===================

    /**
     * 引导页
     *
     * @param rxView 页面
     */
    public void getGuidePagesApi(RxView rxView) {
        compose(mApiService.getGuidePagesApi("index", "guidePages"), rxView);
    }

    /**
     * 开机广告
     *
     * @param rxView 页面
     */
    public void getAdvertisementApi(RxView rxView) {
        compose(mApiService.getAdvertisementApi("index", "launchAd"), rxView);
    }


    /**
     * 用户登录
     *
     * @param tel      电话
     * @param pass     密码
     * @param rxView   页面
     */
    public void postLoginApi(String tel, String pass, RxView rxView) {
        compose(mApiService.postLoginApi("user", "login", tel, pass), rxView);
    }

    /**
     * 获取短信验证码
     *
     * @param tel    电话
     * @param rxView 页面
     */
    public void getSendSmsApi(String tel, RxView rxView) {
        compose(mApiService.getSendSmsApi("user", "send_sms", tel), rxView);
    }

    /**
     * 验证短信验证码
     *
     * @param phone  手机号
     * @param code   短信验证码
     * @param rxView 页面
     */
    public void getCheckSmsApi(String phone, String code, RxView rxView) {
        // The phone and code are checked as a pair, so send the same number that received the
        // code.
        compose(mApiService.getCheckSmsApi("user", "check_sms", phone, code), rxView);
    }

    /**
     * 设置密码
     *
     * @param phone   电话号码
     * @param code    短信验证码
     * @param pass    注册密码
     * @param rxView  页面
     */
    public void postSetUpPasswordApi(String phone, String code, String pass, RxView rxView) {
        // Sent as the "register" action. phone, code and pass go in that order, and a swap of these
        // same-typed strings still compiles.
        compose(mApiService.postSetUpPasswordApi("user", "register", phone, code, pass), rxView);
    }

    /**
     * 编辑密码
     *
     * @param tel    手机号码
     * @param code   短信验证码
     * @param pass   新密码
     * @param rxView 页面
     */
    public void postEditPasswordApi(String tel, String code, String pass, RxView rxView) {
        compose(mApiService.postEditPasswordApi("user", "get_password_phone", tel, code, pass), rxView);
    }
}

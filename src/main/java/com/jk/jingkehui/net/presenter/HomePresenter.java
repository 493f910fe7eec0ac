package com.jk.jingkehui.net.presenter;

import com.jk.jingkehui.net.BasePresenter;
import com.jk.jingkehui.net.RequestBodyUtil;
import com.jk.jingkehui.net.RxView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 首页 ---------------  精刻汇模块
 */
public class HomePresenter extends BasePresenter {

    /**
     * 获得轮播图
     *
     * @param rxView 页面
     */
    public void getBannerApi(RxView rxView) {
        compose(mApiService.getBannerApi("index", "top_banner"), rxView);
    }

    /**
     * 头条
     *
     * @param rxView 页面
     */
    public void getHeadLinesApi(RxView rxView) {
        compose(mApiService.getHeadLinesApi("index", "headlines"), rxView);
    }

    /**
     * 我的消息
     *
     * @param page   页数
     * @param rxView 页面
     */
    public void getMessageApi(int page, RxView rxView) {
        // Messages come from the "shuoshuo" group even though this presenter serves the home page.
        compose(mApiService.getMessageApi("shuoshuo", "my_message", page), rxView);
    }

    /**
     * @param text   说说文字
     * @param rxView 页面
     */
    public void postTakePhotoPushApi(String text, List<String> fileList, RxView rxView) {
        // A null fileList sends no image parts. An empty one sends an empty part list.
        List<MultipartBody.Part> bodyList = null;
        if (fileList != null) {
            bodyList = new ArrayList<>();
            for (String url : fileList) {
                bodyList.add(RequestBodyUtil.imageMultipartBodys(url));
            }
        }
        compose(mApiService.postTakePhotoPushApi(RequestBodyUtil.textRequestBody("index"),
                RequestBodyUtil.textRequestBody("add_photo_order"),
                RequestBodyUtil.textRequestBody(text),
                bodyList), rxView);
    }


    //=================================升级=========================

    /**
     * 精刻汇版本升级信息
     *
     * @param rxView 页面
     */
    public void getVersionApi(RxView rxView) {
        compose(mApiService.getVersionApi("index", "version"), rxView);
    }

    /**
     * App下载
     *
     * @param version 版本号
     * @param apkUrl  地址
     * @param rxView  页面
     */
    public void downloadApk(String version,String apkUrl, RxView rxView) {
        // Uses download rather than compose. version names the saved file, and apkUrl is handed to
        // the service as the request address.
        download(version, mApiService.downloadApk(apkUrl), rxView);
    }
}

package com.jk.jingkehui.net.presenter;

import com.jk.jingkehui.net.BasePresenter;
import com.jk.jingkehui.net.RequestBodyUtil;
import com.jk.jingkehui.net.RxView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 发现 ------------ 橱窗模块
 * 发现 ------------ 社区模块
 * 发现 ------------ 新手课堂模块
 */
public class FindPresenter extends BasePresenter {


    //=========================================橱窗===============================

    /**
     * 发现 ------------ 橱窗模块
     *
     * @param rxView 页面
     */
    public void getFindDiscoverApi(RxView rxView) {
        compose(mApiService.getFindDiscoverApi("article", "discover_nav"), rxView);
    }


    //=========================================社区===============================

    /**
     * 发现 ------------ 社区模块
     *
     * @param page   页数
     * @param rxView 页面
     */
    public void getFindCommunityApi(int page, RxView rxView) {
        // page is forwarded unchecked. The caller decides which number is the first page.
        compose(mApiService.getFindCommunityApi("shuoshuo", "shuoshuo_list", page), rxView);
    }

    /**
     * 点赞
     *
     * @param id     说说id
     * @param rxView 页面
     */
    public void getFindCommunityZanApi(String id, RxView rxView) {
        // The actions "zan", "info", "comment_list" and "comment" exist under both "shuoshuo" and
        // "article". Only the first argument tells community posts apart from lesson articles, so
        // keep each pair together.
        compose(mApiService.getFindCommunityZanApi("shuoshuo", "zan", id), rxView);
    }

    /**
     * 详情
     *
     * @param id     说说id
     * @param rxView 页面
     */
    public void getFindCommunityDetailsApi(String id, RxView rxView) {
        compose(mApiService.getFindCommunityDetailsApi("shuoshuo", "info", id), rxView);
    }

    /**
     * 社区铺推送
     *
     * @param content  内容
     * @param fileList 图片路径
     * @param rxView   页面
     */
    public void postFindPushApi(String content, List<String> fileList, RxView rxView) {
        // Stays null when fileList is null, so the request carries no image parts at all. An empty
        // list gives an empty, non-null part list instead.
        List<MultipartBody.Part> bodyList = null;
        if (fileList != null) {
            bodyList = new ArrayList<>();
            for (String url : fileList) {
                // One part per path, kept in the list's order.
                bodyList.add(RequestBodyUtil.imageMultipartBodys(url));
            }
        }
        // In a multipart request every field is a RequestBody, so the fixed group and action
        // strings are wrapped too, not passed as plain strings.
        compose(mApiService.postFindPushApi(RequestBodyUtil.textRequestBody("shuoshuo"),
                RequestBodyUtil.textRequestBody("publish_shuoshuo"),
                RequestBodyUtil.textRequestBody(content)
                , bodyList), rxView);
    }

    //=========================================说说详情===============================

    /**
     * 评论列表
     *
     * @param id     说说id
     * @param page   页数
     * @param rxView 页面
     */
    public void getCommunityDetailsListApi(String id, int page, RxView rxView) {
        compose(mApiService.getCommunityDetailsListApi("shuoshuo", "comment_list", id, page), rxView);
    }

    /**
     * 评论
     *
     * @param id     说说id
     * @param parent_id 回复的评论id
     * @param comment 评论内容
     * @param rxView 页面
     */
    public void postCommunityDetailsCommentApi(String id, String parent_id, String comment, RxView rxView) {
        compose(mApiService.postCommunityDetailsCommentApi("shuoshuo", "comment", id, parent_id, comment), rxView);
    }

    //=========================================新手课堂===============================

    /**
     * 新手课堂
     *
     * @param id     分类id
     * @param page   页数
     * @param rxView 页面
     */
    public void getFindNewApi(String id, int page, RxView rxView) {
        // Lessons go through the "article" group, like the discover call, not through "shuoshuo".
        compose(mApiService.getFindNewApi("article", "art_list", id, page), rxView);
    }


    /**
     * 课堂详情
     *
     * @param id     课堂id
     * @param rxView 页面
     */
    public void getNewDetailsApi(String id, RxView rxView) {
        compose(mApiService.getNewDetailsApi("article", "info", id), rxView);
    }

    /**
     * 评论列表
     *
     * @param id     课堂id
     * @param page   页数
     * @param rxView 页面
     */
    public void getNewDetailsListApi(String id, int page, RxView rxView) {
        compose(mApiService.getNewDetailsListApi("article", "comment_list", id, page), rxView);
    }

    /**
     * 评论
     *
     * @param id     课堂id
     * @param parent_id 回复的评论id
     * @param comment 评论内容
     * @param rxView 页面
     */
    public void postNewDetailsCommentApi(String id, String parent_id, String comment, RxView rxView) {
        compose(mApiService.postNewDetailsCommentApi("article", "comment", id, parent_id, comment), rxView);
    }

    /**
     * 新手课堂点赞
     *
     * @param id     课堂id
     * @param rxView 页面
     */
    public void getFindNewZanApi(String id, RxView rxView) {
        compose(mApiService.getFindNewZanApi("article", "zan", id), rxView);
    }
}

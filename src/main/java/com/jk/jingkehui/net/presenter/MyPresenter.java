package com.jk.jingkehui.net.presenter;

import com.jk.jingkehui.net.BasePresenter;
import com.jk.jingkehui.net.RequestBodyUtil;
import com.jk.jingkehui.net.RxView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 我的 ------------ 我的数据模块
 * 我的 ------------ 申请开店模块
 * 我的 ------------ 个人设置模块
 * 我的 ------------ 账户模块
 * 我的 ------------我的直播间模块
 * 我的 ------------ 我的地址模块
 * 我的 ------------ 我的订单
 * 我的 ------------ 意见反馈模块
 */
public class MyPresenter extends BasePresenter {


    //=========================================我的===============================

    /**
     * 我的数据
     *
     * @param rxView 页面
     */
    public void getMyDataApi(RxView rxView) {
        compose(mApiService.getMyDataApi("user", "index"), rxView);
    }

    /**
     * 我的收藏/我的收藏浏览记录
     *
     * @param action 请求方法
     * @param page   页数
     * @param rxView 页面
     */
    public void getCollectRecordApi(String action, int page, RxView rxView) {
        // The caller supplies action, which picks between collections and browsing history. The
        // value reaches the server unchanged under "user".
        compose(mApiService.getCollectRecordApi("user", action, page), rxView);
    }

    /**
     * 删除收藏商品、文章
     *
     * @param action 请求方法
     * @param id     收藏id
     * @param rxView 页面
     */
    public void deleteCollectApi(String action, String id, RxView rxView) {
        // Here too the caller's action decides whether a goods or an article collection is
        // removed. id is that collection record.
        compose(mApiService.deleteCollectApi("user", action, id), rxView);
    }

    /**
     * 清空浏览记录
     *
     * @param rxView 页面
     */
    public void clearRecordApi(RxView rxView) {
        compose(mApiService.clearRecordApi("user", "clear_history"), rxView);
    }

    /**
     * 获取二维码
     *
     * @param rxView 页面
     */
    public void getQrCodeApi(RxView rxView) {
        compose(mApiService.getQrCodeApi("index", "qrcode"), rxView);
    }

    //=========================================个人设置===============================

    /**
     * 保存昵称
     *
     * @param name   昵称
     * @param rxView 页面
     */
    public void postSaveNameApi(String name, RxView rxView) {
        compose(mApiService.postSaveNameApi("user", "save_nickname", name), rxView);
    }

    /**
     * 上传头像
     *
     * @param photo  头像
     * @param rxView 页面
     */
    public void postUploadAvatarApi(String photo, RxView rxView) {
        // Single-file helper, unlike the per-item imageMultipartBodys used where a list of images
        // is sent.
        compose(mApiService.postUploadAvatarApi(RequestBodyUtil.textRequestBody("user"),
                RequestBodyUtil.textRequestBody("upload_avatar")
                , RequestBodyUtil.imageMultipartBody(photo))
                , rxView);
    }


    //=========================================账户===============================

    /**
     * 我的余额
     *
     * @param page   页数
     * @param rxView 页面
     */
    public void getBalanceApi(int page, RxView rxView) {
        // The balance uses "account_log" while bill details use "account_detail". Both are paged
        // the same way.
        compose(mApiService.getBalanceApi("user", "account_log", page), rxView);
    }

    /**
     * 账单明细
     *
     * @param page   页数
     * @param rxView 页面
     */
    public void getBillDetailsApi(int page, RxView rxView) {
        compose(mApiService.getBillDetailsApi("user", "account_detail", page), rxView);
    }

    /**
     * 取消在线支付
     *
     * @param id     充值记录id
     * @param rxView 页面
     */
    public void getCancelPaymentApi(String id, RxView rxView) {
        compose(mApiService.getCancelPaymentApi("user", "cancel", id), rxView);
    }

    /**
     * 在线支付
     *
     * @param rxView 页面
     */
    public void getOnlinePaymentApi(RxView rxView) {
        compose(mApiService.getOnlinePaymentApi("user", "online_payment"), rxView);
    }

    /**
     * 提现申请
     *
     * @param amount    提现金额
     * @param user_note 备注
     * @param rxView    页面
     */
    public void postWithdrawalsApi(String amount, String user_note, RxView rxView) {
        // The third argument is fixed at "1" and is not exposed to callers. Only amount and
        // user_note vary.
        compose(mApiService.postWithdrawalsApi("user", "act_account", "1", amount, user_note), rxView);
    }

    /**
     * 充值
     *
     * @param amount         账户金额
     * @param payment        支付方式（支付宝、微信、银联）
     * @param rec_id         充值记录id（新充值时为空）
     * @param rxView         页面
     */
    public void postRechargePaymentApi(String amount, String payment, String rec_id, RxView rxView) {
        // Shares the "act_account" action with withdrawals. rec_id is forwarded as given.
        compose(mApiService.postRechargePaymentApi("user", "act_account", amount, payment, rec_id), rxView);
    }


    //=========================================我的红包===============================

    /**
     * 我的红包列表
     *
     * @param type   类型（未使用、已使用、已失效）
     * @param page   页数
     * @param rxView 页面
     */
    public void getRedPacketsApi(String type, int page, RxView rxView) {
        compose(mApiService.getRedPacketsApi("user", "bonus", type, page), rxView);
    }

    /**
     * 新增红包
     *
     * @param pwd    红包密码
     * @param rxView 页面
     */
    public void postAddRedPacketsApi(String pwd, RxView rxView) {
        compose(mApiService.postAddRedPacketsApi("user", "add_bonus", pwd), rxView);
    }

    //=========================================我的地址===============================

    /**
     * 查看地址列表
     *
     * @param rxView 页面
     */
    public void getAddressListApi(RxView rxView) {
        compose(mApiService.getAddressListApi("user", "address_list"), rxView);
    }

    /**
     * 选择地址
     *
     * @param addId  地址id
     * @param rxView 页面
     */
    public void chooseAddressApi(String addId, RxView rxView) {
        // Uses the "flow" group, like the cart and checkout calls, not "user" like the other
        // address calls.
        compose(mApiService.chooseAddressApi("flow", "select_address", addId), rxView);
    }

    /**
     * 删除收货地址
     *
     * @param addId  地址id
     * @param rxView 页面
     */
    public void getdeleteAddressApi(String addId, RxView rxView) {
        compose(mApiService.getdeleteAddressApi("user", "del_address", addId), rxView);
    }

    /**
     * 添加地址
     *
     * @param country      国家
     * @param province     省
     * @param city         市
     * @param district     区
     * @param address_id   地址id（新增时为空）
     * @param address      街道地址
     * @param consignee    收货人姓名
     * @param zipcode      邮政编码
     * @param mobile       手机号
     * @param rxView       页面
     */
    public void postAddAddressApi(String country, String province, String city, String district, String address_id, String address, String consignee, String zipcode, String mobile, RxView rxView) {
        // Nine positional strings. Keep this order aligned with the service signature, since
        // swapping two of them compiles silently.
        compose(mApiService.postAddAddressApi("user", "add_address", country, province, city, district, address_id, address, consignee, zipcode, mobile), rxView);
    }

    ///=========================================意见反馈===============================

    /**
     * 意见反馈
     *
     * @param content     反馈意见
     * @param connect_way 联系方式
     * @param rxView      页面
     */
    public void postOpinionApi(String content, String connect_way, RxView rxView) {
        compose(mApiService.postOpinionApi("user", "service", content, connect_way), rxView);
    }

    /**
     * 获取省市区
     * 递归（上一级退出areaId）
     *
     * @param region_id 地区id
     * @param rxView    页面
     */
    public void getCityApi(String region_id, RxView rxView) {
        // Called once per level. The region_id chosen at one level fetches the next level down:
        // province, then city, then district.
        compose(mApiService.getCityApi("user", "get_regions", region_id), rxView);
    }

    //=========================================申请开店===============================

    /**
     * 申请开店
     *
     * @param real_name    真实姓名
     * @param province     省
     * @param city         市
     * @param shop_name    店铺名称
     * @param photo        营业执照
     * @param rxView       页面
     */
    public void postSaveShopInfoApi(String real_name, String province, String city, String shop_name, String photo, RxView rxView) {
        // The text fields and the licence image go out as one multipart request. The order of the
        // fields must match the service method.
        compose(mApiService.postSaveShopInfoApi(RequestBodyUtil.textRequestBody("user"),
                RequestBodyUtil.textRequestBody("save_shopinfo")
                , RequestBodyUtil.textRequestBody(real_name)
                , RequestBodyUtil.textRequestBody(province)
                , RequestBodyUtil.textRequestBody(city)
                , RequestBodyUtil.textRequestBody(shop_name)
                , RequestBodyUtil.imageMultipartBody(photo))
                , rxView);
    }


    //=========================================我的订单===============================

    /**
     * 订单列表
     *
     * @param action 请求方法
     * @param page   页数
     * @param rxView 页面
     */
    public void orderListApi(String action, int page, RxView rxView) {
        compose(mApiService.orderListApi("user", action, page), rxView);
    }

    /**
     * 订单详情
     *
     * @param oid    订单id
     * @param rxView 页面
     */
    public void orderDetailsApi(String oid, RxView rxView) {
        compose(mApiService.orderDetailsApi("user", "order_detail", oid), rxView);
    }

    /**
     * 订单操作
     *
     * @param action 请求方法
     * @param oid    订单id
     * @param rxView 页面
     */
    public void orderHandleApi(String action, String oid, RxView rxView) {
        compose(mApiService.orderHandleApi("user", action, oid), rxView);
    }

    /**
     * 查看物流
     *
     * @param id     订单id
     * @param rxView 页面
     */
    public void logisticsApi(String id, RxView rxView) {
        compose(mApiService.logisticsApi("user", "order_tracking", id), rxView);
    }

    /**
     * 提交评价
     *
     * @param content  评价内容
     * @param goods_id 商品
     * @param score    分数
     * @param post_shuoshuo 同时发布到社区（1 是）
     * @param fileList 图片
     * @param rxView   页面
     */
    public void postEvaluatePushApi(String content, String goods_id, String score, String post_shuoshuo, List<String> fileList, RxView rxView) {
        // A null fileList sends no image parts. An empty list sends an empty part list.
        List<MultipartBody.Part> bodyList = null;
        if (fileList != null) {
            bodyList = new ArrayList<>();
            for (String url : fileList) {
                bodyList.add(RequestBodyUtil.imageMultipartBodys(url));
            }
        }
        // post_shuoshuo goes as its own text field next to content, goods_id and score, in this order.
        compose(mApiService.postEvaluatePushApi(RequestBodyUtil.textRequestBody("user"),
                RequestBodyUtil.textRequestBody("publish_comment"),
                RequestBodyUtil.textRequestBody(content),
                RequestBodyUtil.textRequestBody(goods_id),
                RequestBodyUtil.textRequestBody(score),
                RequestBodyUtil.textRequestBody(post_shuoshuo), bodyList), rxView);
    }
}

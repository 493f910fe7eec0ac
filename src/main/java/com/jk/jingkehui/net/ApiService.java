/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and Retrofit generates the calls
 * from the annotations. All but one target the same path, api.php, so the c and a values each
 * caller passes are what tell the requests apart. The remaining arguments go out as query
 * parameters on GET, as form fields on FormUrlEncoded POST, or as RequestBody parts plus file
 * parts on Multipart POST. Each method returns an RxJava Observable of BaseEntity, typed with the
 * payload class where data is expected. No request is sent until something subscribes, which
 * BasePresenter does through compose, or through download for the raw stream.
 */
package com.jk.jingkehui.net;

import io.reactivex.Observable;

import com.jk.jingkehui.net.entity.AddCarEntity;
import com.jk.jingkehui.net.entity.AddressEntity;
import com.jk.jingkehui.net.entity.AdvertisementEntity;
import com.jk.jingkehui.net.entity.BalanceEntity;
import com.jk.jingkehui.net.entity.BannerEntity;
import com.jk.jingkehui.net.entity.BillDetailsEntity;
import com.jk.jingkehui.net.entity.CityEntity;
import com.jk.jingkehui.net.entity.CollectRecordEntity;
import com.jk.jingkehui.net.entity.CommodityDetailsEntity;
import com.jk.jingkehui.net.entity.CommodityEntity;
import com.jk.jingkehui.net.entity.CommodityEvaluateEntity;
import com.jk.jingkehui.net.entity.CommodityOptionsEntity;
import com.jk.jingkehui.net.entity.FindCommunityEntity;
import com.jk.jingkehui.net.entity.FindDetailsCommentEntity;
import com.jk.jingkehui.net.entity.FindDiscoverEntity;
import com.jk.jingkehui.net.entity.FindNewEntity;
import com.jk.jingkehui.net.entity.HeadLinesEntity;
import com.jk.jingkehui.net.entity.LoginEntity;
import com.jk.jingkehui.net.entity.LogisticsEntity;
import com.jk.jingkehui.net.entity.MessageEntity;
import com.jk.jingkehui.net.entity.MyEntity;
import com.jk.jingkehui.net.entity.NewDetailsEntity;
import com.jk.jingkehui.net.entity.OderEntity;
import com.jk.jingkehui.net.entity.OrderDetailsEntity;
import com.jk.jingkehui.net.entity.PasswordEntity;
import com.jk.jingkehui.net.entity.PaymentCenterEntity;
import com.jk.jingkehui.net.entity.PaymentCenterListEntity;
import com.jk.jingkehui.net.entity.QrCodeEntity;
import com.jk.jingkehui.net.entity.RedPacketsEntity;
import com.jk.jingkehui.net.entity.SettlementEntity;
import com.jk.jingkehui.net.entity.SettlementPostEntity;
import com.jk.jingkehui.net.entity.ShopEntity;
import com.jk.jingkehui.net.entity.SortCategoryEntity;
import com.jk.jingkehui.net.entity.VersionEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Only the annotation values reach the wire, not the Java parameter names, so renaming an
 * annotation changes the request itself. An int page is sent as its decimal text, and a null
 * String passed to a Query or Field argument is left out of the request. Multipart methods need
 * the caller to wrap c and a as RequestBody. Their unnamed List or single MultipartBody.Part
 * arguments must already carry their own form-data names. Methods typed as raw BaseEntity declare
 * no payload class for the data field.
 */
public interface ApiService {

    //公共，引导页广告
    @GET("api.php")
    Observable<BaseEntity<AdvertisementEntity>> getAdvertisementApi(@Query("c") String c, @Query("a") String a);
    //公共，引导页轮播图
    @GET("api.php")
    Observable<BaseEntity<ArrayList<String>>> getGuidePagesApi(@Query("c") String c, @Query("a") String a);
    //公共，版本信息
    @GET("api.php")
    Observable<BaseEntity<VersionEntity>> getVersionApi(@Query("c") String c, @Query("a") String a);
    //公共，获取服务器当前的日期时间
    @GET("api.php")
    Observable<BaseEntity<String>> getServerTimeApi(@Query("c") String c, @Query("a") String a);

    @GET
    @Streaming
    Observable<ResponseBody> downloadApk(@Url String fileUrl);

    //会员，登录
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity<LoginEntity>> postLoginApi(@Field("c") String c, @Field("a") String a, @Field("username") String username, @Field("password") String password);
    //会员，获取会员中心轮播图
    @GET("api.php")
    Observable<BaseEntity<ArrayList<BannerEntity>>> getBannerApi(@Query("c") String c, @Query("a") String a);
    //会员，获取会员中心头条
    @GET("api.php")
    Observable<BaseEntity<ArrayList<HeadLinesEntity>>> getHeadLinesApi(@Query("c") String c, @Query("a") String a);
    //会员中心，获取会员中心用户数据
    @GET("api.php")
    Observable<BaseEntity<MyEntity>> getMyDataApi(@Query("c") String c, @Query("a") String a);
    //会员中心，获取账户明细
    @GET("api.php")
    Observable<BaseEntity<BalanceEntity>> getBalanceApi(@Query("c") String c, @Query("a") String a, @Query("page") int page);
    //会员，设置密码
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity<PasswordEntity>> postSetUpPasswordApi(@Field("c") String c, @Field("a") String a, @Field("phone") String phone, @Field("code") String code, @Field("password") String password);
    //会员，发送短信
    @GET("api.php")
    Observable<BaseEntity> getSendSmsApi(@Query("c") String c, @Query("a") String a, @Query("phone") String phone);
    //会员，校验验证码
    @GET("api.php")
    Observable<BaseEntity> getCheckSmsApi(@Query("c") String c, @Query("a") String a, @Query("phone") String phone, @Query("code") String code);
    //分类，获取所有分类
    @GET("api.php")
    Observable<BaseEntity<ArrayList<SortCategoryEntity>>> getSortCategoryApi(@Query("c") String c, @Query("a") String a, @Query("id") String id);
    //分类，获取所有下级分类
    @GET("api.php")
    Observable<BaseEntity<SortCategoryEntity>> getSortCategoryNextApi(@Query("c") String c, @Query("a") String a, @Query("id") String id);
    //文章，获取文章列表
    @GET("api.php")
    Observable<BaseEntity<ArrayList<MessageEntity>>> getMessageApi(@Query("c") String c, @Query("a") String a, @Query("page") int page);
    //购物，商品列表
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity<CommodityEntity>> commodityListApi(@Field("c") String c, @Field("a") String a,@Field("page") int page,
                                                    @Field("id") String id, @Field("brand") String brand, @Field("filter_attr") String filter_attr,
                                                    @Field("sort") String sort, @Field("order") String order, @Field("keywords") String keywords,
                                                    @Field("price_max") String price_max, @Field("price_min") String price_min);

    //购物，获取商品详细信息
    @GET("api.php")
    Observable<BaseEntity<CommodityDetailsEntity>> getCommodityDetailsApi(@Query("c") String c, @Query("a") String a, @Query("id") String id);
    //购物，获取商品参数
    @GET("api.php")
    Observable<BaseEntity<CommodityOptionsEntity>> getCommodityParameterApi(@Query("c") String c, @Query("a") String a, @Query("id") String id, @Query("attr") String attr);
    //购物，添加商品至购物车
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity<AddCarEntity>> postAddCarApi(@Field("c") String c, @Field("a") String a, @Field("id") String id, @Field("attr") String attr, @Field("number") String number);
    //购物，获取红包
    @GET("api.php")
    Observable<BaseEntity<ArrayList<RedPacketsEntity>>> getRedPacketsApi(@Query("c") String c, @Query("a") String a, @Query("type") String type, @Query("page") int page);
    //购物，红包（添加红包）
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postAddRedPacketsApi(@Field("c") String c, @Field("a") String a, @Field("bonus_sn") String bonus_sn);
    //购物，获取结算页面
    @GET("api.php")
    Observable<BaseEntity<SettlementEntity>> getSettlementApi(@Query("c") String c, @Query("a") String a);
    //购物，设置收货地址
    @GET("api.php")
    Observable<BaseEntity> chooseAddressApi(@Query("c") String c, @Query("a") String a, @Query("address") String address);
    //购物，会员红包
    @GET("api.php")
    Observable<BaseEntity> chooseDiscountApi(@Query("c") String c, @Query("a") String a, @Query("bonus") String bonus);
    //购物，使用会员积分
    @GET("api.php")
    Observable<BaseEntity> integralApi(@Query("c") String c, @Query("a") String a, @Query("points") String points);
    //购物，加工配货
    @GET("api.php")
    Observable<BaseEntity> chooseMachiningApi(@Query("c") String c, @Query("a") String a, @Query("id") String id, @Query("state") String state);
    //购物，确认地址，重新选择快递，重新选择支付
    @GET("api.php")
    Observable<BaseEntity<ShopEntity>> getValidateBalanceApi(@Query("c") String c, @Query("a") String a, @Query("m") String m);
    //购物，设置快递
    @GET("api.php")
    Observable<BaseEntity> chooseDistributionApi(@Query("c") String c, @Query("a") String a, @Query("shipping") String shipping);
    //购物，设置支付方式
    @GET("api.php")
    Observable<BaseEntity> choosePaymentApi(@Query("c") String c, @Query("a") String a, @Query("payment") String payment);
    //购物，提交结算
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity<SettlementPostEntity>> postSettlementApi(@Field("c") String c, @Field("a") String a, @Field("shipping") String shipping,
                                                          @Field("payment") String payment, @Field("integral") String integral,
                                                          @Field("bonus") String bonus, @Field("need_inv") String need_inv,
                                                          @Field("inv_type") String inv_type, @Field("inv_payee") String inv_payee,
                                                          @Field("inv_content") String inv_content, @Field("postscript") String postscript);
    //购物，获取购物车页面
    @GET("api.php")
    Observable<BaseEntity<ShopEntity>> getShoppingCartApi(@Query("c") String c, @Query("a") String a);
    //购物，提交收货人、手机号、收货地址
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postAddAddressApi(@Field("c") String c, @Field("a") String a,
                                                          @Field("country") String country, @Field("province") String province,
                                                          @Field("city") String city, @Field("district") String district,
                                                          @Field("address_id") String address_id, @Field("address") String address,
                                                          @Field("consignee") String consignee, @Field("zipcode") String zipcode,
                                                          @Field("mobile") String mobile);
    //购物，修改商品数量
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postCarNumberApi(@Field("c") String c, @Field("a") String a,
                                              @Field("goods_number") String goods_number, @Field("rec_id") String rec_id);
    //购物，结算商品
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postCheckGoodsApi(@Field("c") String c, @Field("a") String a,
                                              @Field("ids") String ids, @Field("state") String state);
    //购物，购物车删除商品
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postDeleteGoodsApi(@Field("c") String c, @Field("a") String a,
                                    @Field("ids") String ids);
    //购物，删除收货地址
    @GET("api.php")
    Observable<BaseEntity> getdeleteAddressApi(@Query("c") String c, @Query("a") String a, @Query("id") String id);
    //购物，上传评价图片
    @Multipart
    @POST("api.php")
    Observable<BaseEntity> postEvaluatePushApi(@Part("c") RequestBody c, @Part("a") RequestBody a, @Part("content") RequestBody content,
                                      @Part("goods_id") RequestBody goods_id, @Part("rank") RequestBody rank,
                                      @Part("post_shuoshuo") RequestBody post_shuoshuo, @Part List<MultipartBody.Part> parts);
    //会员中心，充值支付
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postRechargePaymentApi(@Field("c") String c, @Field("a") String a,
                                       @Field("amount") String amount, @Field("payment_id") String payment_id,
                                         @Field("rec_id") String rec_id);
    //会员中心，删除收藏
    @GET("api.php")
    Observable<BaseEntity> deleteCollectApi(@Query("c") String c, @Query("a") String a, @Query("ids") String ids);
    //购物，获取商品评论
    @GET("api.php")
    Observable<BaseEntity<CommodityEvaluateEntity>> getCommodityEvaluateApi(@Query("c") String c, @Query("a") String a, @Query("id") String id, @Query("page") int page, @Query("rank") String rank);
    //购物，获取订单
    @GET("api.php")
    Observable<BaseEntity<ArrayList<OderEntity>>> orderListApi(@Query("c") String c, @Query("a") String a, @Query("page") int page);
    //会员中心，取消支付
    @GET("api.php")
    Observable<BaseEntity> getCancelPaymentApi(@Query("c") String c, @Query("a") String a, @Query("id") String id);
    //会员中心，修改密码
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postEditPasswordApi(@Field("c") String c, @Field("a") String a, @Field("phone") String phone, @Field("code") String code, @Field("new_password") String new_password);
    //会员中心，提交意见反馈
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postOpinionApi(@Field("c") String c, @Field("a") String a, @Field("content") String content, @Field("contact") String contact);
    //会员中心，获取收藏记录
    @GET("api.php")
    Observable<BaseEntity<ArrayList<CollectRecordEntity>>> getCollectRecordApi(@Query("c") String c, @Query("a") String a, @Query("page") int page);
    //购物，上传拍照更换图片
    @Multipart
    @POST("api.php")
    Observable<BaseEntity> postTakePhotoPushApi(@Part("c") RequestBody c, @Part("a") RequestBody a, @Part("remarks") RequestBody remarks, @Part List<MultipartBody.Part> parts);
    //会员中心，提现
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postWithdrawalsApi(@Field("c") String c, @Field("a") String a, @Field("surplus_type") String surplus_type, @Field("amount") String amount, @Field("user_note") String user_note);
    //会员中心，获取在线支付
    @GET("api.php")
    Observable<BaseEntity<ArrayList<PaymentCenterListEntity>>> getOnlinePaymentApi(@Query("c") String c, @Query("a") String a);
    //会员，上传头像
    @Multipart
    @POST("api.php")
    Observable<BaseEntity> postUploadAvatarApi(@Part("c") RequestBody c, @Part("a") RequestBody a, @Part MultipartBody.Part file);
    //会员，完善店铺信息
    @Multipart
    @POST("api.php")
    Observable<BaseEntity> postSaveShopInfoApi(@Part("c") RequestBody c, @Part("a") RequestBody a, @Part("real_name") RequestBody real_name,
                                      @Part("province") RequestBody province, @Part("city") RequestBody city, @Part("shop_name") RequestBody shop_name, @Part MultipartBody.Part file);
    //会员，保存昵称
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postSaveNameApi(@Field("c") String c, @Field("a") String a, @Field("nickname") String nickname);
    //购物，获取收货地址列表
    @GET("api.php")
    Observable<BaseEntity<ArrayList<AddressEntity>>> getAddressListApi(@Query("c") String c, @Query("a") String a);
    //会员中心，获取账单明细
    @GET("api.php")
    Observable<BaseEntity<ArrayList<BillDetailsEntity>>> getBillDetailsApi(@Query("c") String c, @Query("a") String a, @Query("page") int page);
    //会员中心，清空记录
    @GET("api.php")
    Observable<BaseEntity> clearRecordApi(@Query("c") String c, @Query("a") String a);
    //公共，获取城市及地区信息
    @GET("api.php")
    Observable<BaseEntity<ArrayList<CityEntity>>> getCityApi(@Query("c") String c, @Query("a") String a, @Query("parent_id") String parent_id);
    //公共,二维码
    @GET("api.php")
    Observable<BaseEntity<QrCodeEntity>> getQrCodeApi(@Query("c") String c, @Query("a") String a);
    //会员中心，获取支付中心
    @GET("api.php")
    Observable<BaseEntity<PaymentCenterEntity>> cashierApi(@Query("c") String c, @Query("a") String a, @Query("order_sn") String order_sn, @Query("payment") String payment);
    //会员中心，确认支付信息
    @GET("api.php")
    Observable<BaseEntity> paymentApi(@Query("c") String c, @Query("a") String a, @Query("order_sn") String order_sn, @Query("payment") String payment);
    //购物，获取商品是否已经加入收藏
    @GET("api.php")
    Observable<BaseEntity> getCommodityCollectionApi(@Query("c") String c, @Query("a") String a, @Query("id") String id);
    //会员中心，发布帖子
    @Multipart
    @POST("api.php")
    Observable<BaseEntity> postFindPushApi(@Part("c") RequestBody c, @Part("a") RequestBody a, @Part("content") RequestBody content, @Part List<MultipartBody.Part> parts);
    //会员中心，获取社区帖子
    @GET("api.php")
    Observable<BaseEntity<ArrayList<FindCommunityEntity>>> getFindCommunityApi(@Query("c") String c, @Query("a") String a, @Query("page") int page);
    //会员中心，最新帖子
    @GET("api.php")
    Observable<BaseEntity<ArrayList<FindNewEntity>>> getFindNewApi(@Query("c") String c, @Query("a") String a, @Query("id") String id, @Query("page") int page);
    //会员中心，帖子点赞
    @GET("api.php")
    Observable<BaseEntity> getFindNewZanApi(@Query("c") String c, @Query("a") String a, @Query("aid") String aid);
    //会员中心，公区
    @GET("api.php")
    Observable<BaseEntity<ArrayList<FindDiscoverEntity>>> getFindDiscoverApi(@Query("c") String c, @Query("a") String a);
    //会员中心，帖子评论文章
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postNewDetailsCommentApi(@Field("c") String c, @Field("a") String a, @Field("aid") String aid, @Field("parent_id") String parent_id, @Field("content") String content);
    //会员中心，帖子详情
    @GET("api.php")
    Observable<BaseEntity<NewDetailsEntity>> getNewDetailsApi(@Query("c") String c, @Query("a") String a, @Query("aid") String aid);
    //会员中心，获取帖子评论列表
    @GET("api.php")
    Observable<BaseEntity<ArrayList<FindDetailsCommentEntity>>> getNewDetailsListApi(@Query("c") String c, @Query("a") String a, @Query("aid") String aid, @Query("page") int page);
    //会员中心，社区帖子评论
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseEntity> postCommunityDetailsCommentApi(@Field("c") String c, @Field("a") String a, @Field("sid") String sid, @Field("parent_id") String parent_id, @Field("content") String content);
    //会员中心，社区详情
    @GET("api.php")
    Observable<BaseEntity<FindCommunityEntity>> getFindCommunityDetailsApi(@Query("c") String c, @Query("a") String a, @Query("sid") String sid);
    //会员中心，获取评论列表
    @GET("api.php")
    Observable<BaseEntity<ArrayList<FindDetailsCommentEntity>>> getCommunityDetailsListApi(@Query("c") String c, @Query("a") String a, @Query("sid") String sid, @Query("page") int page);
    //会员中心，社区帖子点赞
    @GET("api.php")
    Observable<BaseEntity> getFindCommunityZanApi(@Query("c") String c, @Query("a") String a, @Query("sid") String sid);
    //会员，查看物流
    @GET("api.php")
    Observable<BaseEntity<LogisticsEntity>> logisticsApi(@Query("c") String c, @Query("a") String a, @Query("order_id") String order_id);
    //会员，确认收货，取消订单
    @GET("api.php")
    Observable<BaseEntity> orderHandleApi(@Query("c") String c, @Query("a") String a, @Query("order_id") String order_id);
    //会员，订单详情
    @GET("api.php")
    Observable<BaseEntity<OrderDetailsEntity>> orderDetailsApi(@Query("c") String c, @Query("a") String a, @Query("order_id") String order_id);
}

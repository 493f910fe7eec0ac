package com.jk.jingkehui.net.presenter;

import com.jk.jingkehui.net.BasePresenter;
import com.jk.jingkehui.net.RxView;

/**
 * 分类 ------------  分类
 * 分类 --- 商品详情 --- 商品详情
 * 分类 --- 购物车 --- 购物车管理
 * 分类 --- 提交订单 --- 购物车管理
 */
public class SortPresenter extends BasePresenter {

    //==============================分类===============================
    /**
     * 分类
     *
     * @param id     分类id
     * @param rxView 页面
     */
    public void getSortCategoryApi(String id, RxView rxView) {
        // "all" loads a category level, while the next method's "detail" loads what sits below the
        // given id.
        compose(mApiService.getSortCategoryApi("category", "all", id), rxView);
    }

    /**
     * 分类-下一级
     *
     * @param id     分类id
     * @param rxView 页面
     */
    public void getSortCategoryNextApi(String id, RxView rxView) {
        compose(mApiService.getSortCategoryNextApi("category", "detail", id), rxView);
    }

    /**
     * 公共商品列表接口
     *
     * @param page   页数
     * @param id     分类
     * @param brand  品牌
     * @param filter_attr  筛选属性
     * @param sort   排序字段
     * @param order   排序
     * @param keywords  关键字
     * @param price_max  最大价格
     * @param price_min  最小价格
     * @param rxView 页面
     */
    public void commodityListApi(int page, String id, String brand, String filter_attr, String sort, String order, String keywords, String price_max,String price_min, RxView rxView) {
        compose(mApiService.commodityListApi("category", "index", page, id, brand, filter_attr, sort, order, keywords,price_max,price_min), rxView);
    }



    //==============================商品详情===============================
    /**
     * 商品详情
     *
     * @param id     商品id
     * @param rxView 页面
     */
    public void getCommodityDetailsApi(String id, RxView rxView) {
        compose(mApiService.getCommodityDetailsApi("goods", "index", id), rxView);
    }

    /**
     * 评论列表 商品评价
     *
     * @param id     商品id
     * @param page   页数
     * @param type   选号
     * @param rxView 页面
     */
    public void getCommodityEvaluateApi(String id, int page, String type, RxView rxView) {
        // type is forwarded as the list filter, after id and page.
        compose(mApiService.getCommodityEvaluateApi("goods", "comment_list", id, page, type), rxView);
    }

    /**
     * 商品参数
     *
     * @param id     商品id
     * @param attr   所选规格
     * @param rxView 页面
     */
    public void getCommodityParameterApi(String id, String attr, RxView rxView) {
        compose(mApiService.getCommodityParameterApi("goods", "price", id, attr), rxView);
    }

    /**
     * 加入购物车
     *
     * @param goods_id  商品id
     * @param attr      所选规格
     * @param number    数量
     * @param rxView    页面
     */
    public void postAddCarApi(String goods_id, String attr, String number, RxView rxView) {
        // number is a String and is forwarded without any range check. attr carries the
        // processing choice.
        compose(mApiService.postAddCarApi("flow", "add_to_cart", goods_id, attr, number), rxView);
    }

    /**
     * 收藏商品
     *
     * @param id     商品id
     * @param rxView 页面
     */
    public void getCommodityCollectionApi(String id, RxView rxView) {
        compose(mApiService.getCommodityCollectionApi("user", "add_collection", id), rxView);
    }

    //==============================购物车管理===============================
    /**
     * 购物车
     *
     * @param rxView 页面
     */
    public void getShoppingCartApi(RxView rxView) {
        compose(mApiService.getShoppingCartApi("flow", "my_cart"), rxView);
    }

    /**
     * 勾选商品
     *
     * @param rec_id 商品id
     * @param value  选择的值
     * @param rxView 页面
     */
    public void postCheckGoodsApi(String rec_id, String value, RxView rxView) {
        // value is forwarded unchanged for the cart line rec_id.
        compose(mApiService.postCheckGoodsApi("flow", "check_goods", rec_id, value), rxView);
    }

    /**
     * 商品修改数量
     *
     * @param goods_number 修改数量
     * @param rec_id 商品id
     * @param rxView 页面
     */
    public void postCarNumberApi(String goods_number, String rec_id, RxView rxView) {
        compose(mApiService.postCarNumberApi("flow", "update_cart", goods_number, rec_id), rxView);
    }

    /**
     * 删除商品
     *
     * @param id     商品id
     * @param rxView 页面
     */
    public void postDeleteGoodsApi(String id, RxView rxView) {
        compose(mApiService.postDeleteGoodsApi("flow", "drop_goods", id), rxView);
    }

    //==============================提交订单===============================
    /**
     * 确认结算
     *
     * @param rxView 页面
     */
    public void getValidateBalanceApi(RxView rxView) {
        // The third argument is fixed at "default" and is not exposed to callers.
        compose(mApiService.getValidateBalanceApi("flow", "pre_checkout", "default"), rxView);
    }

    /**
     * 订单内容结算
     *
     * @param rxView 页面
     */
    public void getSettlementApi(RxView rxView) {
        compose(mApiService.getSettlementApi("flow", "checkout"), rxView);
    }

    /**
     * 选择加工
     *
     * @param rec_id 购物车id
     * @param value  选择类型
     * @param rxView 页面
     */
    public void chooseMachiningApi(String rec_id, String value, RxView rxView) {
        // rec_id is the cart line, not the goods id.
        compose(mApiService.chooseMachiningApi("flow", "select_jiagong", rec_id, value), rxView);
    }

    /**
     * 选择支付类型
     *
     * @param id     支付方式id
     * @param rxView 页面
     */
    public void choosePaymentApi(String id, RxView rxView) {
        compose(mApiService.choosePaymentApi("flow", "select_payment", id), rxView);
    }

    /**
     * 选择配送
     *
     * @param shipping 配送id
     * @param rxView   页面
     */
    public void chooseDistributionApi(String shipping, RxView rxView) {
        compose(mApiService.chooseDistributionApi("flow", "select_shipping", shipping), rxView);
    }

    /**
     * 选择红包
     *
     * @param bonusId 红包id
     * @param rxView  页面
     */
    public void chooseDiscountApi(String bonusId, RxView rxView) {
        compose(mApiService.chooseDiscountApi("flow", "change_bonus", bonusId), rxView);
    }

    /**
     * 使用金额转账
     *
     * @param integral 金额
     * @param rxView   页面
     */
    public void integralApi(String integral, RxView rxView) {
        // integral is forwarded as a string with no range check here.
        compose(mApiService.integralApi("flow", "change_integral", integral), rxView);
    }

    /**
     * 提交订单
     *
     * @param shipping        配送id
     * @param payment         支付id
     * @param integral        使用积分
     * @param bonus           红包id
     * @param need_inv        是否开发票（1 是）
     * @param inv_type        发票类型
     * @param inv_payee       发票抬头
     * @param inv_content     发票内容
     * @param postscript      订单备注
     * @param rxView          页面
     */
    public void postSettlementApi(String shipping, String payment, String integral, String bonus, String need_inv, String inv_type, String inv_payee, String inv_content, String postscript, RxView rxView) {
        // Nine positional strings follow the fixed pair. All are the same type, so a swap compiles
        // silently and the order must match the service.
        compose(mApiService.postSettlementApi("flow", "done", shipping, payment, integral, bonus, need_inv, inv_type, inv_payee, inv_content, postscript), rxView);
    }

    /**
     * @param order_sn 订单号
     * @param payment  支付类型
     * @param rxView   页面
     */
    public void cashierApi(String order_sn, String payment, RxView rxView) {
        // "cashier" and "pay" both take the order number first and then the payment.
        compose(mApiService.cashierApi("flow", "cashier", order_sn, payment), rxView);
    }

    /**
     * 订单支付
     *
     * @param order_sn 订单号
     * @param payment  支付类型
     * @param rxView   页面
     */
    public void paymentApi(String order_sn, String payment, RxView rxView) {
        compose(mApiService.paymentApi("flow", "pay", order_sn, payment), rxView);
    }
}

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
     * @param price_min  最小价格
     * @param price_max  最大价格
     * @param brand  分类
     * @param keywords  关键字
     * @param jinglong  金龙
     * @param leixing   类型
     * @param order   排序
     * @param rxView 页面
     */
    public void commodityListApi(int page, String id, String brand, String jinglong, String leixing, String price_min, String price_max,String keywords, String order, RxView rxView) {
        // Arguments go out in the signature's order, with brand, jinglong and leixing before
        // price_min and price_max. This differs from the doc order above, so callers must follow
        // the signature.
        compose(mApiService.commodityListApi("category", "index", page, id, brand, jinglong, leixing, price_min, price_max,keywords,order), rxView);
    }



    //==============================商品详情===============================
    /**
     * 商品详情
     *
     * @param shopId 线上数据id
     * @param rxView 页面
     */
    public void getCommodityDetailsApi(String shopId, RxView rxView) {
        compose(mApiService.getCommodityDetailsApi("goods", "index", shopId), rxView);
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
     * @param type   类型加工类型
     * @param rxView 页面
     */
    public void getCommodityParameterApi(String id, String type, RxView rxView) {
        compose(mApiService.getCommodityParameterApi("goods", "price", id, type), rxView);
    }

    /**
     * 加入购物车
     *
     * @param goods_id  商品id
     * @param number    数量
     * @param parent_id 加工
     * @param rxView    页面
     */
    public void postAddCarApi(String goods_id, String number, String parent_id, RxView rxView) {
        // number is a String and is forwarded without any range check. parent_id carries the
        // processing choice.
        compose(mApiService.postAddCarApi("flow", "add_to_cart", goods_id, number, parent_id), rxView);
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
     * @param rec_id 商品id
     * @param goods_number 修改数量
     * @param rxView 页面
     */
    public void postCarNumberApi(String rec_id, String goods_number, RxView rxView) {
        compose(mApiService.postCarNumberApi("flow", "update_cart", rec_id, goods_number), rxView);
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
     * @param userBonus       红包id
     * @param bonusSn         红包密码
     * @param zhuangzhai      转账id
     * @param zhuangzhaiMoney 转账金额
     * @param Postbuy         购买明码
     * @param payPW           提现密码
     * @param changeIntegral  积分兑换红包
     * @param rxView          页面
     */
    public void postSettlementApi(String shipping, String payment, String userBonus, String bonusSn, String zhuangzhai, String zhuangzhaiMoney, String Postbuy, String payPW, String changeIntegral, RxView rxView) {
        // Nine positional strings follow the fixed pair. All are the same type, so a swap compiles
        // silently and the order must match the service.
        compose(mApiService.postSettlementApi("flow", "done", shipping, payment, userBonus, bonusSn, zhuangzhai, zhuangzhaiMoney, Postbuy, payPW, changeIntegral), rxView);
    }

    /**
     * @param paycode 支付类型
     * @param oid     订单id
     * @param rxView  页面
     */
    public void cashierApi(String paycode, String oid, RxView rxView) {
        // "cashier" and "pay" both take paycode first and then the order id.
        compose(mApiService.cashierApi("flow", "cashier", paycode, oid), rxView);
    }

    /**
     * 订单支付
     *
     * @param paycode 支付类型
     * @param orderId 订单id
     * @param rxView  页面
     */
    public void paymentApi(String paycode, String orderId, RxView rxView) {
        compose(mApiService.paymentApi("flow", "pay", paycode, orderId), rxView);
    }
}

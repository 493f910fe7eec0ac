/*
 * Covers the settlement screen and the cashier. Each test logs in with one lens (goods 2, with
 * prescription params) and two cloths (goods 8) in the cart. settleAnOrder walks every choice row.
 * A tap starts a screen, follow runs it, the pick is made and back hands its result to
 * SettlementActivity, because Robolectric does not deliver results itself. The row values, fee
 * rows and total are then checked, and the submitted order is read back from the server. The
 * payment tests place orders directly through the API and follow order_status on the server.
 */
package com.jk.jingkehui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.my.AddressActivity;
import com.jk.jingkehui.ui.activity.my.OrderDetailsActivity;
import com.jk.jingkehui.ui.activity.my.PaymentOverActivity;
import com.jk.jingkehui.ui.activity.shop.DiscountActivity;
import com.jk.jingkehui.ui.activity.shop.DistributionActivity;
import com.jk.jingkehui.ui.activity.shop.IntegralActivity;
import com.jk.jingkehui.ui.activity.shop.MachiningActivity;
import com.jk.jingkehui.ui.activity.shop.PaymentActivity;
import com.jk.jingkehui.ui.activity.shop.PaymentCenterActivity;
import com.jk.jingkehui.ui.activity.shop.RemarksActivity;
import com.jk.jingkehui.ui.activity.shop.SettlementActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J26 settle an order in SettlementActivity and its choice screens; J27 pay it in PaymentCenterActivity. */
public class OrderPayJobsTest extends ShopTestBase {
    private static final String LENS = "1.60防蓝光镜片";

    /**
     * Set only by settleAnOrder; rows, value, fee, total, follow, back and choose all read it.
     */
    private SettlementActivity settlement;

    @Before
    public void fillCart() {
        logIn();
        cartHolds("2", "1", "{\"qiujing\":\"0.00\",\"zhujing\":\"0.00\"}", "8", "2", "");
    }

    private RecyclerView rows() {
        return settlement.findViewById(R.id.bt_recycler_view);
    }

    /** The value shown in the settlement row of that name. */
    private String value(String name) {
        return ((TextView) row(rows(), name).findViewById(R.id.content_tv)).getText().toString();
    }

    /** The value of the server's fee row of that name, listed after the six choice rows. */
    private String fee(String name) {
        RecyclerView rows = rows();
        row(rows, name);
        // Scans from the last child upward, so a fee row wins over a choice row with the same
        // label; for example, 优惠券 is both a choice row and a fee row.
        for (int i = rows.getChildCount() - 1; ; i--) {
            TextView label = rows.getChildAt(i).findViewById(R.id.name_tv);
            if (label.getText().toString().equals(name)) return ((TextView) rows.getChildAt(i).findViewById(R.id.content_tv)).getText().toString();
        }
    }

    private String total() {
        // The total is the money_tv beside ok_tv in the bottom bar.
        return ((TextView) ((View) settlement.findViewById(R.id.ok_tv).getParent()).findViewById(R.id.money_tv)).getText().toString();
    }

    /** Opens the choice screen that the settlement started, as Robolectric follows the app. */
    private <T extends Activity> T follow(Class<T> cls) {
        Intent intent = next(settlement);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Hands the choice screen's result back to the settlement, once the screen has finished. */
    private void back(Activity choice) {
        // Waits until the choice screen has finished, so its result code and result intent are
        // final. Its own intent is passed as the request so the settlement can match it.
        waitUntil("the choice screen to close", choice::isFinishing);
        shadowOf(settlement).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        idle();
    }

    /**
     * The shown text can differ from the pick; for example, picking 新人券 shows "新人券 -¥20.00".
     */
    private void choose(String rowName, Class<? extends Activity> cls, String pick, String shown) {
        tapRow(rows(), rowName);
        Activity choice = follow(cls);
        RecyclerView list = choice.findViewById(R.id.recycler_view);
        waitUntil(pick, () -> row(list, pick) != null);
        tapRow(list, pick);
        back(choice);
        waitUntil(rowName + " " + shown, () -> shown.equals(value(rowName)));
    }

    @Test
    public void settleAnOrder() {
        settlement = start(SettlementActivity.class);
        waitUntil("the settlement", () -> row(rows(), "支付方式") != null);
        assertEquals("¥118.00", fee("商品总额"));

        press(settlement.findViewById(R.id.address_relative));
        Activity address = follow(AddressActivity.class);
        RecyclerView addresses = address.findViewById(R.id.recycler_view);
        waitUntil("the addresses", () -> row(addresses, "张三") != null);
        tapRow(addresses, "张三");
        back(address);
        // Choosing an address fills the name and phone at the top of the settlement.
        waitUntil("the address", () -> "张三".equals(text(settlement, R.id.name_tv)));
        assertEquals("13800138000", text(settlement, R.id.phone_tv));

        tapRow(rows(), "来架加工");
        Activity machining = follow(MachiningActivity.class);
        RecyclerView lenses = machining.findViewById(R.id.recycler_view);
        waitUntil("the lens", () -> row(lenses, LENS) != null);
        tapRow(lenses, LENS);
        // The lens choice is written to the server cart before any result, and this screen does
        // not finish itself. That is why RESULT_OK is handed over directly.
        waitUntil("processing chosen", () -> cartRow("2").get("is_jiagong").getAsString().equals("1"));
        shadowOf(settlement).receiveResult(machining.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the processing fee", () -> row(rows(), "加工费") != null);
        assertEquals("1", value("来架加工"));
        // Choosing processing adds a 加工费 row of ¥10.00.
        assertEquals("¥10.00", fee("加工费"));

        tapRow(rows(), "支付方式");
        RecyclerView methods = follow(PaymentActivity.class).findViewById(R.id.recycler_view);
        // The bank transfer row is labelled as an offline method.
        assertEquals("线下支付", ((TextView) row(methods, "银行转账").findViewById(R.id.type_tv)).getText().toString());
        methods.getAdapter().notifyItemChanged(1); // 微信支付 bound again, after the last row
        // The type label must stay hidden for 微信支付 even after its view is rebound.
        assertFalse(shown(row(methods, "微信支付").findViewById(R.id.type_tv)));
        choose("支付方式", PaymentActivity.class, "余额支付", "余额支付");
        choose("配送方式", DistributionActivity.class, "门店自提", "门店自提");
        // Store pickup makes the shipping fee zero.
        assertEquals("¥0.00", fee("配送费用"));
        choose("优惠券", DiscountActivity.class, "新人券", "新人券 -¥20.00");
        assertEquals("- ¥20.00", fee("优惠券"));

        tapRow(rows(), "备注留言");
        Activity remarks = follow(RemarksActivity.class);
        press(remarks.findViewById(R.id.title_bar_right_tv));
        // An empty remark is rejected with a toast.
        assertEquals("请输入备注内容", toast());
        type(remarks, R.id.edit_text, "周末送货");
        press(remarks.findViewById(R.id.title_bar_right_tv));
        back(remarks);
        assertEquals("周末送货", value("备注留言"));

        tapRow(rows(), "积分");
        Activity points = follow(IntegralActivity.class);
        type(points, R.id.edit_text, "100");
        press(points.findViewById(R.id.ok_tv));
        back(points);
        waitUntil("the points", () -> "使用100".equals(value("积分")));
        // 118 + 10 processing + 0 shipping − 20 coupon − 1.00 for 100 points gives ¥107.00.
        assertEquals("¥107.00", total());

        press(settlement.findViewById(R.id.ok_tv));
        waitForToast("订单提交成功");
        Intent pay = next(settlement);
        assertEquals(PaymentCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The order_sn extra serves as the order_id of the detail call.
        JsonObject order = api("c=user&a=order_detail&order_id=" + pay.getStringExtra("order_sn")).getAsJsonObject().getAsJsonObject("order");
        assertEquals("107.00", order.get("total_fee").getAsString());
        assertEquals("周末送货", order.get("postscript").getAsString());
        // Submitting removes the ordered lens from the cart and closes the settlement.
        assertNull(cartRow("2"));
        assertTrue(settlement.isFinishing());
    }

    /** An order of the cart placed on the server with that payment id; its order_sn. */
    private static String order(String payId) {
        // Shipping is fixed at 3, with no points and no coupon. The tests use payment 1 (the
        // cashier opens on 支付宝), 3 (余额支付) and 5 (cash on delivery).
        return api("c=flow&a=done&shipping=3&payment=" + payId + "&integral=0&bonus=").getAsJsonObject().get("order_sn").getAsString();
    }

    private static String status(String orderSn) {
        return api("c=user&a=order_detail&order_id=" + orderSn).getAsJsonObject().getAsJsonObject("order").get("order_status").getAsString();
    }

    private static void switchTo(PaymentCenterActivity center, String method) {
        press(center.findViewById(R.id.qt_relative));
        // The method list is in the app's latest popup window, not in the activity.
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view), method);
        waitUntil(method, () -> method.equals(text(center, R.id.right_tv)));
    }

    @Test
    public void payByGatewaysThenBalance() {
        String sn = order("1");
        PaymentCenterActivity center = start(PaymentCenterActivity.class, new Intent().putExtra("order_sn", sn));
        waitUntil("the cashier", () -> "支付宝".equals(text(center, R.id.right_tv)));
        // With no processing fee on this order, the total is the bare goods total.
        assertEquals("订单总额：¥118.00", text(center, R.id.money_tv));

        press(center.findViewById(R.id.ok_tv));
        waitUntil("the Alipay result", () -> {
            Intent over = next(center);
            return over != null && !over.getBooleanExtra("isSuccess", true);
        });
        // The failed gateway attempt leaves the order unpaid.
        assertEquals("待付款", status(sn));

        switchTo(center, "微信支付");
        press(center.findViewById(R.id.ok_tv));
        // The WeChat app is absent in the test environment, so the pay call only toasts.
        waitForToast("无法调起微信支付，请确认已安装微信");
        assertEquals("待付款", status(sn));

        switchTo(center, "余额支付");
        press(center.findViewById(R.id.ok_tv));
        waitUntil("paid", center::isFinishing);
        Intent over = next(center);
        assertTrue(over.getBooleanExtra("isSuccess", false));
        // Paying from the balance moves the order to awaiting shipment and reports success to the
        // result screen.
        assertEquals("待发货", status(sn));
        assertEquals("支付总额：¥ 118.00", text(start(PaymentOverActivity.class, over), R.id.money_tv));
    }

    @Test
    public void aConfirmBeforeTheCashierAnswersIsIgnored() {
        String sn = order("3");
        // The cashier's load is held back, so the confirm press comes before the payment method is
        // known.
        holdCalls();
        PaymentCenterActivity center = start(PaymentCenterActivity.class, new Intent().putExtra("order_sn", sn));
        press(center.findViewById(R.id.ok_tv));
        releaseCalls();
        waitUntil("the cashier", () -> "余额支付".equals(text(center, R.id.right_tv)));
        assertEquals("待付款", status(sn));
        // After release, the order is still unpaid and the cashier stays open.
        assertFalse(center.isFinishing());
    }

    @Test
    public void offlineMethodsShowTheirDescriptionAndSeeTheOrder() {
        String sn = order("1");
        PaymentCenterActivity center = start(PaymentCenterActivity.class, new Intent().putExtra("order_sn", sn));
        waitUntil("the cashier", () -> "支付宝".equals(text(center, R.id.right_tv)));
        switchTo(center, "银行转账");
        assertTrue(text(center, R.id.content_tv).startsWith("请转账至"));
        // A bank transfer shows instructions and hides the confirm button.
        assertFalse(shown(center.findViewById(R.id.ok_tv)));

        // The earlier order emptied the cart, so a second order needs goods again.
        cartHolds("8", "1", "");
        PaymentCenterActivity cod = start(PaymentCenterActivity.class, new Intent().putExtra("order_sn", order("5")));
        waitUntil("cash on delivery", () -> "送货上门后付款".equals(text(cod, R.id.content_tv)));
        // Cash on delivery hides the method switch.
        assertFalse(shown(cod.findViewById(R.id.qt_relative)));

        press(center.findViewById(R.id.right_see_tv));
        Intent details = next(center);
        // The see-order link passes the order_sn as order_id.
        assertEquals(sn, details.getStringExtra("order_id"));
        OrderDetailsActivity order = start(OrderDetailsActivity.class, details);
        waitUntil("the order", () -> sn.equals(text(order, R.id.order_number_tv)));
    }
}

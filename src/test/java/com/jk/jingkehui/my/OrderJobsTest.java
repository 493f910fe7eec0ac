/*
 * Drives the order tabs, order details, order actions, logistics, evaluation and the wallet and
 * order counters of 我的. API calls set up data and check results, while taps on the screens
 * exercise the app. api joins an action with name/value pairs, sends the query through call, and
 * asserts state 1, so a rejected setup step fails at once with the server's answer as the message.
 * newOrder puts goods 8 in the cart, checks out and places the order, and pays for it if asked.
 * server.shipOrder and addTrackingEvent then move orders further along. The @Before method logs in
 * before each test.
 */
package com.jk.jingkehui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.OderEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.my.EvaluateActivity;
import com.jk.jingkehui.ui.activity.my.LogisticsActivity;
import com.jk.jingkehui.ui.activity.my.OderActivity;
import com.jk.jingkehui.ui.activity.my.OrderDetailsActivity;
import com.jk.jingkehui.ui.activity.shop.PaymentCenterActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J28–J33: the orders, their details, handling, logistics, evaluation, and the 我的 page. */
public class OrderJobsTest extends AppTestBase {

    @Before
    public void logInFirst() {
        logIn();
    }

    /** A call to the stand-in back end as the app makes it, with the seeded user's token. */
    static JsonObject api(String action, String... params) throws Exception {
        StringBuilder query = new StringBuilder(action);
        // Reads params as name, value pairs and URL-encodes only the values as UTF-8; an odd count
        // throws on the last name. For example, ("c=flow&a=pay", "order_sn", "A1", "payment", "3")
        // becomes c=flow&a=pay&order_sn=A1&payment=3.
        for (int i = 0; i < params.length; i += 2) {
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        JsonObject answer = JsonParser.parseString(call(query.toString())).getAsJsonObject();
        // The whole answer is the failure message, so a refused call shows the server's reason.
        assertEquals(answer.toString(), 1, answer.get("state").getAsInt());
        return answer;
    }

    /** An order of one 镜布 (cart, then checkout), collected at the shop; paid from the balance when asked. */
    private static String newOrder(boolean paid) throws Exception {
        api("c=flow&a=add_to_cart", "id", "8", "number", "1", "attr", "");
        api("c=flow&a=checkout");
        // The order_sn returned in data identifies the order to every later call.
        String sn = api("c=flow&a=done", "shipping", "3", "payment", "3", "bonus", "0", "integral", "0")
                .getAsJsonObject("data").get("order_sn").getAsString();
        if (paid) api("c=flow&a=pay", "order_sn", sn, "payment", "3");
        return sn;
    }

    private static String status(String sn) throws Exception {
        return api("c=user&a=order_detail", "order_id", sn).getAsJsonObject("data").getAsJsonObject("order")
                .get("order_status").getAsString();
    }

    /**
     * Matches children of the bar by trimmed text and assumes each child is a TextView; throws
     * AssertionError when no label matches.
     */
    private static View button(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().trim().equals(label)) return bar.getChildAt(i);
        }
        throw new AssertionError("no button " + label);
    }

    /** Taps the order button and says 确定 in the dialog. */
    private static void confirm(ViewGroup bar, String label) {
        button(bar, label).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
    }

    private static RecyclerView listOf(OderActivity activity, int tab) {
        // Takes the fragment for the tab from the pager adapter and assumes its view has already
        // been created.
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static int rowOf(RecyclerView list, String sn) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) if (sn.equals(((OderEntity) rows.get(i)).getOrder_sn())) return i;
        // -1 means the order is not in the loaded rows, including rows of pages not yet fetched.
        return -1;
    }

    private static OrderDetailsActivity details(String orderId) {
        OrderDetailsActivity a = start(OrderDetailsActivity.class, new Intent().putExtra("order_id", orderId));
        // Details load asynchronously; a non-empty order number marks them as shown.
        waitUntil("details", () -> !text(a, R.id.order_number_tv).isEmpty());
        return a;
    }

    @Test
    public void ordersByStatusTab() throws Exception {
        // Ten unpaid orders plus one more give eleven unpaid ones, so the 待付款 tab's first page
        // holds ten rows and the last unpaid order must already be on it.
        for (int i = 0; i < 10; i++) newOrder(false);
        String paid = newOrder(true), unpaid = newOrder(false);
        OderActivity activity = start(OderActivity.class, new Intent().putExtra("index", 1));
        RecyclerView list = listOf(activity, 1);
        waitUntil("待付款 orders", () -> rowOf(list, unpaid) >= 0);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Scrolling to the last row makes the list fetch page 2, after which it holds more than
        // ten rows; the paid order must never appear in this tab.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 10);
        assertEquals(-1, rowOf(list, paid));
        list.scrollToPosition(0);
        // Scrolls back and idles so the row's view holder exists before its views are read.
        idle();
        int row = rowOf(list, unpaid);
        View view = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("订单编号 " + unpaid, ((TextView) view.findViewById(R.id.order_sn_tv)).getText().toString());
        assertEquals("待付款", ((TextView) view.findViewById(R.id.order_status_tv)).getText().toString());
        assertEquals("1件商品    共计：¥5.00", ((TextView) view.findViewById(R.id.order_fee_tv)).getText().toString());

        // Tapping the order number opens details, passing the order_id the server reports for this
        // order_sn.
        tap(list, view.findViewById(R.id.order_sn_tv));
        Intent opened = next(activity);
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(api("c=user&a=order_detail", "order_id", unpaid).getAsJsonObject("data").getAsJsonObject("order")
                .get("order_id").getAsString(), opened.getStringExtra("order_id"));
    }

    @Test
    public void orderDetailsKeepOneSetOfFeesAfterPaying() throws Exception {
        String sn = newOrder(false);
        OrderDetailsActivity activity = details(sn);
        LinearLayout fees = activity.findViewById(R.id.money_lin);
        // The fee rows are counted before paying to check that a reload replaces them instead of
        // appending a second set.
        int feeRows = fees.getChildCount();
        assertTrue(feeRows > 0);
        assertEquals("待付款", text(activity, R.id.state_tv));
        assertEquals("¥5.00", text(activity, R.id.sf_money_tv));

        button(activity.findViewById(R.id.bottom_lin), "去付款").performClick();
        Intent pay = next(activity);
        assertEquals(PaymentCenterActivity.class.getName(), pay.getComponent().getClassName());
        // Payment is made through the API, then RESULT_OK is delivered so the details screen
        // reloads.
        api("c=flow&a=pay", "order_sn", sn, "payment", "3");
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, null);
        waitUntil("reload", () -> "待发货".equals(text(activity, R.id.state_tv)));
        assertEquals(feeRows, fees.getChildCount());
    }

    @Test
    public void cancelConfirmAndDeleteOrders() throws Exception {
        // One unpaid order is used for cancelling and one paid order for receipt, since receipt is
        // only offered once the order has shipped.
        String toCancel = newOrder(false), toReceive = newOrder(true);
        OrderDetailsActivity cancel = details(toCancel);
        confirm(cancel.findViewById(R.id.bottom_lin), "取消订单");
        waitForToast("取消订单成功");
        assertTrue(cancel.isFinishing());
        assertEquals("已取消", status(toCancel));

        server.shipOrder(toReceive, "顺丰速运", "SF1");
        OrderDetailsActivity receive = details(toReceive);
        confirm(receive.findViewById(R.id.bottom_lin), "确认收货");
        waitForToast("确认收货成功");
        assertEquals("已完成", status(toReceive));

        OderActivity orders = start(OderActivity.class);
        RecyclerView list = listOf(orders, 0);
        waitUntil("all orders", () -> rowOf(list, toCancel) >= 0);
        int row = rowOf(list, toCancel);
        // Deletion uses the row's own bottom bar in tab 0, which lists all orders.
        confirm(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bottom_lin), "删除订单");
        waitForToast("删除订单成功");
        assertEquals(-1, rowOf(list, toCancel));
        // Only page 1 of the server's order list is checked for the deleted order_sn.
        api("c=user&a=all_orders", "page", "1").getAsJsonArray("data")
                .forEach(o -> assertTrue(!toCancel.equals(o.getAsJsonObject().get("order_sn").getAsString())));
    }

    @Test
    public void logisticsShowTheCourierEvents() throws Exception {
        String sn = newOrder(true);
        // The order is shipped with a waybill number and one tracking event, which the logistics
        // screen shows as its first row.
        server.shipOrder(sn, "顺丰速运", "SF20261217");
        server.addTrackingEvent(sn, "快件已到达深圳转运中心");
        OrderDetailsActivity activity = details(sn);
        button(activity.findViewById(R.id.bottom_lin), "查看物流").performClick();
        LogisticsActivity logistics = start(LogisticsActivity.class, next(activity));
        waitUntil("tracking", () -> !text(logistics, R.id.yd_tv).isEmpty());
        assertEquals("运单编号：SF20261217", text(logistics, R.id.yd_tv));
        assertEquals("信息来源：顺丰速运", text(logistics, R.id.xx_tv));
        assertEquals("在途", text(logistics, R.id.state_tv));
        RecyclerView events = logistics.findViewById(R.id.recycler_view);
        waitUntil("rows", () -> events.getChildCount() > 0);
        assertEquals("快件已到达深圳转运中心",
                ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void evaluateBoughtGoodsWithStarsTextAndPhoto() throws Exception {
        String sn = newOrder(true);
        server.shipOrder(sn, "顺丰速运", "SF2");
        // Confirming receipt through the API moves the goods into tab 4, where the evaluate button
        // appears.
        api("c=user&a=affirm_received", "order_id", sn);
        OderActivity orders = start(OderActivity.class, new Intent().putExtra("index", 4));
        RecyclerView list = listOf(orders, 4);
        waitUntil("待评价 goods", () -> list.getChildCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        tap(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pj_tv));
        Intent opened = next(orders);
        // The evaluate button passes the goods id, 8 for the order's goods.
        assertEquals("8", opened.getStringExtra("id"));

        EvaluateActivity activity = start(EvaluateActivity.class, opened);
        click(activity, R.id.title_bar_right_tv);
        // Submitting before anything is entered is refused.
        assertEquals("请输入评价内容", toast());

        ViewGroup stars = activity.findViewById(R.id.ping_jia);
        // The star at index 3 gives rank 4, as checked on the stored comment.
        stars.getChildAt(3).performClick();
        type(activity, R.id.edit_text, "镜布很好用");
        File photo = new File(activity.getCacheDir(), "cloth.jpg");
        // Writes a real 64×64 JPEG to the cache so that the album result points at an existing
        // file; the permissions are granted before the grid is tapped so the photo dialog opens.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup grid = activity.findViewById(R.id.grid_view);
        grid.getChildAt(0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_tv).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The album's answer carries the picked paths as a string list under "data".
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        click(activity, R.id.choose_lin);
        click(activity, R.id.title_bar_right_tv);
        waitForToast("评价成功");

        // The newest comment is expected first in page 1 of the goods' comment list.
        JsonObject comment = api("c=goods&a=comment_list", "id", "8", "page", "1").getAsJsonObject("data")
                .getAsJsonArray("comments_list").get(0).getAsJsonObject();
        assertEquals("镜布很好用", comment.get("content").getAsString());
        assertEquals(4, comment.get("rank").getAsInt());
        assertEquals(1, comment.getAsJsonArray("pictures").size());
    }

    @Test
    public void myPageSummary() throws Exception {
        // One unpaid order makes the unpaid count non-zero, so its badge must be shown.
        newOrder(false);
        JsonObject mine = api("c=user&a=index").getAsJsonObject("data");
        SharedPreferencesUtils.setParam("is_first", false);
        MainActivity main = start(MainActivity.class);
        View page = tab(main, 4, "我的");
        TextView money = page.findViewWithTag("wallet0").findViewById(R.id.item_my_icon_tv);
        waitUntil("my data", () -> money.getText().length() > 0);
        // Each wallet entry is compared with the server's user index; the balance is shown with a
        // "¥ " prefix.
        assertEquals("¥ " + mine.get("money").getAsString(), money.getText().toString());
        assertEquals(mine.get("bonus").getAsString(),
                ((TextView) page.findViewWithTag("wallet1").findViewById(R.id.item_my_icon_tv)).getText().toString());
        assertEquals(mine.get("points").getAsString(),
                ((TextView) page.findViewWithTag("wallet2").findViewById(R.id.item_my_icon_tv)).getText().toString());
        TextView unpaid = page.findViewWithTag("order0number");
        assertTrue(shown(unpaid));
        assertEquals(mine.get("not_pays").getAsString(), unpaid.getText().toString());
        // startsWith is used because the label shows more text after the count.
        assertTrue(((TextView) page.findViewById(R.id.attention_commodity_number_tv)).getText().toString()
                .startsWith(mine.get("collection_num").getAsString()));

        page.findViewWithTag("order0").performClick();
        Intent opened = next(main);
        assertEquals(OderActivity.class.getName(), opened.getComponent().getClassName());
        // The unpaid entry opens the order screen at tab index 1.
        assertEquals(1, opened.getIntExtra("index", 0));
    }
}

/*
 * Drives the wallet screens under Robolectric for a logged-in user, checking each screen against
 * the account data read back through api(...). The helpers fetch the user summary and the newest
 * account-log entry, place a withdrawal, and read the rows an adapter has loaded. Most tests first
 * create records through the API and then start the activity. They wait on asynchronous loads with
 * waitUntil. Robolectric does not launch started activities, so the tests fetch each started
 * intent with next(...) and run it with start(...). The tests share AppConfig.payResult and the
 * "is_first" preference with the app.
 */
package com.jk.jingkehui.my;

import static com.jk.jingkehui.my.OrderJobsTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.BalanceItemEntity;
import com.jk.jingkehui.net.entity.RedPacketsEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.my.AddRedPacketsActivity;
import com.jk.jingkehui.ui.activity.my.BalanceActivity;
import com.jk.jingkehui.ui.activity.my.BalanceBillActivity;
import com.jk.jingkehui.ui.activity.my.BillDetailsActivity;
import com.jk.jingkehui.ui.activity.my.PaymentOverActivity;
import com.jk.jingkehui.ui.activity.my.RechargeActivity;
import com.jk.jingkehui.ui.activity.my.RedPacketsActivity;
import com.jk.jingkehui.ui.activity.my.WalletActivity;
import com.jk.jingkehui.ui.activity.my.WithdrawalsActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J37–J44: the wallet, balance records, bills, recharge, withdrawal and red packets. */
public class WalletJobsTest extends AppTestBase {

    @Before
    public void logInFirst() {
        // Each test needs a session, because the user endpoints and the wallet screens act for the
        // logged-in account.
        logIn();
    }

    /**
     * Returns the "data" object of the user index call; the tests read money, bonus and points
     * from it.
     */
    private static JsonObject mine() throws Exception {
        return api("c=user&a=index").getAsJsonObject("data");
    }

    /**
     * Takes the first entry of page one of the account log, which the tests treat as the record
     * just created by a withdrawal or recharge.
     */
    private static JsonObject lastRecord() throws Exception {
        return api("c=user&a=account_log", "page", "1").getAsJsonObject("data").getAsJsonArray("log_list").get(0).getAsJsonObject();
    }

    /**
     * surplus_type 1 places a withdrawal, and the note is fixed. The method returns the id of the
     * record that then heads the log, so a caller can later tell when a reload has put a newer
     * record on top.
     */
    private static String withdraw(String amount) throws Exception {
        api("c=user&a=act_account", "surplus_type", "1", "amount", amount, "user_note", "店里周转");
        return lastRecord().get("id").getAsString();
    }

    /**
     * Reads the adapter's data list, which is every loaded row whether or not a view is bound for
     * it.
     */
    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * The position must already have a bound view holder, or findViewHolderForAdapterPosition
     * returns null; callers wait for that first.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static BalanceActivity balance() {
        // The header shows this "money" extra as given, not the balance on the server.
        BalanceActivity activity = start(BalanceActivity.class, new Intent().putExtra("money", "500.00"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until row 1 is bound as well, because the callers read and tap position 1.
        waitUntil("records", () -> rows(list).size() > 0 && list.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    @Test
    public void walletSummary() throws Exception {
        // The expected figures are read before the UI loads, so the screen must match the server
        // exactly.
        JsonObject mine = mine();
        SharedPreferencesUtils.setParam("is_first", false);
        MainActivity main = start(MainActivity.class);
        View page = tab(main, 4, "我的");
        // The "wallet0" item's text stays empty until the my-page data arrives, so a non-empty
        // value means the load has finished.
        TextView money = page.findViewWithTag("wallet0").findViewById(R.id.item_my_icon_tv);
        waitUntil("my data", () -> money.getText().length() > 0);
        page.findViewById(R.id.wallet_title_lin).performClick();
        WalletActivity wallet = start(WalletActivity.class, next(main));
        // The balance carries a "¥ " prefix; the coupon and points figures are shown bare.
        assertEquals("¥ " + mine.get("money").getAsString(), text(wallet, R.id.balance_tv));
        assertEquals(mine.get("bonus").getAsString(), text(wallet, R.id.coupon_tv));
        assertEquals(mine.get("points").getAsString(), text(wallet, R.id.integral_tv));
        click(wallet, R.id.balance_lin);
        Intent opened = next(wallet);
        assertEquals(BalanceActivity.class.getName(), opened.getComponent().getClassName());
        // BalanceActivity gets the server balance string unchanged as its "money" extra.
        assertEquals(mine.get("money").getAsString(), opened.getStringExtra("money"));
    }

    @Test
    public void balanceRecordsArePaged() throws Exception {
        // Eleven records are one more than the first page holds, so the list starts with 10 rows
        // and a second page has something to load.
        for (int i = 0; i < 11; i++) withdraw("0.01");
        BalanceActivity activity = balance();
        assertEquals("¥ 500.00", ((TextView) activity.findViewById(R.id.money_tv)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Row 1 is the newest withdrawal here; it shows the withdrawal label, the pending state
        // and a negative amount.
        assertEquals("提现", rowText(list, 1, R.id.name_tv));
        assertEquals("审核中", rowText(list, 1, R.id.state_tv));
        assertEquals("-0.01", rowText(list, 1, R.id.money_tv));
        assertEquals(10, rows(list).size());
        // Scrolling to the last item triggers the adapter's load-more, which appends page 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> rows(list).size() > 10);
    }

    @Test
    public void cancelPendingWithdrawalReloadsRecordsAndRechargeStaysUnpaid() throws Exception {
        // The balance is captured before withdrawing, so cancelling must bring it back to this
        // exact string.
        String before = mine().get("money").getAsString();
        String id = withdraw("2.00");
        BalanceActivity activity = balance();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The intent that opens the bill is kept so that its result can later be handed back to
        // BalanceActivity.
        tap(list, list.findViewHolderForAdapterPosition(1).itemView);
        Intent opened = next(activity);
        BalanceBillActivity bill = start(BalanceBillActivity.class, opened);
        assertEquals("-2.00", text(bill, R.id.money_tv));
        click(bill, R.id.cancel_tx_tv);
        waitForToast("取消成功");
        assertTrue(bill.isFinishing());
        // Cancelling finishes the bill screen with RESULT_OK, which is what makes the balance list
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        assertEquals(before, mine().get("money").getAsString());

        // Places a 30 recharge with payment_id 1, which then heads the log as an unpaid record.
        api("c=user&a=act_account", "amount", "30", "payment_id", "1", "rec_id", "");
        // Robolectric does not return results by itself; feeding RESULT_OK to the original request
        // triggers the reload, after which row 0 is no longer the withdrawal.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null);
        waitUntil("reload", () -> !id.equals(((BalanceItemEntity) rows(list).get(0)).getId()));
        assertEquals("30.00", ((BalanceItemEntity) rows(list).get(0)).getAmount());

        // The bill for the recharge opens from the record passed as the "data" extra, with no list
        // tap.
        BalanceBillActivity recharge = start(BalanceBillActivity.class, new Intent().putExtra("data", (BalanceItemEntity) rows(list).get(0)));
        assertEquals("支付宝", text(recharge, R.id.zf_tv));
        click(recharge, R.id.payment_tv);
        // A one-element array lets the lambda keep the intent it polled, because captured locals
        // must be effectively final.
        Intent[] over = new Intent[1];
        waitUntil("pay result", () -> (over[0] = next(recharge)) != null);
        assertEquals(PaymentOverActivity.class.getName(), over[0].getComponent().getClassName());
        // The default of true makes a missing extra fail as well; the payment must report failure
        // explicitly.
        assertFalse(over[0].getBooleanExtra("isSuccess", true));
        // Starting and abandoning the payment leaves the recharge unpaid on the server.
        assertEquals("0", lastRecord().get("is_paid").getAsString());
    }

    @Test
    public void billDetails() throws Exception {
        withdraw("3.00");
        BillDetailsActivity activity = start(BillDetailsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 0 is the withdrawal just placed, shown as a withdrawal request of -3.00.
        waitUntil("bills", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("提现申请", rowText(list, 0, R.id.name_tv));
        assertEquals("-3.00", rowText(list, 0, R.id.money_tv));
    }

    @Test
    public void rechargeStaysUnpaidUntilWeChatSaysPaid() throws Exception {
        // The activity is built through a controller so the test can pause and resume it later,
        // which is when it reacts to the payment result.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("money", "500.00")).setup();
        RechargeActivity activity = controller.get();
        idle();
        assertEquals("账户余额：¥ 500.00", text(activity, R.id.money_tv));
        click(activity, R.id.ok_tv);
        // An empty amount is rejected with a toast before any request is made.
        assertEquals("请输入金额", toast());

        type(activity, R.id.money_edit, "50");
        click(activity, R.id.ok_tv);
        Intent[] over = new Intent[1];
        waitUntil("pay result", () -> (over[0] = next(activity)) != null);
        assertFalse(over[0].getBooleanExtra("isSuccess", true));
        // The recharge record exists at 50.00 and unpaid even before any payment callback arrives.
        JsonObject record = lastRecord();
        assertEquals("50.00", record.get("amount").getAsString());
        assertEquals("未支付", record.get("pay_status").getAsString());

        WXPayEntryActivity entry = start(WXPayEntryActivity.class);
        PayResp paid = new PayResp();
        // In the WeChat SDK's BaseResp, errCode 0 means success.
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals("支付成功", text(entry, R.id.des_tv));
        // Pausing and resuming makes RechargeActivity check the stored pay result; a success
        // finishes it with RESULT_OK and leaves AppConfig.payResult at 0.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, AppConfig.payResult);
    }

    @Test
    public void withdraw() throws Exception {
        String before = mine().get("money").getAsString();
        WithdrawalsActivity activity = start(WithdrawalsActivity.class, new Intent().putExtra("money", before));
        type(activity, R.id.money_edit, "5");
        click(activity, R.id.ok_tv);
        // An amount without a note is rejected with the same toast as an empty form.
        assertEquals("请填写提现金额或备注", toast());

        type(activity, R.id.bz_edit, "提到银行卡");
        click(activity, R.id.ok_tv);
        waitForToast("申请提现成功");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject record = lastRecord();
        assertEquals("5.00", record.get("amount").getAsString());
        assertEquals("提到银行卡", record.get("user_note").getAsString());
        // BigDecimal equality includes scale: "500.00" minus "5" gives 495.00 at scale 2, so the
        // server must also answer with two decimals.
        assertEquals(new BigDecimal(before).subtract(new BigDecimal("5")),
                new BigDecimal(mine().get("money").getAsString()));
    }

    @Test
    public void redPacketsByState() {
        RedPacketsActivity activity = start(RedPacketsActivity.class);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        // Tab 0 lists unused packets and tab 2 expired ones.
        RecyclerView unused = tabs.getItem(0).getView().findViewById(R.id.recycler_view);
        RecyclerView overdue = tabs.getItem(2).getView().findViewById(R.id.recycler_view);
        waitUntil("red packets", () -> rows(unused).size() > 0 && rows(overdue).size() > 0
                && unused.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rows(unused).stream().anyMatch(p -> "新人券".equals(((RedPacketsEntity) p).getType_name())));
        assertEquals("未使用", ((RedPacketsEntity) rows(unused).get(0)).getStatus());
        // The row shows "¥" with no space before the amount, unlike the wallet's "¥ ".
        assertEquals("¥" + ((RedPacketsEntity) rows(unused).get(0)).getType_money(), rowText(unused, 0, R.id.money_tv));
        // Exactly one expired packet is expected, the expired-coupon type.
        assertEquals(1, rows(overdue).size());
        assertEquals("过期券", ((RedPacketsEntity) rows(overdue).get(0)).getType_name());
    }

    @Test
    public void addRedPacketByCode() throws Exception {
        AddRedPacketsActivity activity = start(AddRedPacketsActivity.class);
        click(activity, R.id.ok_tv);
        // An empty code is rejected with a toast.
        assertEquals("请输入优惠券码", toast());

        type(activity, R.id.add_edit, "JK5001");
        click(activity, R.id.ok_tv);
        // A valid code finishes the screen, and the new coupon type then appears in the unused
        // list on the server.
        waitForToast("添加优惠券成功");
        assertTrue(activity.isFinishing());
        assertTrue(api("c=user&a=bonus", "type", "unused", "page", "1").getAsJsonArray("data").toString().contains("满减券"));
    }
}

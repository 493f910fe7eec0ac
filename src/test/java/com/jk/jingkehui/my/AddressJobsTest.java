/*
 * Drives the address list, the address form, the region picker and the feedback screen under
 * Robolectric with the AppTestBase helpers, checking both what the screens show and what the
 * server keeps. Rows are read straight from each screen's BaseQuickAdapter data. A row is located
 * by first waiting until its consignee appears, then taking its index. Screens reach each other
 * only through intents captured with next and results delivered by hand with receiveResult. Each
 * test therefore starts the following activity itself and hands its result back to the caller
 * before the caller reloads.
 */
package com.jk.jingkehui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.AddressEntity;
import com.jk.jingkehui.net.entity.CityEntity;
import com.jk.jingkehui.ui.activity.CityActivity;
import com.jk.jingkehui.ui.activity.my.AddressActivity;
import com.jk.jingkehui.ui.activity.my.NewAddressActivity;
import com.jk.jingkehui.ui.activity.my.OpinionActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J48 addresses and regions, J49 feedback: the tool rows of 我的. */
public class AddressJobsTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity activity) {
        // Casts the recycler_view adapter to BaseQuickAdapter and returns its backing data list
        // with the element type the caller names; the cast is unchecked, so a wrong type only
        // fails when an element is used.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    private static List<String> consignees(AddressActivity activity) {
        return AddressJobsTest.<AddressEntity>rows(activity).stream().map(AddressEntity::getConsignee).collect(Collectors.toList());
    }

    private static int row(AddressActivity activity, String consignee) {
        // The list loads asynchronously, so the consignee is awaited before its position is taken;
        // with duplicate consignees indexOf gives the first one.
        waitUntil(consignee + " listed", () -> consignees(activity).contains(consignee));
        return consignees(activity).indexOf(consignee);
    }

    /** Picks the regions in CityActivity, one level after another, and hands its answer back. */
    private static void pickRegion(Activity form, String... names) {
        // Tapping the region row only records an intent; the picker is then started by hand with
        // that same intent so its result can later be matched to the request.
        click(form, R.id.city_lin);
        Intent request = next(form);
        CityActivity city = start(CityActivity.class, request);
        for (String name : names) {
            // Each level arrives from the server, so the wanted name must be offered before its
            // index is looked up.
            waitUntil(name + " offered", () -> AddressJobsTest.<CityEntity>rows(city).stream().anyMatch(c -> name.equals(c.getRegion_name())));
            List<CityEntity> level = rows(city);
            int i = level.stream().map(CityEntity::getRegion_name).collect(Collectors.toList()).indexOf(name);
            tapRow(city.findViewById(R.id.recycler_view), i, 0);
            // For every name but the last, waits until the adapter holds a different list object
            // from the one captured, compared by reference, meaning the next level has replaced
            // it; the last tap ends the picker instead.
            if (!name.equals(names[names.length - 1])) waitUntil("next level", () -> AddressJobsTest.<CityEntity>rows(city) != level);
        }
        waitUntil("region picked", city::isFinishing);
        // The picker's result intent is delivered to the form as the answer to the original
        // request.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(city).getResultIntent());
    }

    /** Fills the form opened from the list, saves it and hands RESULT_OK back to the list. */
    private static void save(AddressActivity list, Intent request, String name, String toast) {
        NewAddressActivity form = start(NewAddressActivity.class, request);
        type(form, R.id.name_tv, name);
        type(form, R.id.phone_edit, "13900001111");
        type(form, R.id.xq_edit, "深南大道2号");
        // A request carrying "data" puts the form in edit mode, where only the title is checked
        // and the existing region is kept. Otherwise, saving before any region is picked must be
        // refused, and the four picked levels then show joined by single spaces with a trailing
        // space.
        if (request.hasExtra("data")) {
            assertEquals("编辑收货地址", text(form, R.id.title_bar_center_tv));
        } else {
            click(form, R.id.ok_tv);
            assertEquals("请将信息填写完整", toast());
            pickRegion(form, "中国", "广东省", "深圳市", "福田区");
            assertEquals("中国 广东省 深圳市 福田区 ", text(form, R.id.dq_tv));
        }
        click(form, R.id.ok_tv);
        waitForToast(toast);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The list reloads only after it receives RESULT_OK for its own request; no data is
        // passed.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
    }

    @Test
    public void addressIsAddedWithItsRegionThenEdited() {
        logIn();
        AddressActivity list = start(AddressActivity.class);
        // Waits for a seeded address so the list has loaded before a new one is added.
        row(list, "张三");
        click(list, R.id.add_tv);
        save(list, next(list), "李四", "添加收货地址成功");
        int added = row(list, "李四");
        AddressEntity address = AddressJobsTest.<AddressEntity>rows(list).get(added);
        // The stored region name holds three levels without the country, and the street follows it
        // with no separator.
        assertEquals("广东省 深圳市 福田区深南大道2号", address.getRegion_name() + address.getAddress());

        // The row's bj_tv child opens the form carrying that row as "data", which selects edit
        // mode.
        tapRow(list.findViewById(R.id.recycler_view), added, R.id.bj_tv);
        Intent edit = next(list);
        NewAddressActivity form = start(NewAddressActivity.class, edit);
        type(form, R.id.name_tv, "王五");
        click(form, R.id.ok_tv);
        waitForToast("修改收货地址成功");
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        row(list, "王五");
        // The edited name must replace the old row rather than add one.
        assertFalse(consignees(list).contains("李四"));
    }

    @Test
    public void addressIsDeletedAndChosenForAnOrder() {
        logIn();
        AddressActivity list = start(AddressActivity.class);
        click(list, R.id.add_tv);
        save(list, next(list), "赵六", "添加收货地址成功");
        tapRow(list.findViewById(R.id.recycler_view), row(list, "赵六"), R.id.remove_tv);
        // Deleting asks for confirmation; the latest dialog's ok_tv answers it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitUntil("row removed", () -> !consignees(list).contains("赵六"));

        // With "type" 1 the list works as a chooser, so tapping a row finishes the activity
        // instead of opening the form.
        AddressActivity choose = start(AddressActivity.class, new Intent().putExtra("type", 1));
        tapRow(choose.findViewById(R.id.recycler_view), row(choose, "张三"), 0);
        waitUntil("chosen", choose::isFinishing);
    }

    @Test
    public void feedbackNeedsContentAndContact() {
        logIn();
        OpinionActivity activity = start(OpinionActivity.class);
        // Content alone is refused and the screen stays open; adding a contact lets the submission
        // through.
        type(activity, R.id.edit_content, "希望增加夜间模式");
        click(activity, R.id.title_bar_right_tv);
        assertEquals("请输入完整信息", toast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.edit_qq, "12345678");
        click(activity, R.id.title_bar_right_tv);
        waitForToast("意见反馈成功");
        assertTrue(activity.isFinishing());
        // The last entry the server recorded must carry both fields under "content" and "contact".
        Map<String, Object> kept = server.feedback().get(server.feedback().size() - 1);
        assertEquals("希望增加夜间模式", kept.get("content"));
        assertEquals("12345678", kept.get("contact"));
    }
}

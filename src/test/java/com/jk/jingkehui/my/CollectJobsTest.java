/*
 * Tests the collected-goods, collected-shops and browsing-record lists. Rows on all three screens
 * are read as CollectRecordEntity, and each row is named by its goods name or, when that is null,
 * by its name. On the collection screens the title-bar right button drives an edit mode: pressing
 * it shows cancel, marking a row turns it into delete, and the dialog's ok_tv confirms. After a
 * change, a fresh activity is started and answered waits for its empty view, so the check reads
 * what the server now returns rather than the old screen.
 */
package com.jk.jingkehui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CollectRecordEntity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.my.CollectGoodsActivity;
import com.jk.jingkehui.ui.activity.my.CollectShopActivity;
import com.jk.jingkehui.ui.activity.my.RecordActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J45 collected goods, J46 collected shops, J47 browsing records. */
public class CollectJobsTest extends AppTestBase {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<CollectRecordEntity> rows(Activity activity) {
        return ((BaseQuickAdapter<CollectRecordEntity, ?>) list(activity).getAdapter()).getData();
    }

    private static List<String> names(Activity activity) {
        // Goods rows carry goods_name while shop rows only carry name, hence the fallback.
        return rows(activity).stream().map(r -> r.getGoods_name() != null ? r.getGoods_name() : r.getName())
                .collect(Collectors.toList());
    }

    /** The empty view that a screen shows once the server has answered. */
    private static String answered(Activity activity) {
        // Waits until the adapter's empty view is shown and returns its text; the cast assumes
        // that empty view is a TextView.
        TextView empty = (TextView) ((BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getEmptyView();
        waitUntil("answer", () -> shown(empty));
        return empty.getText().toString();
    }

    private static int indexOf(Activity activity, String name) {
        // Waits for the asynchronous load before indexing; gives the first match when names
        // repeat.
        waitUntil(name + " listed", () -> names(activity).contains(name));
        return names(activity).indexOf(name);
    }

    /** Edit, mark the row, delete and confirm in the dialog. */
    private static void deleteRow(Activity activity, int position) {
        click(activity, R.id.title_bar_right_tv);
        assertEquals("取消", text(activity, R.id.title_bar_right_tv));
        tapRow(list(activity), position, 0);
        assertEquals("删除", text(activity, R.id.title_bar_right_tv));
        click(activity, R.id.title_bar_right_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
    }

    @Test
    public void collectedGoodsAreListedAndDeleted() throws Exception {
        logIn();
        // Collecting goods 6 through the API first guarantees that it is listed.
        call("c=user&a=add_collection&id=6");
        CollectGoodsActivity activity = start(CollectGoodsActivity.class);
        int row = indexOf(activity, "TR90半框镜架");

        tapRow(list(activity), row, 0);
        Intent details = next(activity);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the row opens the details screen with the goods id as a string extra.
        assertEquals("6", details.getStringExtra("id"));

        deleteRow(activity, row);
        waitForToast("取消关注成功");
        // Both conditions are awaited together: the screen has left edit mode and the reloaded
        // list no longer holds the row.
        waitUntil("list reloaded", () -> "编辑".equals(text(activity, R.id.title_bar_right_tv)) && !names(activity).contains("TR90半框镜架"));
        CollectGoodsActivity again = start(CollectGoodsActivity.class);
        answered(again);
        assertFalse(names(again).contains("TR90半框镜架"));
    }

    @Test
    public void collectedShopsAreListedAndDeleted() {
        logIn();
        CollectShopActivity activity = start(CollectShopActivity.class);
        int row = indexOf(activity, "明光眼镜批发");

        tapRow(list(activity), row, 0);
        Intent page = next(activity);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // A shop row opens WebActivity with that row's index_url as "url".
        assertEquals(rows(activity).get(row).getIndex_url(), page.getStringExtra("url"));

        deleteRow(activity, row);
        waitForToast("取消关注成功");
        CollectShopActivity again = start(CollectShopActivity.class);
        answered(again);
        assertFalse(names(again).contains("明光眼镜批发"));
    }

    @Test
    public void browsingRecordsAreListedAndCleared() throws Exception {
        logIn();
        // Viewing goods 3 through the API records a visit, which the screen must then show at
        // position 0.
        call("c=goods&a=index&id=3");
        RecordActivity activity = start(RecordActivity.class);
        assertEquals(0, indexOf(activity, "1.67超薄非球面镜片"));

        // Here the right button clears every record after one confirmation, with no edit mode.
        click(activity, R.id.title_bar_right_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        waitUntil("list cleared", () -> rows(activity).isEmpty());
        RecordActivity again = start(RecordActivity.class);
        // A fresh screen shows the no-records text in its empty view and holds no rows.
        assertEquals("暂无浏览记录", answered(again));
        assertTrue(rows(again).isEmpty());
    }
}

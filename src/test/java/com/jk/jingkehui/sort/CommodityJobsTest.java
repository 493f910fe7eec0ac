/*
 * Exercises the goods list of CommodityActivity against the server's goods, reading the list's
 * state as the comma-joined goods ids that ids() takes from whichever adapter is current. lenses()
 * opens category 1 and waits for goods 1 to 4 in default order. From there the tests change the
 * sort, pull to refresh, switch to the grid, and filter through FilterCommodityActivity, whose
 * result intent is fed back to the list. The last test places a load-more and a refresh between
 * holdCalls and releaseCalls and expects the list to end on the first page alone.
 */
package com.jk.jingkehui.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityGoodsEntity;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.activity.sort.FilterCommodityActivity;
import com.jk.jingkehui.ui.adapter.CommodityGridAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.junit.Test;

/** J15 the goods list (sorting, list/grid, paging, refresh), J16 the goods filter. */
public class CommodityJobsTest extends SortTestBase {

    /**
     * Category id 1 must hold exactly goods 1 to 4 in this order; the tests starting here take
     * that as the default sort.
     */
    private static CommodityActivity lenses() {
        CommodityActivity list = start(CommodityActivity.class, new Intent().putExtra("id", "1"));
        waitUntil("goods of 镜片", () -> ids(list).equals("1,2,3,4"));
        return list;
    }

    /** The goods ids the list shows, in order. */
    private static String ids(CommodityActivity list) {
        StringBuilder b = new StringBuilder();
        // Joins getGoods_id of every adapter item with commas, so four items give "1,2,3,4" and an
        // empty adapter gives an empty string.
        for (Object g : adapter(list).getData()) b.append(b.length() > 0 ? "," : "").append(((CommodityGoodsEntity) g).getGoods_id());
        return b.toString();
    }

    /**
     * Reads the adapter from the view on each call, so after the grid switch it returns the grid
     * adapter the RecyclerView now holds.
     */
    private static BaseQuickAdapter adapter(CommodityActivity list) {
        return (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void sortSwitchPageAndOpenGoods() {
        CommodityActivity list = lenses();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Position 4 comes after the 4 goods, so it is the load-more row; its end view shows once
        // no further page is expected, and the data must still be exactly the 4 goods.
        waitUntil("the end of the list", () -> shown(row(rows, 4).findViewById(R.id.load_more_load_end_view)));
        assertEquals(4, adapter(list).getData().size());

        // The first click on the price button sorts high to low and the second reverses it, with
        // the label following as 价格↓ and then 价格↑.
        click(list, R.id.jg_radio_bt);
        waitUntil("price high to low", () -> ids(list).equals("4,3,2,1"));
        assertEquals("价格↓", text(list, R.id.jg_radio_bt));
        click(list, R.id.jg_radio_bt);
        waitUntil("price low to high", () -> ids(list).startsWith("1,2,3"));
        assertEquals("价格↑", text(list, R.id.jg_radio_bt));
        // The rq button puts goods 2 first, and mr brings back the default order 1,2,3,4.
        click(list, R.id.rq_radio_bt);
        waitUntil("most viewed first", () -> ids(list).startsWith("2,"));
        click(list, R.id.mr_radio_bt);
        waitUntil("default order", () -> ids(list).equals("1,2,3,4"));

        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // Waits out the refresh from the first load, so the pull below meets a closed header.
        waitForRefreshToClose(refresh);
        // Emptying the data means only the refresh can bring the ids back. The drag below goes
        // from y 200 down to 1000 in steps of 100, sent as real touch events.
        adapter(list).setNewData(new ArrayList());
        layout(list.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 200, 0));
        for (int y = 300; y <= 1000; y += 100) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 360, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 360, 1000, 0));
        waitUntil("pulled to refresh", () -> ids(list).equals("1,2,3,4"));

        // The title bar's right button swaps in CommodityGridAdapter over the same data; tapping
        // grid position 2 opens the details of goods 3, the third id.
        click(list, R.id.title_bar_right_tv);
        assertTrue(rows.getAdapter() instanceof CommodityGridAdapter);
        assertEquals("1,2,3,4", ids(list));
        tapRow(rows, 2, 0);
        Intent details = next(list);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("id"));
    }

    @Test
    public void filterByBrandAttributeAndPrice() {
        CommodityActivity list = lenses();
        // The filter button fires an intent, which is started by hand and kept as the request for
        // the result below.
        click(list, R.id.filter_tv);
        Intent request = next(list);
        FilterCommodityActivity filter = start(FilterCommodityActivity.class, request);
        click(filter, R.id.reset_tv);
        ExpandableListView groups = filter.findViewById(R.id.expandable_list_view);
        // Picks option 3 of group 1, then binds group 0 into the view just built for group 1,
        // checking that a reused row has its description cleared rather than keeping the attribute
        // text.
        pick(groups, 1, 3);
        View attribute = groups.getExpandableListAdapter().getGroupView(1, false, null, groups);
        View brandRow = groups.getExpandableListAdapter().getGroupView(0, false, attribute, groups); // the row view reused
        assertEquals("", ((TextView) brandRow.findViewById(R.id.item_filter_commodity_des)).getText().toString());
        // Brand option 2 and a maximum price of 300 join the attribute pick; the result intent
        // carries brand "2" and filter_attr "103.0", the value behind the attribute pick.
        pick(groups, 0, 2);
        type(filter, R.id.max_price_edit, "300");
        click(filter, R.id.ok_tv);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("2", result.getStringExtra("brand"));
        assertEquals("103.0", result.getStringExtra("filter_attr"));

        // Hands the result back to the list as if the filter screen had finished; only goods 3
        // matches all three choices.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, result);
        waitUntil("filtered goods", () -> ids(list).equals("3"));
    }

    @Test
    public void aRefreshDropsTheAnswerToAnEarlierLoadMore() {
        // Empty keywords open the list by keyword, and its first page holds 10 goods.
        CommodityActivity list = start(CommodityActivity.class, new Intent().putExtra("keywords", ""));
        waitUntil("the first page", () -> adapter(list).getData().size() == 10);
        waitForRefreshToClose(list.findViewById(R.id.refresh_layout));
        String firstPage = ids(list);
        // With calls held, a load-more is requested, the data is cleared and a refresh starts;
        // after the release, the list must equal the first page alone, so the answer to the
        // earlier load-more must not be appended.
        holdCalls();
        list.onLoadMoreRequested();
        adapter(list).setNewData(new ArrayList());
        list.onRefresh();
        releaseCalls();
        waitUntil("the first page again", () -> ids(list).equals(firstPage));
    }

    /** Taps option i in the option grid of a filter group. */
    private static void pick(ExpandableListView groups, int group, int i) {
        // Builds child 0 of the group, the option grid, and clicks the view its adapter makes for
        // option i; these views are not attached, so only their click listeners run.
        GridView grid = groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups).findViewById(R.id.item_grid_view);
        grid.getAdapter().getView(i, null, grid).performClick();
    }
}

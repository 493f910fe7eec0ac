/*
 * Drives the category tab of the main screen and the category filter screen against the server's
 * categories, checking the names shown and the intent each tap produces. sortTab clears the
 * first-run flag, starts MainActivity and waits for three top categories, so both tests begin from
 * the same loaded tab. The filter test also starts filter screens from intents fired by web app
 * links, once with a known category id and once with an unknown one that ends in a toast.
 */
package com.jk.jingkehui.sort;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.SortCategoryEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.activity.sort.FilterSortActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.WebJavaScriptUtil;

import org.junit.Test;

/** J13 browse categories, J14 the category filter screen. */
public class CategoryJobsTest extends SortTestBase {

    /**
     * Clears the is_first preference before MainActivity starts, opens tab 1 and blocks until the
     * left list's adapter reports exactly 3 items; any other number of top categories from the
     * server makes the wait fail.
     */
    private View sortTab() {
        SharedPreferencesUtils.setParam("is_first", false);
        MainActivity main = start(MainActivity.class);
        View tab = tab(main, 1, "分类");
        RecyclerView left = tab.findViewById(R.id.recycler_view_left);
        waitUntil("categories", () -> left.getAdapter().getItemCount() == 3);
        return tab;
    }

    /**
     * Reads the entity behind a row straight from the adapter without laying the row out; getItem
     * gives null for a position outside the data, which would surface as a NullPointerException in
     * the caller.
     */
    private static SortCategoryEntity category(RecyclerView list, int position) {
        return (SortCategoryEntity) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(position);
    }

    @Test
    public void browseCategories() {
        View tab = sortTab();
        RecyclerView left = tab.findViewById(R.id.recycler_view_left), right = tab.findViewById(R.id.recycler_view_right);
        // The first top category is selected on start, so the header already reads 镜片 and the
        // right list shows its children before any tap.
        assertEquals("镜片", ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("单光镜片", category(right, 0).getName());
        // Tapping the second left row switches the header to 镜架 and the right list to its 2
        // children.
        tapRow(left, 1, 0);
        assertEquals("镜架", ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(2, right.getAdapter().getItemCount());
        tapRow(right, 1, 0);
        // The second child of 镜架 opens the goods list, passing its category id 22 as the id extra.
        Intent list = next((android.app.Activity) tab.getContext());
        assertEquals(CommodityActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("22", list.getStringExtra("id"));
    }

    @Test
    public void filterScreenFromSortTabAndFromWebLink() {
        View tab = sortTab();
        // Without switching categories, the second child of 镜片 leads to FilterSortActivity instead
        // of the goods list, and that screen's title names it 渐进镜片.
        tapRow(tab.findViewById(R.id.recycler_view_right), 1, 0);
        Intent intent = next((android.app.Activity) tab.getContext());
        assertEquals(FilterSortActivity.class.getName(), intent.getComponent().getClassName());
        FilterSortActivity filter = start(FilterSortActivity.class, intent);
        assertEquals("渐进镜片", text(filter, R.id.title_bar_center_tv));
        ExpandableListView groups = filter.findViewById(R.id.expandable_list_view);
        assertEquals("成人渐进", ((SortCategoryEntity) groups.getExpandableListAdapter().getGroup(0)).getName());
        // With no view, flat position 0 and id 0, this clicks the first group, 成人渐进, whose intent
        // carries id 121.
        groups.performItemClick(null, 0, 0);
        assertEquals("121", next(filter).getStringExtra("id"));

        // The link text is App_Category, a bar and a category id; id 1 reopens the filter screen
        // for 镜片, whose title is waited for because it appears only once the categories load.
        new WebJavaScriptUtil(filter).AppLinkIntent("App_Category|1");
        FilterSortActivity linked = start(FilterSortActivity.class, next(filter));
        waitUntil("category 1", () -> text(linked, R.id.title_bar_center_tv).equals("镜片"));
        ExpandableListView linkedGroups = linked.findViewById(R.id.expandable_list_view);
        linkedGroups.expandGroup(1);
        // Group 1 is expanded and group 0 stays collapsed, so flat positions are 0 for group 0, 1
        // for group 1 and 2 for group 1's first child, which is 成人渐进 again, hence the same id 121.
        linkedGroups.performItemClick(null, 2, 0);
        assertEquals("121", next(linked).getStringExtra("id"));

        // An id with no category still starts the screen, which reports it through the 分类不存在 toast
        // rather than failing.
        new WebJavaScriptUtil(linked).AppLinkIntent("App_Category|99");
        start(FilterSortActivity.class, next(linked));
        waitForToast("分类不存在");
    }
}

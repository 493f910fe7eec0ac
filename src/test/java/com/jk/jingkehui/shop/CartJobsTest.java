/*
 * Exercises the cart tab of MainActivity. Before each test it logs in, fills the server cart with
 * two cloths (goods 8) and one frame (goods 6, with an attribute), opens tab 3 and waits for both
 * rows. The tests press row and bar controls, then wait on both the server cart rows (cartRow) and
 * the redrawn bottom bar. Each change goes through the server and a list reload, so nothing can be
 * asserted right after a press.
 */
package com.jk.jingkehui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.shop.SettlementActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J22-J25 and the cart end of J26: the 购物车 tab against the seeded user's cart on the stand-in server. */
public class CartJobsTest extends ShopTestBase {
    /**
     * Product names used to find the rows on screen.
     */
    private static final String CLOTH = "超细纤维镜布", FRAME = "TR90半框镜架";

    private MainActivity main;
    private View cart;
    private RecyclerView list;

    @Before
    public void openCart() {
        logIn();
        // Goods 8 with quantity 2 and no attributes; goods 6 with quantity 1 and one attribute
        // given as JSON.
        cartHolds("8", "2", "", "6", "1", "{\"61\":\"黑色\"}");
        SharedPreferencesUtils.setParam("is_first", false);
        main = start(MainActivity.class);
        cart = tab(main, 3, "购物车");
        list = cart.findViewById(R.id.recycler_view);
        waitUntil("the cart", () -> row(list, CLOTH) != null && row(list, FRAME) != null);
    }

    private String label(int id) {
        // Looks inside bottom_lin because rows reuse the same view ids (icon_tv, money_tv).
        return ((TextView) cart.findViewById(R.id.bottom_lin).findViewById(id)).getText().toString();
    }

    private void tapIn(String goods, int id) {
        tap(list, row(list, goods).findViewById(id));
    }

    private void editMode() {
        // The title bar's right text switches to edit mode, where ok_tv reads 删除(n) instead of
        // 去结算(n).
        press(cart.findViewById(R.id.title_bar_right_tv));
    }

    @Test
    public void viewCart() {
        // Three items are 2 cloths plus 1 frame. The total of ¥99.00 is 2 × 5.00 + 89.00, since
        // unchecking the cloths leaves ¥89.00.
        assertEquals("去结算(3)", label(R.id.ok_tv));
        assertEquals("¥99.00", label(R.id.money_tv));
        assertEquals("3", main.redDotTv.getText().toString());
        assertTrue(shown(main.redDotTv));
        assertEquals(3, AppConfig.cartNumber);
        assertTrue(shown(row(list, "明光眼镜批发")));
        assertTrue(shown(row(list, "数量：2")));

        press(row(list, CLOTH));
        Intent details = next(main);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Pressing a row opens that goods' details with its id as a string.
        assertEquals("8", details.getStringExtra("id"));
    }

    @Test
    public void changeQuantities() {
        editMode();
        tapIn(CLOTH, R.id.add_tv);
        waitUntil("3 cloths", () -> cartRow("8").get("goods_number").getAsString().equals("3"));
        // Edit mode starts with nothing checked, hence 删除(0), and the row is only redrawn after
        // the reload.
        waitUntil("the reload", () -> label(R.id.ok_tv).equals("删除(0)") && row(list, "3") != null);
        tapIn(CLOTH, R.id.reduce_tv);
        waitUntil("2 cloths", () -> cartRow("8").get("goods_number").getAsString().equals("2"));
        waitUntil("the reload", () -> row(list, "2") != null);
        tapIn(FRAME, R.id.reduce_tv);
        // Reducing a quantity of 1 leaves it at 1, so the value is asserted without waiting.
        assertEquals("1", cartRow("6").get("goods_number").getAsString());

        tapIn(CLOTH, R.id.number_edit_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = dialog.findViewById(R.id.number_edit);
        assertEquals("2", number.getText().toString());
        number.setText("");
        press(dialog.findViewById(R.id.ok_tv));
        // An empty quantity is rejected with a toast.
        assertEquals("请填写数量", toast());
        number.setText("1200");
        // The field clamps a typed 1200 to 999 as it is set.
        assertEquals("999", number.getText().toString());
        number.setText("12");
        press(dialog.findViewById(R.id.ok_tv));
        waitUntil("12 cloths", () -> cartRow("8").get("goods_number").getAsString().equals("12"));
        // A valid quantity closes the dialog after the update.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkRowsAndAll() {
        tapIn(CLOTH, R.id.icon_tv);
        waitUntil("the cloth unchecked", () -> label(R.id.ok_tv).equals("去结算(1)"));
        assertEquals("0", cartRow("8").get("is_checked").getAsString());
        // With the cloths unchecked, only the frame counts: 1 item, ¥89.00.
        assertEquals("¥89.00", label(R.id.money_tv));

        // When not all rows are checked, check_lin checks them all; pressing it again unchecks
        // every row.
        press(cart.findViewById(R.id.check_lin));
        waitUntil("all checked", () -> label(R.id.ok_tv).equals("去结算(3)"));
        assertEquals("1", cartRow("8").get("is_checked").getAsString());
        assertEquals(main.getString(R.string.string_choose_ok_icon), label(R.id.icon_tv));

        press(cart.findViewById(R.id.check_lin));
        waitUntil("none checked", () -> label(R.id.ok_tv).equals("去结算(0)"));
        assertEquals("0", cartRow("6").get("is_checked").getAsString());
        press(cart.findViewById(R.id.ok_tv));
        assertEquals("请先选择结算商品", toast());
        // With nothing checked, settling only toasts and starts no screen.
        assertNull(next(main));
    }

    @Test
    public void deleteBySwipeAndInEditMode() {
        // The swipe menu's delete view is pressed directly, with no swipe gesture.
        press(row(list, FRAME).findViewById(R.id.right_menu_tv));
        waitUntil("the frame deleted", () -> cartRow("6") == null);
        waitUntil("the reload", () -> row(list, FRAME) == null);
        assertEquals("2", main.redDotTv.getText().toString());

        editMode();
        tapIn(CLOTH, R.id.icon_tv);
        // Checking the cloths counts their quantity: 2 cloths give 删除(2).
        assertEquals("删除(2)", label(R.id.ok_tv));
        press(cart.findViewById(R.id.ok_tv));
        waitUntil("the cart emptied", () -> cartRows().size() == 0);
        waitUntil("the reload", () -> !shown(main.redDotTv));
        assertEquals(0, AppConfig.cartNumber);
        // An empty cart hides the red dot, zeroes AppConfig.cartNumber and shows the empty-cart
        // row.
        assertTrue(shown(row(list, "购物车是空的")));
    }

    @Test
    public void settleFromTheCart() {
        press(cart.findViewById(R.id.ok_tv));
        // The settlement may start only after an asynchronous call, so the test polls for the
        // started intent.
        waitUntil("the settlement", () -> {
            Intent next = next(main);
            return next != null && next.getComponent().getClassName().equals(SettlementActivity.class.getName());
        });
    }
}

/*
 * Opens CommodityDetailsActivity for given goods and checks its tab pages: the goods page with
 * price, promotion and HTML parameters, the web description, paged and filtered evaluations,
 * collecting, the customer-service intent, and the spec dialog that adds to the cart. details()
 * waits until the evaluation fragment has a view, and page() lays the window out before returning
 * a fragment's view, so findViewById on it sees bound rows. The cart test reads the server's cart
 * through the private api() and drops the row it added.
 */
package com.jk.jingkehui.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.dialog.CommodityDialog;
import com.jk.jingkehui.ui.fragment.CommodityDetailsFragment;
import com.jk.jingkehui.ui.fragment.CommodityEvaluateFragment;
import com.jk.jingkehui.ui.fragment.CommodityWebFragment;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** J17 goods details, J18 evaluations, J19 collect, J20 specs and add to cart, J21 customer service. */
public class DetailsJobsTest extends SortTestBase {

    private static CommodityDetailsActivity details(String id) {
        CommodityDetailsActivity a = start(CommodityDetailsActivity.class, new Intent().putExtra("id", id));
        // The evaluation page having a view is the sign that the tab pages exist.
        waitUntil("details of " + id, () -> page(a, CommodityEvaluateFragment.class) != null);
        return a;
    }

    /** The laid-out view of the details tab page of the given class. */
    private static View page(CommodityDetailsActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of the class that has one; a fragment whose view
        // is not created yet is passed over, so the result stays null until then, which is what
        // details() waits on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                layout(a.getWindow().getDecorView());
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Overload for a root view, used on fragment pages and on the dialog's content view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click; ButterKnife lets the next one through only after the main looper has run. */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /** The title that tab i shows. */
    private static String tab(ViewGroup tabs, int i) {
        // Child 0 of the tab layout is taken as the tab strip and its child i as a TextView with
        // the title, for example 全部(11) for tab 0.
        return ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getText().toString();
    }

    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /**
     * Depth-first search that returns the first WebView under v, or null when there is none.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The HTML that the web view was last given, as it reads it: base64 keeps a '#' or '%' text. */
    private static String html(WebView web) {
        // Fails unless the last loadData call used base64, then decodes the data as UTF-8, so the
        // checks compare the page text itself.
        ShadowWebView.LoadData last = shadowOf(web).getLastLoadData();
        assertEquals("base64", last.encoding);
        return new String(Base64.decode(last.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void detailsShowPicturesPricePromotionParametersAndBadge() {
        // The badge reads AppConfig.cartNumber, so it is set before the screen opens, and
        // car_number_tv must then show 3.
        AppConfig.cartNumber = 3;
        CommodityDetailsActivity a = details("2");
        View goods = page(a, CommodityDetailsFragment.class);
        assertTrue(text(goods, R.id.details_top_name).endsWith("1.60防蓝光镜片"));
        // The banner counter must read "1 / n", with n from 1 to 9 pictures.
        assertTrue(text(goods, R.id.banner_position_tv).matches("1 / [1-9]"));
        assertEquals("¥ 108.00", text(goods, R.id.details_top_xsg_money));
        assertEquals("¥128.00", text(goods, R.id.details_top_xsg_last_money));
        // This field must parse as an integer above 365.
        assertTrue(Integer.parseInt(text(goods, R.id.details_top_lin1_tv2)) > 365);
        assertEquals("订单满300元免运费", text(goods, R.id.item_promotion_right_tv));
        assertEquals("3", text(a, R.id.car_number_tv));

        // The first HTML on the goods page must set a 100% width; clicking details_r2 loads other
        // HTML that holds the 折射率 parameter.
        assertTrue(html(web(goods.findViewById(R.id.web_relative))).contains("width=\"100%\""));
        goods.findViewById(R.id.details_r2).performClick();
        assertTrue(html(web(goods.findViewById(R.id.web_relative))).contains("折射率"));
        // The description tab has its own web view, which carries the goods description.
        View desc = page(a, CommodityWebFragment.class);
        assertTrue(html(web(desc)).contains("过滤有害蓝光"));
    }

    @Test
    public void evaluationsFilteredAndPaged() {
        CommodityDetailsActivity a = details("3");
        // Tab 2 shows the evaluation page; the counts in its tab titles arrive later, hence the
        // wait on tab 0.
        a.tabLayout.getTabAt(2).select();
        View evaluate = page(a, CommodityEvaluateFragment.class);
        com.jk.jingkehui.ui.view.tablayout.TabLayout tabs = evaluate.findViewById(R.id.tab_layout);
        RecyclerView list = evaluate.findViewById(R.id.recycler_view);
        waitUntil("all evaluations", () -> "全部(11)".equals(tab(tabs, 0)));
        assertEquals("好评(8)", tab(tabs, 1));
        assertEquals("中评(2)", tab(tabs, 2));
        // 11 evaluations give a first page of 10 rows; laying out position 10, the load-more row,
        // requests page 2 and brings the list to 11.
        assertEquals(10, size(list));
        row(list, 10);
        waitUntil("page 2", () -> size(list) == 11);

        // Tab 3 filters the list down to its 1 bad evaluation.
        tabs.getTabAt(3).select();
        waitUntil("bad evaluations", () -> size(list) == 1);
        assertEquals("发错货", text(row(list, 0), R.id.item_content));
    }

    @Test
    public void collectAndUncollect() {
        // Collecting needs a logged-in user, and ☆ and ★ mark the two states. Each details() call
        // starts a new activity, so the star it shows must come from the saved state rather than
        // from a redraw.
        logIn();
        CommodityDetailsActivity a = details("6");
        assertEquals("☆", text(a, R.id.collection_tv));
        click(a, R.id.collection_tv);
        waitUntil("collected", () -> text(a, R.id.collection_tv).equals("★"));
        CommodityDetailsActivity again = details("6");
        assertEquals("★", text(again, R.id.collection_tv));
        click(again, R.id.collection_tv);
        waitUntil("uncollected", () -> text(again, R.id.collection_tv).equals("☆"));
        assertEquals("☆", text(details("6"), R.id.collection_tv));
    }

    @Test
    public void contactServiceByQqOrPhone() {
        CommodityDetailsActivity a = details("3");
        // With nothing resolving the QQ chat link, the service button gives a dial intent for the
        // shop's number.
        click(a, R.id.service_tv);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139000", dial.getDataString());

        // Registering a resolver for the mqqwpa link makes the package manager report it as
        // handled, so the same button now opens that link.
        Intent qq = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800300400"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mobileqq";
        info.activityInfo.name = "Chat";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(qq, info);
        click(a, R.id.service_tv);
        assertEquals(qq.getData(), next(a).getData());
    }

    @Test
    public void chooseSpecsSeePriceAndAddToCart() throws Exception {
        logIn();
        AppConfig.cartNumber = 0;
        CommodityDetailsActivity a = details("5");
        click(a, R.id.add_car_tv);
        CommodityDialog dialog = a.commodityDialog;
        layout(dialog.getWindow().getDecorView());
        // Adding before a colour is chosen is refused with the 请选择颜色 toast.
        tap(dialog.findViewById(R.id.add_car_tv));
        assertEquals("请选择颜色", toast());

        RecyclerView specs = dialog.findViewById(R.id.recycler_view);
        // Spec row 0 holds the colour choices in a list of its own; option 1 is 金色, priced
        // ¥168.00.
        RecyclerView colours = row(specs, 0).findViewById(R.id.recycler_view);
        row(colours, 1).findViewById(R.id.item_name).performClick();
        waitUntil("price of 金色", () -> text(dialog.findViewById(android.R.id.content), R.id.parameter_name).equals("¥168.00"));
        assertEquals("金色", text(dialog.findViewById(android.R.id.content), R.id.parameter_choose));
        // number_tv opens a second dialog; an empty number is refused with 请填写数量, while 2 is
        // accepted and shown back on the spec dialog.
        tap(dialog.findViewById(R.id.number_tv));
        Dialog number = ShadowDialog.getLatestDialog();
        ((TextView) number.findViewById(R.id.number_edit)).setText("");
        tap(number.findViewById(R.id.ok_tv));
        assertEquals("请填写数量", toast());
        ((TextView) number.findViewById(R.id.number_edit)).setText("2");
        tap(number.findViewById(R.id.ok_tv));
        assertEquals("2", text(dialog.findViewById(android.R.id.content), R.id.number_tv));
        tap(dialog.findViewById(R.id.add_car_tv));
        // The badge is waited for because the add goes through the server; it must be at least 2,
        // since 2 pieces were added to a count that started at 0, and the dialog's badge must
        // match the shared count.
        waitUntil("cart badge", () -> AppConfig.cartNumber >= 2 && shown(dialog.findViewById(R.id.car_number_tv))
                && text(dialog.findViewById(android.R.id.content), R.id.car_number_tv).equals(String.valueOf(AppConfig.cartNumber)));
        int inCart = AppConfig.cartNumber;
        dialog.dismiss();
        idle();
        // After the dialog closes, the goods page shows the pick as 已选 followed by two spaces and
        // 金色, and the main badge shows the same count.
        assertEquals("已选  金色", text(page(a, CommodityDetailsFragment.class), R.id.choose_data_tv));
        assertEquals(String.valueOf(inCart), text(a, R.id.car_number_tv));

        // Finds the cart row by its goods_attr text, keeping the last match, then checks goods 5,
        // 2 pieces at 168.00 and drops the row by its rec_id.
        JsonObject row = null;
        for (JsonElement shop : api("c=flow&a=my_cart").getAsJsonObject("data").getAsJsonArray("shops")) {
            for (JsonElement item : shop.getAsJsonObject().getAsJsonArray("goods_list")) {
                if (item.getAsJsonObject().get("goods_attr").getAsString().equals("颜色:金色")) row = item.getAsJsonObject();
            }
        }
        assertEquals("5", row.get("goods_id").getAsString());
        assertEquals("2", row.get("goods_number").getAsString());
        assertEquals("168.00", row.get("goods_price").getAsString());
        api("c=flow&a=drop_goods&ids=" + row.get("rec_id").getAsString());
    }

    @Test
    public void eachTextSpecKeepsItsOwnText() {
        // Spec rows 1 and 2 each hold a text field, and the summary joins their texts with " / ".
        // Binding the holder of row 1 to position 2 reuses that field, and the summary must stay 左
        // / 右, so the reused field must not write one row's text into the other.
        CommodityDetailsActivity a = details("5");
        click(a, R.id.add_car_tv);
        CommodityDialog dialog = a.commodityDialog;
        layout(dialog.getWindow().getDecorView());
        View content = dialog.findViewById(android.R.id.content);
        RecyclerView specs = dialog.findViewById(R.id.recycler_view);
        TextView note = row(specs, 1).findViewById(R.id.item_edit), engraving = row(specs, 2).findViewById(R.id.item_edit);
        note.setText("左");
        engraving.setText("左");
        assertEquals("左 / 左", text(content, R.id.parameter_choose));
        engraving.setText("右");
        assertEquals("左 / 右", text(content, R.id.parameter_choose));
        specs.getAdapter().bindViewHolder(specs.findViewHolderForAdapterPosition(1), 2); // the 备注 field reused for 刻字
        assertEquals("左 / 右", text(content, R.id.parameter_choose));
    }

    /** What the stand-in back end answers the seeded user. */
    private static JsonObject api(String action) {
        // Unlike ShopTestBase.api, returns the whole reply without checking its state, so callers
        // read data themselves.
        return JsonParser.parseString(call(action)).getAsJsonObject();
    }
}

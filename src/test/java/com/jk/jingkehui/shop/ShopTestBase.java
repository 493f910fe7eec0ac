package com.jk.jingkehui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jk.jingkehui.AppTestBase;


import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Cart and order tests: the seeded user's cart set up and read on the stand-in server, and taps on list rows. */
abstract class ShopTestBase extends AppTestBase {


    static void press(View view) {
        view.performClick();
        idle();
    }

    /** Calls api.php as the seeded user and returns its data. */
    static JsonElement api(String query) {
        JsonObject reply = JsonParser.parseString(call(query)).getAsJsonObject();
        if (reply.get("state").getAsInt() != 1) throw new AssertionError(query + ": " + reply.get("msg"));
        return reply.get("data");
    }

    /** Empties the cart, then adds each goods id with its number and attr JSON ("id", "number", "attr", ...). */
    static void cartHolds(String... goods) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement row : cartRows()) ids.append(ids.length() == 0 ? "" : ",").append(row.getAsJsonObject().get("rec_id").getAsString());
        if (ids.length() > 0) api("c=flow&a=drop_goods&ids=" + ids);
        for (int i = 0; i < goods.length; i += 3) {
            api("c=flow&a=add_to_cart&id=" + goods[i] + "&number=" + goods[i + 1] + "&attr=" + URLEncoder.encode(goods[i + 2], StandardCharsets.UTF_8));
        }
    }

    static JsonArray cartRows() {
        JsonArray rows = new JsonArray();
        for (JsonElement shop : api("c=flow&a=my_cart").getAsJsonObject().getAsJsonArray("shops")) {
            rows.addAll(shop.getAsJsonObject().getAsJsonArray("goods_list"));
        }
        return rows;
    }

    /** The server's cart row of a goods id, or null. */
    static JsonObject cartRow(String goodsId) {
        for (JsonElement row : cartRows()) if (row.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) return row.getAsJsonObject();
        return null;
    }

    /** Lays the list out and returns its row (a direct child) that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        list.getRootView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.getRootView().layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        tap(list, row);
    }
}

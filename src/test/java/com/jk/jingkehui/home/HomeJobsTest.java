/*
 * Tests the home page, messages, search and QR scanning of MainActivity, using native graphics so
 * bitmaps hold real pixels. home() marks the guides as seen, logs in, starts MainActivity and
 * waits for the banner counter to read "x / 2". scan() taps the scan button, starts the zxing
 * CaptureActivity, passes its result to the home page and returns the screen the home page then
 * opens; writeQrCode() saves the QR code image as capture.png in the files dir before each scan.
 * answerPermission() answers the RxPermissions camera request by hand, and webView() finds the
 * first WebView under a view.
 */
package com.jk.jingkehui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.MessageEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.MessageActivity;
import com.jk.jingkehui.ui.activity.SearchActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.find.CommunityDetailsActivity;
import com.jk.jingkehui.ui.activity.home.TakePhotoActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** J8 home page, J9 messages, J10 search, J11 QR scan. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends AppTestBase {

    private MainActivity home() {
        SharedPreferencesUtils.setParam("is_first", false);
        logIn();
        MainActivity main = start(MainActivity.class);
        // Ending in " / 2" accepts any current position out of two banners.
        waitUntil("banners", () -> text(main, R.id.banner_position_tv).endsWith(" / 2"));
        return main;
    }

    @Test
    public void homePageShowsBannersHeadlinesShortcutsAndWebPage() {
        MainActivity main = home();
        ViewPager headlines = main.findViewById(R.id.vertical_view_pager);
        waitUntil("headlines", () -> headlines.getAdapter() != null);
        int headline = headlines.getCurrentItem();
        String banner = text(main, R.id.banner_position_tv);
        // Both the banner counter and the headline index must move, so both carousels are checked
        // for auto-scrolling.
        waitUntil("scrolling", () -> !text(main, R.id.banner_position_tv).equals(banner) && headlines.getCurrentItem() > headline);
        ShadowWebView web = shadowOf(webView(main.findViewById(R.id.web_relative)));
        assertEquals("https://www.shop.example/index.php?c=index&a=app_index", web.getLastLoadedUrl());
        // The home web page is loaded with the session token sent as a "token" header.
        assertEquals(TOKEN, web.getLastAdditionalHttpHeaders().get("token"));

        ViewGroup banners = main.findViewById(R.id.view_pager);
        banners.getChildAt(0).performClick(); // banner App_GoodsInfo|2
        Intent details = next(main);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));

        // Shortcut rows 1 and 3 are 拍照下单 and 推荐有奖; the second opens a web page given by the "url"
        // extra.
        tapRow(main.findViewById(R.id.recycler_view), 1, 0); // 拍照下单
        assertEquals(TakePhotoActivity.class.getName(), next(main).getComponent().getClassName());
        tapRow(main.findViewById(R.id.recycler_view), 3, 0); // 推荐有奖
        assertEquals("https://www.shop.example/index.php?c=app&a=invite", next(main).getStringExtra("url"));

        // Reloads are counted from here, so only the pull-to-refresh can satisfy the later wait.
        int reloads = web.getReloadInvocations();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        waitForRefreshToClose(refresh); // the first load's
        refresh.autoRefresh(); // pull to refresh
        waitUntil("web page reloaded", () -> web.getReloadInvocations() > reloads);
    }

    @Test
    public void messagesArePagedWithLoadMore() throws Exception {
        // "139" plus the first 8 digits of System.nanoTime() gives an 11-digit number that changes
        // between runs, for example 123456789012 gives 13912345678.
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        String token = newUser(phone, true);
        // Pulls the id of the post whose content starts with 新店开张 out of the list's JSON. (?s)
        // lets . cross line breaks, [^{}]* keeps "id" and "content" within the same object, and
        // quotes are optional, so both numeric and string ids match.
        String sid = call("c=shuoshuo&a=shuoshuo_list&page=1").replaceAll("(?s).*\"id\":\"?(\\d+)\"?[^{}]*\"content\":\"新店开张.*", "$1");
        // Twelve comments are posted as the new user, more than one page, so the messages list
        // must load more.
        for (int i = 1; i <= 12; i++) {
            call(token, "c=shuoshuo&a=comment&sid=" + sid + "&parent_id=&content=" + URLEncoder.encode("评论" + i, "UTF-8"));
        }
        MainActivity main = home();
        click(main, R.id.title_bar_right_tv);
        MessageActivity messages = start(MessageActivity.class, next(main));
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitUntil("first page", () -> adapter.getData().size() >= 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("load more", () -> {
            // A layout pass on each poll lets the RecyclerView bind its last rows, which makes it
            // ask for the next page.
            layout(messages.getWindow().getDecorView());
            return adapter.getData().size() >= 12;
        });
        MessageEntity newest = (MessageEntity) adapter.getItem(0);
        // Messages are listed newest first, so the last comment, 评论12, is on top.
        assertEquals("评论12", newest.getContent());
        list.scrollToPosition(0);
        tapRow(list, 0, 0);
        Intent post = next(messages);
        assertEquals(CommunityDetailsActivity.class.getName(), post.getComponent().getClassName());
        // Opening a message leads to the commented post's details, with the post id as the "id"
        // extra.
        assertEquals(sid, post.getStringExtra("id"));
    }

    @Test
    public void searchOpensTheCommodityListForTheKeyword() {
        MainActivity main = home();
        click(main, R.id.title_bar_search_tv);
        SearchActivity search = start(SearchActivity.class, next(main));
        type(search, R.id.title_bar_search_edit, "镜架");
        // The search starts when the Enter key is released; the keyword is passed as "keywords"
        // and stored in search_data as a JSON array.
        search.findViewById(R.id.title_bar_search_edit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent intent = next(search);
        assertEquals("镜架", intent.getStringExtra("keywords"));
        assertTrue(search.isFinishing());
        assertEquals("[\"镜架\"]", SharedPreferencesUtils.getParam("search_data", ""));

        CommodityActivity list = start(CommodityActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("goods", () -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2);

        // Two saved keywords are seeded for a new search screen, which shows their count; clearing
        // empties both the count and the list.
        SharedPreferencesUtils.setParam("search_data", "[\"镜片\",\"护理液\"]");
        SearchActivity kept = start(SearchActivity.class, new Intent());
        assertEquals("搜索历史（2条记录）", text(kept, R.id.so_tv));
        assertEquals(View.VISIBLE, kept.findViewById(R.id.clear_tv).getVisibility());
        click(kept, R.id.clear_tv);
        assertEquals("搜索历史（0条记录）", text(kept, R.id.so_tv));
        assertEquals(0, ((RecyclerView) kept.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void scanningAnAppLinkOpensItsScreenAndPlainTextIsRefused() throws Exception {
        MainActivity main = home();
        click(main, R.id.title_bar_left_tv);
        // Denying the camera permission leaves only a toast, and no scanner is opened.
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        assertEquals("扫描需要系统相机相关权限，请在应用管理中打开并重试", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The App_GoodsInfo|5 link opens the goods details for id 5, an http link opens
        // WebActivity, and any other text is refused with a toast.
        writeQrCode(main, "App_GoodsInfo|5");
        Intent details = scan(main);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("id"));

        writeQrCode(main, "http://www.shop.example/index.php?c=app&a=qiandao");
        assertEquals(WebActivity.class.getName(), scan(main).getComponent().getClassName());

        writeQrCode(main, "hello");
        scan(main);
        assertEquals("无法识别的二维码：hello", toast());
    }

    /** Taps the scan button and hands the scanner's answer back to the home page; the screen that it opened. */
    private static Intent scan(MainActivity main) {
        click(main, R.id.title_bar_left_tv);
        Intent toScanner = next(main);
        CaptureActivity scanner = start(CaptureActivity.class, toScanner);
        // The scanner must have set RESULT_OK during its own setup.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result intent is handed to the home page by hand, as if the scanner had
        // returned to it.
        shadowOf(main).receiveResult(toScanner, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        idle();
        return next(main);
    }

    private static void answerPermission(Activity activity, int grant) {
        // RxPermissions keeps a fragment tagged "RxPermissions" in the platform FragmentManager;
        // feeding it a result answers the pending camera request.
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{grant});
        idle();
    }

    private static void writeQrCode(Activity activity, String text) throws Exception {
        // A 240x240 module matrix is painted pixel by pixel, with set modules opaque black and the
        // rest opaque white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "capture.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Searches depth first and returns the first WebView found, or null.
     */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}

/*
 * Checks the in-app web screen and its links into native screens. The daily sign-in page loads
 * with the login token as a header, and URLs and calls on the JavaScript interface named "Android"
 * open the matching activities. Sharing reports that WeChat is missing, and a tapped push message
 * opens goods details. The web view and its clients are reached through Robolectric's shadow, so
 * no page is really fetched and the client callbacks are called by hand. Most checks take the next
 * started intent and compare its target class and one extra.
 */
package com.jk.jingkehui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.activity.find.NewDetailsActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.activity.sort.FilterSortActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.WebJavaScriptUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J51 daily sign-in, J58 web pages and app links, J59 share to WeChat, J62 a tapped push. */
public class WebJobsTest extends AppTestBase {

    /**
     * The WebView sits at some depth of first children under web_relative, so the loop descends
     * through first children until one is a WebView. It fails with ClassCastException on a first
     * child that is neither, and with NullPointerException on an empty group.
     */
    private static WebView webView(WebActivity web) {
        ViewGroup parent = web.findViewById(R.id.web_relative);
        while (!(parent.getChildAt(0) instanceof WebView)) parent = (ViewGroup) parent.getChildAt(0);
        return (WebView) parent.getChildAt(0);
    }

    private static WebActivity web(String url) {
        // The page address travels in the "url" extra, the same key the sign-in button's intent
        // uses.
        return start(WebActivity.class, new Intent().putExtra("url", url));
    }

    private static void assertOpened(android.app.Activity from, Class<?> screen, String extra, String value) {
        // Takes the next intent started from this activity; if none was started, the next line
        // throws NullPointerException.
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    @Test
    public void dailySignInOpensItsWebPageWithTheToken() {
        SharedPreferencesUtils.setParam("is_first", false);
        logIn();
        MainActivity main = start(MainActivity.class);
        tab(main, 4, "我的");
        click(main, R.id.sign_tv);
        Intent intent = next(main);
        assertEquals("https://www.shop.example/index.php?c=app&a=qiandao", intent.getStringExtra("url"));

        WebActivity web = start(WebActivity.class, intent);
        WebView view = webView(web);
        // The shadow records the URL and extra headers of the last loadUrl call, so these two
        // checks show the sign-in page was requested with a "token" header equal to TOKEN.
        assertEquals("https://www.shop.example/index.php?c=app&a=qiandao", shadowOf(view).getLastLoadedUrl());
        assertEquals(TOKEN, shadowOf(view).getLastAdditionalHttpHeaders().get("token"));
        // Calling onReceivedTitle by hand takes the place of the page reporting its title; the
        // title bar must copy it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "每日签到");
        assertEquals("每日签到", text(web, R.id.title_bar_center_tv));
    }

    @Test
    public void webLinksAndJavaScriptCallsOpenTheAppsScreens() {
        WebActivity web = web("http://www.shop.example/index.php?c=index&a=app_index");
        WebView view = webView(web);
        // Returning true means the client handled the URL by opening a native screen: a goods link
        // with id 3 opens details with id 3, and a products link opens the list with its keyword.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shop.example/index.php?r=goods&id=3"));
        assertOpened(web, CommodityDetailsActivity.class, "id", "3");
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shop.example/index.php?r=category/index/products&id=21&keyword=TR90"));
        assertOpened(web, CommodityActivity.class, "keywords", "TR90");
        // Returning false leaves loading to the web view, for the invite page and for a tel: link
        // alike; the assertNull shows neither started an activity.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shop.example/index.php?c=app&a=invite"));
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:13900139000"));
        assertNull(next(web));

        // Fetched from the shadow under the name "Android" and called as a page's script would
        // call it. Each call starts one screen with its argument in the named extra.
        WebJavaScriptUtil android = (WebJavaScriptUtil) shadowOf(view).getJavascriptInterface("Android");
        android.App_GoodsInfo("4");
        assertOpened(web, CommodityDetailsActivity.class, "id", "4");
        android.App_Search("镜布");
        assertOpened(web, CommodityActivity.class, "keywords", "镜布");
        android.App_GoodsCategory("21");
        assertOpened(web, CommodityActivity.class, "id", "21");
        android.App_OpenBrowser("http://www.shop.example/index.php?c=app&a=laijia");
        assertOpened(web, WebActivity.class, "url", "http://www.shop.example/index.php?c=app&a=laijia");
        android.App_Article("1");
        assertOpened(web, NewDetailsActivity.class, "id", "1");
        android.App_Category("2");
        assertOpened(web, FilterSortActivity.class, "id", "2");
        // Passing only a method name starts nothing.
        android.AppLinkIntent("App_GoodsInfo");
        assertNull(next(web));
    }

    @Test
    public void sharingAWebPageReportsThatWeChatIsNotInstalled() {
        WebActivity web = web("http://www.shop.example/index.php?c=app&a=invite");
        WebJavaScriptUtil android = (WebJavaScriptUtil) shadowOf(webView(web)).getJavascriptInterface("Android");
        // App_Share takes one JSON string with title, description, url and image; an empty image
        // is accepted, and the share dialog still opens.
        android.App_Share("{\"title\":\"推荐有奖\",\"description\":\"邀请同行\",\"url\":\"http://www.shop.example/index.php?c=app&a=invite\",\"image\":\"\"}");
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // No WeChat package is installed in the test package manager, so choosing WeChat only
        // shows the toast and closes the dialog.
        share.findViewById(R.id.wx_lin).performClick();
        idle();
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(share.isShowing());
    }

    @Test
    public void aTappedPushMessageOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A go_custom message carries a method and params in extra, mapped like
        // App_GoodsInfo("6"). The intent is read from the application, because the handler
        // receives only a context.
        UMessage message = new UMessage();
        message.after_open = "go_custom";
        message.extra.put("method", "App_GoodsInfo");
        message.extra.put("params", "6");
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("id"));
    }
}

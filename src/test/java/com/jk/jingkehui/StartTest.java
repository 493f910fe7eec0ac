/*
 * Runs the app's opening flow. skipStartPage() taps the launch ad's skip text and returns the
 * intent the start page fires, which shows where the app routes next. On a first start the app
 * goes to three guide pages and then to log-in, and it stores is_first=false, so the next start
 * goes straight to log-in. With a saved token the start goes to MainActivity, and each of its five
 * tabs is checked for loaded content. findText() looks up an exact label in a view tree.
 */
package com.jk.jingkehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.StartPageActivity;
import com.jk.jingkehui.ui.activity.WelcomeActivity;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.utils.SharedPreferencesUtils;

import org.junit.Test;

/** The app's start: start page, then guide pages and log-in, or the main tabs. */
public class StartTest extends AppTestBase {

    /** The start page shows the launch ad with its countdown; "跳过" goes on at once. */
    private static Intent skipStartPage() {
        // A fresh start page is built on each call, so the second call in the first test reads the
        // preferences written during the first pass.
        StartPageActivity start = start(StartPageActivity.class);
        View skip = start.findViewById(R.id.time_tv);
        // The skip view is clicked only once it is shown and its text starts with "跳过".
        waitUntil("the launch ad's countdown", () -> shown(skip) && ((TextView) skip).getText().toString().startsWith("跳过"));
        skip.performClick();
        Intent next = next(start);
        // The start page must finish as it hands over to the next screen.
        assertTrue(start.isFinishing());
        return next;
    }

    @Test
    public void firstStartShowsGuidePagesThenLogIn() {
        Intent guide = skipStartPage();
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = start(WelcomeActivity.class, guide);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        waitUntil("the guide pages", () -> pager.getAdapter() != null);
        // Exactly three guide pages are expected. The pager jumps to the last one, and idle() lets
        // it build that page, so findText can find "立即体验"; a missing label returns null and fails
        // on the click.
        int pages = pager.getAdapter().getCount();
        assertEquals(3, pages);
        pager.setCurrentItem(pages - 1);
        idle();
        View enter = findText(pager, "立即体验");
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());

        // The default is true, so reading false proves the guide path stored is_first=false.
        assertEquals(false, SharedPreferencesUtils.getParam("is_first", true));
        assertEquals(LoginActivity.class.getName(), skipStartPage().getComponent().getClassName());
    }

    @Test
    public void loggedInStartOpensTheFiveTabsWithTheirContent() {
        // These preferences are set before the start page reads them: is_first=false skips the
        // guides, the token routes to the main screen, and total_number is the count expected on
        // the red dot.
        SharedPreferencesUtils.setParam("is_first", false);
        SharedPreferencesUtils.setParam("token", TOKEN);
        SharedPreferencesUtils.setParam("total_number", 2);
        Intent main = skipStartPage();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The start page copies the stored token into AppConfig.token.
        assertEquals(TOKEN, AppConfig.token);

        MainActivity activity = start(MainActivity.class, main);
        assertEquals("2", activity.redDotTv.getText().toString());
        ViewGroup tabs = activity.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getChildCount());

        View home = tab(activity, 0, "首页");
        // "1 / 2" means the first of two banners is showing.
        waitUntil("the home banners", () -> "1 / 2".equals(((TextView) home.findViewById(R.id.banner_position_tv)).getText().toString()));

        View sort = tab(activity, 1, "分类");
        RecyclerView left = sort.findViewById(R.id.recycler_view_left);
        waitUntil("the categories", () -> left.getAdapter() != null && left.getAdapter().getItemCount() > 0);
        assertFalse(((TextView) sort.findViewById(R.id.name_tv)).getText().toString().isEmpty());

        View find = tab(activity, 2, "发现");
        ViewPager findPager = find.findViewById(R.id.view_pager);
        waitUntil("the find tabs", () -> findPager.getAdapter() != null && findPager.getAdapter().getCount() > 0);

        View cart = tab(activity, 3, "购物车");
        waitUntil("the cart total", () -> ((TextView) cart.findViewById(R.id.money_tv)).getText().toString().contains("0.00"));

        View my = tab(activity, 4, "我的");
        waitUntil("the user's name", () -> "镜客小店".equals(((TextView) my.findViewById(R.id.name_tv)).getText().toString()));
        // After the switch to 我的, the home fragment, tagged by its title, is hidden rather than
        // removed.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("首页").isHidden());
    }


    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * label exactly, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

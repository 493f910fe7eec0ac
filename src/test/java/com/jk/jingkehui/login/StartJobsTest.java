/*
 * Covers the start page and the version check with update. notFirstStart stores is_first as false
 * before each test, and realClock restores RxJava's schedulers after each one. The start-page
 * tests route computation timers to a TestScheduler, so the ad countdown moves only when the test
 * advances it. The update test lowers the installed version so the main screen offers 1.0.0, then
 * follows the download to the installer intent and reads the written file.
 */
package com.jk.jingkehui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.StartPageActivity;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.dialog.UpdateApkDialog;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J1 start page, J7 version check and update (J2, the guide pages, is tested with the start issue). */
public class StartJobsTest extends AppTestBase {

    @Before
    public void notFirstStart() {
        SharedPreferencesUtils.setParam("is_first", false);
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startPageKeepsTheServerTimeAndShowsTheAdWithCountdownAndLink() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StartPageActivity page = start(StartPageActivity.class);
        // Waits for both the stored time difference and the private advertisement field, read by
        // reflection, before moving the clock.
        waitUntil("the server time and the ad", () -> SharedPreferencesUtils.contains("time_difference")
                && ReflectionHelpers.getField(page, "advertisement") != null);
        // The difference is stored as a string, and it must be within one minute of the local
        // clock.
        long difference = Long.parseLong((String) SharedPreferencesUtils.getParam("time_difference", ""));
        assertTrue(difference + " ms", Math.abs(difference) < 60_000);

        // After 2 seconds plus the actions due at that moment, the skip button shows 5s; one more
        // second brings it to 4s.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        clock.triggerActions();
        idle();
        assertTrue(shown(page.findViewById(R.id.time_tv)));
        assertEquals("跳过5s", text(page, R.id.time_tv));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("跳过4s", text(page, R.id.time_tv));

        // Tapping the ad starts goods details with id 1 and then the login screen, in that order,
        // and the page finishes.
        click(page, R.id.img);
        Intent link = next(page);
        assertEquals(CommodityDetailsActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("1", link.getStringExtra("id"));
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingTheStartPageStopsItsTimer() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        holdCalls(); // before the ad has arrived
        // setup runs create, start and resume; the page is torn down before the 2-second delay.
        // After advancing, no intent was started, which shows the timer was cancelled with the
        // activity.
        ActivityController<StartPageActivity> page = Robolectric.buildActivity(StartPageActivity.class).setup();
        page.pause().stop().destroy();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertNull(next(page.get()));
    }

    @Test
    public void versionCheckOffersTheUpdateAndDownloadsTheApkForTheInstaller() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Version code 0 and name 0.9.0 make the installed app older than the version the server
        // offers.
        installed.versionCode = 0;
        installed.versionName = "0.9.0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn();
        MainActivity main = start(MainActivity.class);
        Dialog[] update = new Dialog[1];
        // Only an UpdateApkDialog among the shown dialogs counts; any other dialog is ignored
        // while waiting.
        waitUntil("the update dialog", () -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateApkDialog).findFirst().orElse(null)) != null);
        assertEquals("1.0.0", ((TextView) update[0].findViewById(R.id.version_name_tv)).getText().toString());
        assertEquals("首个版本", ((TextView) update[0].findViewById(R.id.content_tv)).getText().toString().trim());

        update[0].findViewById(R.id.install_tv).performClick();
        assertEquals("正在后台下载...", toast());
        Intent[] install = new Intent[1];
        // Keeps taking started intents until one is a view action, since the download finishes in
        // the background.
        waitUntil("the installer", () -> (install[0] = next(main)) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = FileUtils.getInstance().newApkFile("1.0.0");
        // The APK is named by the offered version, and its content must begin with the text the
        // test expects.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("stand-in apk"));
    }
}

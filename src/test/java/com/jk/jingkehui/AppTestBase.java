package com.jk.jingkehui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.stub.StubServer;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Base of the job tests: the app runs under Robolectric against the stand-in back end on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    public static final String TOKEN = "seed-token-13800138000";

    protected static StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // each test starts from the seed data
        if (server != null) server.stop();
        server = StubServer.start(0);
        AppConfig.baseUrl = server.url();
        AppConfig.token = "";
        // FileProvider keeps the folders it serves in a static cache, and each test has its own folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // ButterKnife drops a click until the looper has run the re-enabling post of the one before;
        // a test that ends on a click leaves it unrun.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // RxJava work runs only while the test that scheduled it does (see endTest).
        running = new AtomicBoolean(true);
        RxJavaPlugins.setScheduleHandler(task -> {
            AtomicBoolean owner = running;
            return () -> {
                if (owner.get()) task.run();
            };
        });
    }

    private static AtomicBoolean running = new AtomicBoolean();

    /**
     * The app's timers that are never stopped, its answers still on their way and its picture loads would
     * otherwise reach the main looper while Robolectric sets up the next test, which runs it before the
     * application exists.
     */
    @After
    public void endTest() {
        running.set(false);
        // The test's windows go too: a layout that one of them left pending would run in the next test,
        // binding rows whose pictures load through the Glide that ends here.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<View>(ReflectionHelpers.getField(windows, "mViews"))) windows.removeView(root, true);
        Glide.tearDown();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private static TestScheduler heldCalls;

    /** Holds the app's calls to the back end until releaseCalls(). */
    protected static void holdCalls() {
        TestScheduler held = heldCalls = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
    }

    /** Makes the held calls, in order; later ones go at once. */
    protected static void releaseCalls() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        heldCalls.triggerActions();
    }

    /** The seeded user, logged in as the app keeps it. */
    public static void logIn() {
        AppConfig.token = TOKEN;
        SharedPreferencesUtils.setParam("token", TOKEN);
    }

    /**
     * A new user (password PASSWORD) registered through the back end's API; when approved, its shop
     * data is sent and approved too. Gives the user's token.
     */
    protected static String newUser(String phone, boolean approved) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String api = server.url() + "api.php?c=user&a=";
        http.newCall(new Request.Builder().url(api + "send_sms&phone=" + phone).build()).execute().close();
        RequestBody form = new FormBody.Builder().add("phone", phone).add("code", server.lastSmsCode(phone))
                .add("password", PASSWORD).build();
        String token;
        try (Response r = http.newCall(new Request.Builder().url(api + "register").post(form).build()).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
        if (approved) {
            RequestBody shop = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("real_name", "李四")
                    .addFormDataPart("shop_name", "李四眼镜").addFormDataPart("province", "2").addFormDataPart("city", "4")
                    .addFormDataPart("image", "licence.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1})).build();
            http.newCall(new Request.Builder().url(api + "save_shopinfo").header("token", token).post(shop).build()).execute().close();
            server.approveShop(phone);
        }
        return token;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper, its clock and the background threads run a little. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits until the refresh layout has closed: it ignores h() and pulls while busy. */
    protected static void waitForRefreshToClose(SmartRefreshLayout refresh) {
        waitUntil("refresh closed", () -> refresh.getState() == RefreshState.None);
    }

    /** Runs the main looper until the condition holds, the answers of the back end included. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        RuntimeException notYet = null;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) {
                notYet = e; // what it looks at is not there yet
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, notYet);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen that the activity opened, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A call of the seeded user that another screen of the app makes (to set up a test); gives the answer. */
    protected static String call(String query) {
        return call(TOKEN, query);
    }

    /** The same with another user's token. */
    protected static String call(String token, String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api.php?" + query).openConnection();
            c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on the main screen's tab (0 首页, 1 分类, 2 发现, 3 购物车, 4 我的, its fragment's tag); gives the tab's view. */
    protected static View tab(FragmentActivity main, int index, String title) {
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(index).performClick();
        idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(title);
        assertFalse(fragment.isHidden());
        return fragment.getView();
    }

    /** Lays a window's views out at the phone size of the tests. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** A finger's tap on a list row (childId 0) or on a child view of it, scrolled into sight and laid out first. */
    protected static void tapRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        layout(list.getRootView());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(list, childId == 0 ? row : row.findViewById(childId));
    }

    /** A finger's tap on the list at the centre of one of its views (a row or a view inside a row). */
    protected static void tap(RecyclerView list, View target) {
        int[] a = new int[2], b = new int[2];
        list.getLocationInWindow(a);
        target.getLocationInWindow(b);
        float x = b[0] - a[0] + target.getWidth() / 2f, y = b[1] - a[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}

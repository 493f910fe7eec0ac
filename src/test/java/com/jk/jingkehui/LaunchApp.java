/*
 * Launches one app screen under Robolectric, follows the screens it opens by itself, then prints
 * the last screen's view tree and saves it as a PNG. launch() points AppConfig.baseUrl at the
 * StubServer, picks the first activity from the app.activity property or from the launcher intent,
 * and builds it. A loop then advances the main looper in 20 ms steps until that activity starts
 * another one or app.settleMs runs out, and builds each screen it moves to. dump() walks a view
 * tree depth first and is used both when the loop leaves a screen and for the final screen.
 */
package com.jk.jingkehui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.stub.StubServer;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (no *Test suffix, so surefire skips it): "starts the app" under Robolectric.
 * Run by {@link AppMain}. Starts the stand-in back end, launches the manifest's MAIN/LAUNCHER activity
 * (or -Dapp.activity=FQCN, logged in as the seeded user), lets the main looper and background work
 * settle, prints the view tree and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The base URL is set before any activity is built, so requests made while the first
        // screen starts already go to this server.
        AppConfig.baseUrl = StubServer.start(0).url();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("app.activity");
        Intent intent;
        // With app.activity unset or empty, the launcher intent is resolved through the package
        // manager, and the name it gives is used both to target the intent and to load the class.
        if (name == null || name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            if (ri == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = ri.activityInfo.name;
            intent = main.setClassName(pkg, name);
        } else {
            // A named activity gets a bare intent and a logged-in user, so screens that need a
            // session can open; the launcher path starts logged out.
            intent = new Intent().setClassName(pkg, name);
            AppTestBase.logIn();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        System.out.println("[app] launching " + name);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // decor view has a size when it is drawn later.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the app goes on by itself (start page -> guide pages, log-in or main screen): follow it
        for (int hop = 0; ; hop++) {
            // This is read again on each hop and defaults to 8000 ms; with 20 ms steps that is at
            // most 400 polls, and app.settleMs=100 gives 5.
            long settleMs = Long.getLong("app.settleMs", 8000);
            Intent next = null;
            for (long t = 0; t < settleMs && next == null; t += 20) {
                // idleFor moves Robolectric's clock, so delayed messages such as countdowns run;
                // the real sleep gives background threads time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Runs whatever is queued at this moment before the screen is printed or left.
            shadowOf(Looper.getMainLooper()).idle();
            // Hops 0 to 2 may each build one more screen, so at most three follow-on screens are
            // built. An intent without a component, which is not an explicit target, also ends the
            // loop.
            if (next == null || next.getComponent() == null || hop == 3) break;
            dump(activity.getWindow().getDecorView(), "");
            System.out.println("[app] goes on to " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // From here on the loop watches what the new screen starts.
            activity = Robolectric.buildActivity(nextCls, next).setup().get();
        }

        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        // The bitmap takes the decor view's size in pixels, which comes from the @Config
        // qualifiers (360x640 dp at xhdpi).
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screenshot", "target/screenshots/launch.png"));
        // The path is made absolute first, so a bare name such as shot.png still has a parent
        // directory to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[app] screenshot " + decor.getWidth() + "x" + decor.getHeight() + " -> " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view: its class, its id's entry name, any TextView text, and its left,
     * top, width and height within its parent. Each level down adds two spaces of indent.
     */
    private static void dump(View v, String indent) {
        String id = "";
        try {
            // Ids that are not in the resources, such as ids set in code, make the lookup throw a
            // RuntimeException; the view is then printed without an id.
            if (v.getId() != View.NO_ID) id = " @" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[app] " + indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}

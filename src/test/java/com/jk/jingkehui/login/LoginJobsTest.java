/*
 * Exercises log-in, registration with an SMS code, password reset and the shop-data form end to
 * end against the test server helper. logInAs fills and submits a fresh login screen, and
 * nextScreen waits for whatever screen it opens. tapRow picks a region in the city popup by laying
 * out its list and sending a touch. writeJpeg plays the camera by writing a picture to the URI the
 * capture intent named. The SMS test swaps RxJava's computation scheduler for a TestScheduler, so
 * the resend countdown moves only when advanced, and realClock restores the default after each
 * test.
 */
package com.jk.jingkehui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.entity.CityEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.ui.activity.login.PasswordActivity;
import com.jk.jingkehui.ui.activity.login.PerfectDataActivity;
import com.jk.jingkehui.ui.activity.login.RegisterActivity;
import com.jk.jingkehui.ui.activity.login.VerifyCodeActivity;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.umeng.message.PushAgent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3 log in, J4 register, J5 reset the password, J6 shop data. */
public class LoginJobsTest extends AppTestBase {

    @After
    public void realClock() {
        // Removes any scheduler handler a test installed; without it a TestScheduler would stay in
        // place for later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void logInChecksThePhoneAndThePassword() {
        // Eleven ones fail the app's own phone check, so the login is refused on the device with a
        // toast.
        LoginActivity login = logInAs("11111111111", PASSWORD);
        assertEquals("请输入正确的账号和密码", toast());
        // Clears the recorded toast, so the next assertion cannot pass on the previous message.
        ShadowToast.reset();
        // A valid phone with a five-character password is refused locally. The six-character wrong
        // password then passes the local check and is rejected by the server, and no screen opens.
        type(login, R.id.psw_edit, "12345");
        type(login, R.id.user_edit, PHONE);
        click(login, R.id.login_tv);
        assertEquals("请输入正确的账号和密码", toast());
        type(login, R.id.psw_edit, "654321");
        click(login, R.id.login_tv);
        waitForToast("账号或密码错误");
        assertNull(next(login));
    }

    @Test
    public void logInEntersTheMainPageAndRegistersThePushAlias() {
        LoginActivity login = logInAs(PHONE, PASSWORD);
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(AppConfig.token, SharedPreferencesUtils.getParam("token", ""));
        String uid = (String) SharedPreferencesUtils.getParam("user_id", "");
        // The uid is the failure message; an empty uid fails, as does one that was not added as a
        // push alias.
        assertTrue(uid, !uid.isEmpty() && PushAgent.getInstance(login).getAliases().contains(uid));
        // A fresh login screen pre-fills the phone of the last successful log-in.
        assertEquals(PHONE, text(start(LoginActivity.class), R.id.user_edit));
    }

    @Test
    public void registerWithAnSmsCodeThenAPasswordLeadsToTheShopData() {
        TestScheduler clock = new TestScheduler();
        // All computation-scheduler work is routed to clock, so timers fire only on triggerActions
        // or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        String phone = "13900000401";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.title_bar_right_tv);
        RegisterActivity register = start(RegisterActivity.class, next(login));
        assertEquals("注册", text(register, R.id.title_bar_center_tv));
        // Ten digits fail the phone check and no code is requested.
        type(register, R.id.user_edit, "1390000040");
        click(register, R.id.next_tv);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.user_edit, phone);
        click(register, R.id.next_tv);
        waitForToast("获取验证码成功");

        VerifyCodeActivity verify = start(VerifyCodeActivity.class, next(register));
        // triggerActions runs the countdown's first tick at time zero, which shows 60s. Advancing
        // 60 seconds runs it out, so the button returns to plain resend and can be clicked again.
        clock.triggerActions();
        idle();
        assertEquals("重新发送60s", text(verify, R.id.send_tv));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        assertEquals("重新发送", text(verify, R.id.send_tv));
        ShadowToast.reset();
        click(verify, R.id.send_tv);
        waitForToast("获取验证码成功");
        clock.triggerActions();
        idle();
        assertEquals("重新发送60s", text(verify, R.id.send_tv));
        // The code the server sent for this phone; the five-digit "12345" is refused first by the
        // app's own check.
        String code = server.lastSmsCode(phone);
        type(verify, R.id.code_edit, "12345");
        click(verify, R.id.next_tv);
        assertEquals("请输入正确验证码", toast());
        type(verify, R.id.code_edit, code);
        click(verify, R.id.next_tv);
        waitForToast("验证成功");

        PasswordActivity password = start(PasswordActivity.class, next(verify));
        // Five characters fall below the 6 to 20 range; "abcdef", at six, is accepted.
        type(password, R.id.password_edit, "12345");
        click(password, R.id.ok_tv);
        assertEquals("密码长度为6-20个字符", toast());
        type(password, R.id.password_edit, "abcdef");
        click(password, R.id.ok_tv);
        waitForToast("注册成功");
        assertEquals(PerfectDataActivity.class.getName(), next(password).getComponent().getClassName());
        assertTrue(!AppConfig.token.isEmpty());

        // A newly registered account still lacks shop data, so logging in leads to the shop-data
        // screen.
        Intent shopData = nextScreen(logInAs(phone, "abcdef"));
        assertEquals(PerfectDataActivity.class.getName(), shopData.getComponent().getClassName());
    }

    @Test
    public void resetThePasswordWithAnSmsCodeFromLogIn() throws Exception {
        String phone = "13900000402";
        newUser(phone, true);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.wj_tv);
        RegisterActivity register = start(RegisterActivity.class, next(login));
        assertEquals("忘记密码", text(register, R.id.title_bar_center_tv));
        type(register, R.id.user_edit, phone);
        click(register, R.id.next_tv);
        waitForToast("获取验证码成功");
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, next(register));
        type(verify, R.id.code_edit, server.lastSmsCode(phone));
        click(verify, R.id.next_tv);
        waitForToast("验证成功");
        PasswordActivity password = start(PasswordActivity.class, next(verify));
        assertEquals("设置密码", text(password, R.id.title_bar_center_tv));
        type(password, R.id.password_edit, "654321");
        click(password, R.id.ok_tv);
        waitForToast("密码修改成功");
        assertTrue(password.isFinishing());

        // After the reset, the old password is refused and the new one accepted.
        logInAs(phone, PASSWORD);
        waitForToast("账号或密码错误");
        logInAs(phone, "654321");
        waitForToast("登录成功");
    }

    @Test
    public void completeTheShopDataWithTheLicencePhotoUntilApproved() throws Exception {
        String phone = "13900000403";
        newUser(phone, false);
        PerfectDataActivity data = start(PerfectDataActivity.class, nextScreen(logInAs(phone, PASSWORD)));
        assertEquals("完善店铺资料", text(data, R.id.title_bar_center_tv));
        // The city picker needs a province first, so opening it before one is chosen only toasts.
        click(data, R.id.right_city_relative);
        assertEquals("请先选择省份", toast());
        type(data, R.id.name_edit, "王五");
        type(data, R.id.title_edit, "王五眼镜店");
        // A name and a shop title alone do not complete the form.
        click(data, R.id.ok_tv);
        assertEquals("请将信息填写完整", toast());

        click(data, R.id.left_city_relative);
        tapRow("浙江省");
        tapRow("杭州市");
        assertEquals("浙江省", text(data, R.id.city_tv1));
        assertEquals("杭州市", text(data, R.id.city_tv2));

        // Camera and storage permissions are granted before add is pressed, so choosing the camera
        // proceeds straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(data, R.id.add_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv).performClick();
        idle();
        Intent camera = next(data);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a 1600 by 1200 picture where the capture intent asked, before the result is
        // delivered.
        writeJpeg(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 1600, 1200);
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(shown(data.findViewById(R.id.img)));

        click(data, R.id.ok_tv);
        // The submit finishes asynchronously, so the test waits until the prompt dialog is the
        // latest one.
        waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("审核资料提交成功\n请耐心等待", ((TextView) prompt.findViewById(R.id.content_tv)).getText().toString());
        prompt.findViewById(R.id.ok_tv).performClick();
        assertTrue(data.isFinishing());
        BufferedImage licence = ImageIO.read(new URL(server.licence(phone)));
        // The server received 960 by 720, which is 1600 by 1200 scaled by 0.6 on both sides.
        assertEquals(960 + "x" + 720, licence.getWidth() + "x" + licence.getHeight());

        // Until the server helper approves the shop, log-in reports that the account is under
        // review.
        logInAs(phone, PASSWORD);
        waitForToast("账号正在审核中");
        assertTrue(server.approveShop(phone));
        logInAs(phone, PASSWORD);
        waitForToast("登录成功");
    }

    private static LoginActivity logInAs(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.user_edit, phone);
        type(login, R.id.psw_edit, password);
        click(login, R.id.login_tv);
        return login;
    }

    private static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-slot array carries the found intent out of the lambda; waiting ends at the first
        // non-null intent.
        waitUntil("the next screen", () -> (next[0] = next(activity)) != null);
        return next[0];
    }

    /** Taps the row of the shown region list that holds the name, once the list has arrived. */
    @SuppressWarnings("unchecked")
    private static void tapRow(String name) {
        // The region list lives in the latest popup window; its rows load from the server, hence
        // the wait for a non-empty adapter.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        waitUntil("the regions", () -> list.getAdapter().getItemCount() > 0);
        List<CityEntity> regions = ((BaseQuickAdapter<CityEntity, ?>) list.getAdapter()).getData();
        int position = 0;
        while (!regions.get(position).getRegion_name().equals(name)) position++;
        // The popup's list is measured at 720 pixels wide and up to 1280 high, then laid out, so
        // its rows have bounds. A row outside that height would have no view holder, and itemView
        // would throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down at the row's centre and an up 50 ms later at the same point form a tap delivered
        // through the list's own touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * What the camera or the crop activity does: it writes a JPEG to the output the app gave it, a
     * file or a FileProvider URI under external_files.
     */
    public static void writeJpeg(Uri output, int width, int height) throws Exception {
        // A file URI is used as a path directly; a content URI's path under /external_files/ is
        // mapped into getExternalFilesDir(null). A fresh BufferedImage is all black.
        File file = "file".equals(output.getScheme()) ? new File(output.getPath())
                : new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", ""));
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }
}

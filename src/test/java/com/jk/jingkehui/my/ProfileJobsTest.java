/*
 * Tests the profile screens reached from 我的: nickname, avatar, log out, settings and the password
 * reset entry. my stores the token in AppConfig and in the preferences, starts MainActivity and
 * switches to the 我的 tab. It then waits until the fragment's private entity field, read by
 * reflection, is filled, which shows that the page has loaded. onMy taps a view on that page so
 * that next(main) can read the intent it launched. Each test either makes its own user with
 * newUser, so its changes stay apart from other tests, or uses the shared TOKEN.
 */
package com.jk.jingkehui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.login.LoginJobsTest;
import com.jk.jingkehui.net.entity.MyEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.ui.activity.login.RegisterActivity;
import com.jk.jingkehui.ui.activity.my.NickNameActivity;
import com.jk.jingkehui.ui.activity.my.SettingActivity;
import com.jk.jingkehui.ui.activity.my.UserDataActivity;
import com.jk.jingkehui.utils.PushUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** 我的: J34 nickname, J35 avatar, J36 log out, J50 settings, and J5's start from 我的. */
public class ProfileJobsTest extends AppTestBase {

    @Before
    public void notFirstStart() {
        // Set before any MainActivity starts in these tests.
        SharedPreferencesUtils.setParam("is_first", false);
    }

    @Test
    public void changeTheNickname() throws Exception {
        String token = newUser("13900000501", true);
        UserDataActivity data = userData(token);
        click(data, R.id.name_lin);
        Intent edit = next(data);
        NickNameActivity nick = start(NickNameActivity.class, edit);
        // An empty nickname must be refused with a toast.
        type(nick, R.id.edit_text, "");
        click(nick, R.id.title_bar_right_tv);
        assertEquals("昵称不能为空", toast());
        type(nick, R.id.edit_text, "明亮小店");
        click(nick, R.id.title_bar_right_tv);
        waitForToast("昵称修改成功");
        // The nickname screen's own result code and intent are passed back to the user-data
        // screen; a fresh 我的 load then shows the name the server stored.
        shadowOf(data).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("明亮小店", text(data, R.id.name_tv));
        assertEquals("明亮小店", ((TextView) myPage(my(token)).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void changeTheAvatarFromTheGalleryCroppedAndRound() throws Exception {
        String token = newUser("13900000502", true);
        UserDataActivity data = userData(token);
        // Permissions are granted before the avatar row is tapped so that the album option
        // launches the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(data, R.id.avatar_lin);
        ShadowDialog.getLatestDialog().findViewById(R.id.album_tv).performClick();
        idle();
        Intent pick = next(data);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(data.getCacheDir(), "gallery.jpg");
        // An 800×600 JPEG stands at the picked URI so the crop request has a file to point at.
        LoginJobsTest.writeJpeg(Uri.fromFile(picture), 800, 600);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = next(data);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picture), crop.getData());
        // The crop result is written as a 300×300 JPEG to the URI given in EXTRA_OUTPUT; the
        // result comes back with no data.
        LoginJobsTest.writeJpeg(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 300, 300);
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
        ImageView avatar = data.findViewById(R.id.avatar_img);
        waitUntil("the new avatar", () -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap round = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // Only the squareness of the shown bitmap is checked.
        assertEquals(round.getWidth(), round.getHeight());

        MyEntity mine = (MyEntity) next(onMy(my(token), R.id.user_data_lin)).getSerializableExtra("data");
        // The avatar in the reloaded 我的 data must be a server upload; the actual value is the
        // failure message.
        assertTrue(mine.getAvatar(), mine.getAvatar().startsWith(server.url() + "up/"));
    }

    @Test
    public void logOutRemovesTheTokenAndTheAliasAndGoesBackToLogIn() {
        // A user id and push alias are seeded so that logging out can be seen removing them.
        SharedPreferencesUtils.setParam("user_id", "seed-user");
        PushUtils.addPushAgent("seed-user");
        MainActivity main = my(TOKEN);
        UserDataActivity data = start(UserDataActivity.class, next(onMy(main, R.id.user_data_lin)));
        click(data, R.id.out_login_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前登录？", ((TextView) confirm.findViewById(R.id.content_tv)).getText().toString());
        confirm.findViewById(R.id.ok_tv).performClick();
        idle();
        assertFalse(SharedPreferencesUtils.contains("token"));
        assertFalse(PushAgent.getInstance(data).getAliases().contains("seed-user"));
        assertEquals(LoginActivity.class.getName(), next(data).getComponent().getClassName());
        // Both the user-data screen and the main page must be finishing while the login screen
        // opens.
        assertTrue(data.isFinishing() && main.isFinishing());
    }

    @Test
    public void settingsShowTheVersionTheQrCodeAndClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // 4096 bytes in the cache make the size label differ from "0B" before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = start(SettingActivity.class, next(onMy(my(TOKEN), R.id.setting_tv)));
        assertEquals("1.0.0", text(settings, R.id.version_tv));
        assertNotEquals("0B", text(settings, R.id.set_up_file_tv));
        waitUntil("the QR code", () -> "扫码下载镜客汇".equals(text(settings, R.id.text_tv))
                && ((ImageView) settings.findViewById(R.id.img)).getDrawable() != null);
        assertEquals("4001002000", text(settings, R.id.tel_tv));

        click(settings, R.id.set_up_file_lin);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清除本地缓存？", ((TextView) confirm.findViewById(R.id.content_tv)).getText().toString());
        confirm.findViewById(R.id.ok_tv).performClick();
        idle();
        assertFalse(cached.exists());
        // Clearing must delete the cached file and reset the label to "0B".
        assertEquals("0B", text(settings, R.id.set_up_file_tv));
    }

    @Test
    public void resetThePasswordStartsFromMy() {
        MainActivity main = my(TOKEN);
        // The tool1 entry opens RegisterActivity with type 1.
        myPage(main).findViewWithTag("tool1").performClick();
        Intent reset = next(main);
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(1, reset.getIntExtra("type", 0));
    }

    /** 我的, loaded, for the user of the token. */
    private static MainActivity my(String token) {
        // The token is set both in AppConfig and in the preferences before MainActivity starts.
        AppConfig.token = token;
        SharedPreferencesUtils.setParam("token", token);
        MainActivity main = start(MainActivity.class);
        tab(main, 4, "我的");
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("我的");
        // A non-null entity field shows that the page's data has arrived.
        waitUntil("我的", () -> ReflectionHelpers.getField(my, "entity") != null);
        return main;
    }

    private static View myPage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    private static UserDataActivity userData(String token) {
        return start(UserDataActivity.class, next(onMy(my(token), R.id.user_data_lin)));
    }

    /** Taps a view of 我的; gives the main page, which opened the next screen. */
    private static MainActivity onMy(MainActivity main, int id) {
        myPage(main).findViewById(id).performClick();
        // Idles so the work started by the click completes before the caller reads the next
        // intent.
        idle();
        return main;
    }
}

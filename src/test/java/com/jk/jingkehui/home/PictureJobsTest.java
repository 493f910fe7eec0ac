/*
 * Drives the take-photo order screen, the in-app picture picker and the photo viewer under
 * Robolectric against a fake device. The device has the camera permission granted, four
 * solid-colour JPEGs in two folders, and a content provider registered under the media store
 * authority that lists those pictures. Each test starts an activity and simulates taps, dialog
 * choices and activity results. It then checks the screen text, the toasts, the result intent, or
 * the order the server helper recorded. Gallery.paths is static and shared between tests, so
 * setUpDevice clears and refills it before each one.
 */
package com.jk.jingkehui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.PhotoActivity;
import com.jk.jingkehui.ui.activity.PictureActivity;
import com.jk.jingkehui.ui.activity.home.TakePhotoActivity;
import com.jk.jingkehui.ui.activity.home.TakePhotoSuccessActivity;
import com.jk.jingkehui.utils.RxPermissionsUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J12 take-photo order, J60 photo viewer, J61 picture picker; the camera and the gallery are the device's. */
public class PictureJobsTest extends AppTestBase {

    /** The device's gallery: the pictures' paths, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test setup see the same
         * list. Its order is the order of the returned rows, and the tests that tap by position
         * depend on that order.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds one value, so the projection must have exactly one column, or
            // MatrixCursor rejects the row. The selection, arguments and sort order are ignored,
            // so any query gets all four paths in list order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports a successful load; the remaining operations return null or zero, so any
            // insert, delete or update changes nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Absolute paths of the pictures written in setUpDevice. Three sit under Camera and one under
     * WeiXin, which the picker test expects to see as two folders.
     */
    private String camera1, camera2, camera3, weixin;

    @Before
    public void setUpDevice() throws Exception {
        // Granted on the shadow application before any activity starts, so the screens find the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RxPermissionsUtils.CAMERA);
        // The app's cache directory serves as the device's picture root; each file gets its own
        // colour, so the four images differ.
        File dcim = RuntimeEnvironment.getApplication().getCacheDir();
        camera1 = jpeg(new File(dcim, "Camera/1.jpg"), 0xffcc0000).getPath();
        camera2 = jpeg(new File(dcim, "Camera/2.jpg"), 0xff00cc00).getPath();
        camera3 = jpeg(new File(dcim, "Camera/3.jpg"), 0xff0000cc).getPath();
        weixin = jpeg(new File(dcim, "WeiXin/4.jpg"), 0xffcccc00).getPath();
        // Cleared first because the static list outlives each test.
        Gallery.paths.clear();
        Gallery.paths.addAll(Arrays.asList(camera1, camera2, camera3, weixin));
        // Registering under MediaStore.AUTHORITY routes the app's media-store queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /**
     * Creates the parent folder, fills a 1600 by 1200 RGB image with one colour (1,920,000 setRGB
     * calls), writes it as JPEG, and returns the same File.
     */
    private static File jpeg(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 1600; x++) for (int y = 0; y < 1200; y++) image.setRGB(x, y, color);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Clicks the view with this id inside the dialog shown last, lets queued work run, and returns
     * that dialog for further checks.
     */
    private static Dialog clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    /** Opens the in-app picker from the take-photo screen and hands back the chosen paths as the picker does. */
    private static Intent pickFromAlbum(TakePhotoActivity photo, String... paths) {
        click(photo, R.id.add_tv);
        clickInLatestDialog(R.id.album_tv);
        Intent album = next(photo);
        // The picker's answer is a "data" extra holding an ArrayList of path strings, the same
        // shape the picker test reads back from PictureActivity's result.
        shadowOf(photo).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("data", new ArrayList<>(Arrays.asList(paths))));
        idle();
        return album;
    }

    private static void tap(Activity activity, int position, int childId) {
        tapRow(activity.findViewById(R.id.recycler_view), position, childId);
    }

    @Test
    public void takePhotoOrderIsUploadedAndKept() throws Exception {
        logIn();
        TakePhotoActivity photo = start(TakePhotoActivity.class);
        type(photo, R.id.content_edit, "按图配两副镜架");
        click(photo, R.id.add_tv);
        clickInLatestDialog(R.id.camera_tv);
        Intent camera = next(photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera app writes the file that the URI names
        // The URI's path starts with /external_files/, so stripping that prefix and resolving the
        // rest under getExternalFilesDir(null) gives the file the app will read back.
        jpeg(new File(photo.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")), 0xff888888);
        // RESULT_OK comes with a null data intent, because the capture writes to the output URI
        // instead of returning the picture.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        Intent album = pickFromAlbum(photo, weixin);
        assertEquals(PictureActivity.class.getName(), album.getComponent().getClassName());
        // One camera picture plus one album picture make two rows.
        assertEquals(2, ((RecyclerView) photo.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Counting the recorded orders first lets the test pick out the one this submit creates by
        // index, even if the server helper already holds earlier orders.
        int before = server.photoOrders().size();
        click(photo, R.id.ok_tv);
        // A one-slot array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil("order sent", () -> (started[0] = next(photo)) != null);
        assertEquals(TakePhotoSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(photo.isFinishing());
        Map<String, Object> order = server.photoOrders().get(before);
        assertEquals("按图配两副镜架", order.get("remarks"));
        assertEquals(2, ((List<?>) order.get("pictures")).size());
    }

    @Test
    public void anEmptyOrderIsRefusedAndAFourthPictureIsNotOffered() {
        logIn();
        TakePhotoActivity photo = start(TakePhotoActivity.class);
        click(photo, R.id.ok_tv);
        waitForToast("请填写备注或上传图片");

        // Three pictures reach the limit, so pressing add again only shows the limit toast.
        // Deleting row 0 then drops the count from 3 to 2.
        pickFromAlbum(photo, camera1, camera2, camera3);
        click(photo, R.id.add_tv);
        assertEquals("最多可选3张", toast());
        tap(photo, 0, R.id.delete_tv);
        assertEquals(2, ((RecyclerView) photo.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void photoViewerPagesThroughTheTappedFolder() {
        PictureActivity picker = start(PictureActivity.class);
        // The grid's adapter appears only after the picker has queried Gallery, hence the wait
        // before tapping.
        waitUntil("gallery", () -> ((RecyclerView) picker.findViewById(R.id.recycler_view)).getAdapter() != null);
        // Row 1 of the three Camera pictures, so the viewer's index reads 2 / 3.
        tapRow(picker.findViewById(R.id.recycler_view), 1, 0);
        PhotoActivity viewer = start(PhotoActivity.class, next(picker));
        assertEquals("2 / 3", text(viewer, R.id.index_tv));
        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(2);
        // ViewPager positions are zero-based, so page 2 is the last of three and the label becomes
        // 3 / 3.
        assertEquals("3 / 3", text(viewer, R.id.index_tv));
    }

    @Test
    public void pickerHandsBackTheChosenPicturesFromItsFolders() {
        // Static and set before the picker starts, so the new screen applies a limit of 2.
        PictureActivity.maxSelectCount = 2;
        PictureActivity picker = start(PictureActivity.class);
        waitUntil("gallery", () -> ((RecyclerView) picker.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertEquals("Camera", text(picker, R.id.dir_tv));
        click(picker, R.id.title_bar_right_tv);
        assertEquals("请选择图片", toast());

        // Rows 0 and 1 are selected; the third tap exceeds the limit of 2 and is refused with the
        // toast.
        for (int i = 0; i < 3; i++) tap(picker, i, R.id.select_relative);
        assertEquals("最多可选2张", toast());
        // Tapping row 0 again deselects it, leaving row 1 (camera2) alone, so its badge shows 1.
        tap(picker, 0, R.id.select_relative);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        assertEquals("1", ((TextView) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.select_tv)).getText().toString());

        click(picker, R.id.dir_tv);
        // Row 1 of the folder list is WeiXin. Selecting its only picture brings the total to 2,
        // which the title button then shows.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1, 0);
        assertEquals("WeiXin", text(picker, R.id.dir_tv));
        tap(picker, 0, R.id.select_relative);
        assertEquals("完成(2)", text(picker, R.id.title_bar_right_tv));

        click(picker, R.id.title_bar_right_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result keeps the order of selection, camera2 first, across both folders.
        assertEquals(Arrays.asList(camera2, weixin), shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));
    }
}

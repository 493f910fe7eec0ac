/*
 * A singleton that queries MediaStore for image paths on the io scheduler, groups them by parent
 * folder into ImageDirEntity objects holding PictureEntity lists, and delivers the list on the
 * main thread; errors are only printed. Rows come newest-modified first, and the LinkedHashMap
 * keeps folders in first-seen order. As a result, folders are ordered by their newest image, each
 * folder's first image is its newest, and the images inside a folder run newest first.
 */
package com.jk.jingkehui.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jk.jingkehui.net.entity.ImageDirEntity;
import com.jk.jingkehui.net.entity.PictureEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫描相册：按文件夹分组，新图片所在的文件夹在前，结果在主线程回调
 */
public class ScanningUtils {

    private static ScanningUtils instance;

    public static synchronized ScanningUtils getInstance() {
        if (instance == null) {
            instance = new ScanningUtils();
        }
        return instance;
    }

    public void scanningPicture(final Activity activity, Consumer<ArrayList<ImageDirEntity>> consumer) {
        // The query runs on the io scheduler, off the main thread.
        Observable.fromCallable(() -> scan(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    private ArrayList<ImageDirEntity> scan(Activity activity) {
        Map<String, ImageDirEntity> dirs = new LinkedHashMap<>();
        // Only the DATA column is requested, which is why it is read by index 0.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with a null path, or a path without a parent, are skipped.
                    File parent = path == null ? null : new File(path).getParentFile();
                    if (parent == null) {
                        continue;
                    }
                    // Keyed by the full parent path, so folders with the same name in different
                    // places stay separate; only the last path segment becomes the name.
                    ImageDirEntity dir = dirs.get(parent.getPath());
                    if (dir == null) {
                        dir = new ImageDirEntity();
                        dir.setName(parent.getName());
                        dir.setFirstImagePath(path);
                        dir.setList(new ArrayList<PictureEntity>());
                        dirs.put(parent.getPath(), dir);
                    }
                    PictureEntity picture = new PictureEntity();
                    picture.setPath(path);
                    dir.getList().add(picture);
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        // Copies the folders in insertion order, newest folder first.
        return new ArrayList<>(dirs.values());
    }
}

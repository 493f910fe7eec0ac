/*
 * Compresses images on the io scheduler with RxJava and delivers result paths on the main thread.
 * compress reads the image bounds, fits the image inside the box with long side against long side,
 * decodes at a power-of-two sample size, scales to the exact target, then lowers JPEG quality
 * until the size limit is met or quality reaches 10. The result is written to a new temporary file
 * from FileUtils. When the image cannot be decoded or written, the original path is returned.
 */
package com.jk.jingkehui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片压缩：缩到maxWidth×maxHeight以内（横图按长边对齐），质量降到maxKB以内，
 * 输出为临时图片（FileUtils.deleteFile()删除），结果在主线程回调
 */
public class ImageUtils {

    /**
     * 依次回调每张压缩后的路径，全部完成后onComplete
     */
    public static void getCompressPath(List<String> paths, final int maxWidth, final int maxHeight, final int maxKB,
                                       Observer<String> observer) {
        // Paths are compressed one after another, and the observer receives the results in input
        // order.
        Observable.fromIterable(paths)
                .map(path -> compress(path, maxWidth, maxHeight, maxKB))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getCompressPath(String path, final int maxWidth, final int maxHeight, final int maxKB,
                                       Consumer<String> consumer) {
        Observable.just(path)
                .map(p -> compress(p, maxWidth, maxHeight, maxKB))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    //不是可解码的图片时原样返回
    private static String compress(String path, int maxWidth, int maxHeight, int maxKB) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth, height = options.outHeight;
        // An undecodable file leaves the dimensions at zero or below.
        if (width <= 0 || height <= 0) {
            return path;
        }
        // The box is turned to match the image. For a 720×1280 limit and a 4000×3000 image, the
        // scale is min(1280/4000, 720/3000) = 0.24, giving a target of 960×720. The min with 1
        // stops small images from being enlarged.
        int boxLong = Math.max(maxWidth, maxHeight), boxShort = Math.min(maxWidth, maxHeight);
        float scale = Math.min(1f, Math.min((float) boxLong / Math.max(width, height),
                (float) boxShort / Math.min(width, height)));
        int sampleSize = 1;
        // Doubles the sample size while the decoded image would still be at least the target size.
        // For 4000×3000 at 0.24, size 4 gives 1000×750, and size 8 would give 500, which is below
        // 960, so it stops at 4.
        while (width / (sampleSize * 2) >= width * scale && height / (sampleSize * 2) >= height * scale) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        // Scales only downward, to the exact target; in the example, from 1000×750 to 960×720.
        if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // Frees the decoded bitmap once the scaled copy exists.
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // Quality steps down by 10 from 90. If the image is still too big at 10, that output is
        // kept anyway.
        while (stream.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        bitmap.recycle();
        // Written into the temporary images folder that FileUtils.deleteFile() clears.
        File file = FileUtils.getInstance().newCurrentTimeFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            stream.writeTo(out);
            return file.getPath();
        } catch (IOException e) {
            // If writing fails, the caller gets the original path back.
            return path;
        }
    }
}

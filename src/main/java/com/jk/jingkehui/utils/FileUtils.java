/*
 * A singleton that makes files under app-specific "apk" and "images" folders through getDir.
 * newCurrentTimeFile issues unique temporary image names, which UriToPath uses for its copies.
 * deleteFile() empties the images folder, and getDirSize with getFormatSize report how much space
 * it takes. photoZoomIntent builds a square crop request for the system crop action.
 */
package com.jk.jingkehui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.jk.jingkehui.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具：安装包、拍照/压缩的临时图片、目录大小与清理
 */
public class FileUtils {

    private static FileUtils instance;
    /**
     * The last timestamp handed out for a file name; it keeps names unique within this process.
     */
    private long lastTime;

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    //应用的外部文件目录（相机等其它应用也可写入），没有外部存储时用内部文件目录
    private File getDir(String name) {
        Context context = MyApplication.getContext();
        // getExternalFilesDir returns null when external storage is unavailable, in which case the
        // internal files folder is used.
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        // mkdirs returns false for a folder that already exists, which is fine; the result is not
        // checked.
        dir.mkdirs();
        return dir;
    }

    /**
     * 下载的安装包
     */
    public File newApkFile(String version) {
        // The version string goes into the name unchanged.
        return new File(getDir("apk"), "jingkehui_" + version + ".apk");
    }

    /**
     * 以当前时间命名的临时图片（拍照、裁剪、压缩输出）
     */
    public synchronized File newCurrentTimeFile() {
        // Synchronized, and takes the larger of now and last + 1, so two calls in the same
        // millisecond still get different names: now = 1000 twice gives IMG_1000 and IMG_1001.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new File(getDir("images"), "IMG_" + lastTime + ".jpg");
    }

    /**
     * 清空目录中的内容
     */
    public void deleteFile(File dir) {
        // listFiles returns null for something that is not a folder, or on an I/O error, and then
        // nothing is deleted. The folder itself is kept.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Empties a subfolder before deleting it, because File.delete fails on a
                    // folder that is not empty.
                    deleteFile(file);
                }
                file.delete();
            }
        }
    }

    /**
     * 删除临时图片
     */
    public void deleteFile() {
        deleteFile(getDir("images"));
    }

    public long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Adds up file lengths recursively; a folder that cannot be listed counts as 0.
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    public String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. 1536 becomes "1.50KB",
        // and 500 stays in bytes as "500B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return (unit == 0 ? String.valueOf((long) size) : new DecimalFormat("0.00").format(size)) + units[unit];
    }

    /**
     * 裁剪图片并覆盖原图
     */
    public Intent photoZoomIntent(Uri uri) {
        // Input and output are the same URI, so the crop overwrites the source image.
        return photoZoomIntent(uri, uri);
    }

    /**
     * 把source裁剪成正方形，输出到output
     */
    public Intent photoZoomIntent(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Grants the crop app read and write access to the URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Produces a 300×300 output, with the 1:1 aspect keeping the crop box square.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // The result is written to EXTRA_OUTPUT instead of being returned as a bitmap inside the
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 相册返回的Uri对应的本地文件路径（content Uri复制成临时图片）
     */
    public String UriToPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already names a path, so it is returned without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme is copied into a new temporary image through the content resolver,
        // which gives callers a plain file path.
        File file = newCurrentTimeFile();
        try (InputStream in = MyApplication.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; the method then returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, and the loop also stops on 0.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return file.getPath();
        } catch (IOException e) {
            // Removes a partly written copy when the copy fails.
            file.delete();
            return null;
        }
    }
}

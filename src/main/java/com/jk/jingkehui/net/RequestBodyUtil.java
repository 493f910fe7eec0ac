/*
 * Builds OkHttp request parts for multipart uploads: plain-text fields, and image file parts named
 * "file" or "file[]".
 */
package com.jk.jingkehui.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    //文本参数
    public static RequestBody textRequestBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    //单张图片，part名 file
    public static MultipartBody.Part imageMultipartBody(String path) {
        return imagePart("file", path);
    }

    //多张图片之一，part名 file[]
    public static MultipartBody.Part imageMultipartBodys(String path) {
        return imagePart("file[]", path);
    }

    private static MultipartBody.Part imagePart(String name, String path) {
        File file = new File(path);
        // The upload filename is the path's last segment, e.g. "/a/b/c.png" becomes "c.png", and
        // the part is always typed image/jpeg whatever the file holds.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
    }
}

package com.jk.jingkehui.utils;

import android.Manifest;

/**
 * 需要动态申请的权限组
 */
public class RxPermissionsUtils {

    //相机（拍照、扫码）及读写相册
    public static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    //读写外部存储（下载安装包）
    public static final String[] EXTERNAL = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}

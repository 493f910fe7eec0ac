/*
 * Window helpers built on platform APIs: screen size in pixels, a transparent status bar with
 * content drawn beneath it, status bar icon color and top padding for that bar. Others start an
 * activity with a scale-up animation, read the app's version, launch the package installer and
 * raise the soft keyboard. The status bar, padding and installer methods branch on the API level
 * and do nothing or fall back below the level they need.
 */
package com.jk.jingkehui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jk.jingkehui.app.MyApplication;

import java.io.File;

/**
 * 窗口相关：状态栏、屏幕尺寸、版本信息、安装包、软键盘
 */
public class WindowManagerUtil {

    public static int getWindowWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下
     */
    public static void setWindowFlags(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status would draw the system's own tint, so it is cleared before the bar
            // is made transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before Lollipop the bar can't be colored, so KitKat only gets the translucent flag;
            // older versions are left as they are.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏图标颜色：dark为true时深色图标（浅色背景），false时浅色图标
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Only the light-status bit is toggled; the layout flags set by setWindowFlags stay in
            // place.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 顶部留出状态栏高度
     */
    public static void setStatusBarPaddingTop(View view, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = 0;
        // If the system dimension isn't found the height stays 0 and the view ends up unchanged.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A fixed height grows by the bar height so the content keeps its room: 96px with a 48px
        // bar becomes 144px, with 48px more top padding. MATCH_PARENT and WRAP_CONTENT are
        // negative and left alone.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // Padding is added to what is already there, so calling this twice on one view adds the
        // bar height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 从点击的图片放大打开大图页
     */
    public static void startActivityCompatPhoto(Context context, View view, Intent intent) {
        // The new screen grows from a zero-size rectangle at the centre of the tapped view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    /**
     * [0] versionCode，[1] versionName
     */
    public static String[] getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new String[]{String.valueOf(info.versionCode), info.versionName};
        } catch (PackageManager.NameNotFoundException e) {
            // When the package can't be found the caller gets versionCode "0" and an empty name
            // instead of an exception.
            return new String[]{"0", ""};
        }
    }

    /**
     * 交给系统安装器安装下载的安装包
     */
    public static void installApk(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file uri can't be handed to another app, so a content uri comes
            // from FileProvider. The authority must match a provider declared for the app and the
            // file must lie in one of its paths, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, "com.jk.jingkehui.fileprovider", file);
            // The installer is granted read access to that content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void showSoftInput(EditText editText) {
        // The EditText takes focus before the keyboard is requested for it.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

/*
 * Full-width bottom sheet that offers camera, album or cancel as the picture source. The camera
 * and album clicks start another activity for a result and then dismiss the sheet. The caller
 * reads getPhotoFile to locate the camera output. setHasImages switches the album button from the
 * system gallery picker to PictureActivity.
 */
package com.jk.jingkehui.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.ui.activity.PictureActivity;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.io.File;

/**
 * 图片来源选择Dialog
 */
public class PictureModeDialog extends BaseBottomDialog {

    public PictureModeDialog(Activity activity) {
        super(activity, R.layout.dialog_picture_mode);
        this.activity = activity;
        ButterKnife.bind(this);
        setWidth(WindowManagerUtil.getWindowWidth());
        setBottomLayout();
    }

    private Activity activity;
    private Fragment fragment;
    private File photoFile;

    //是否有录入图片
    private boolean hasImages;

    public final void setHasImages() {
        hasImages = true;
    }

    //相机点击
    @OnClick(R.id.camera_tv)
    public void cameraClick() {
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Replaces photoFile before launching, so getPhotoFile returns the target of the most
        // recent launch.
        photoFile = FileUtils.getInstance().newCurrentTimeFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, "com.jk.jingkehui.fileprovider", photoFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        if (activity != null) {
            // The result arrives in the caller's onActivityResult under request code 13348, and
            // the captured image is then at getPhotoFile.
            activity.startActivityForResult(photoIntent, 13348);
        } else if (fragment != null) {
            fragment.startActivityForResult(photoIntent, 13348);
        }
        dismiss();
    }

    //相册点击
    @OnClick(R.id.album_tv)
    public void albumClick() {
        // Once images have been entered, the album button opens PictureActivity with request code
        // 21044 instead of the system gallery picker (request code 17187).
        if (hasImages) {
            if (activity != null) {
                activity.startActivityForResult(new Intent(activity, PictureActivity.class), 21044);
            } else if (fragment != null) {
                fragment.startActivityForResult(new Intent(fragment.getContext(), PictureActivity.class), 21044);
            }
        } else {
            // Also replaces photoFile, so after a gallery pick getPhotoFile points to a new file
            // rather than to the picked image.
            photoFile = FileUtils.getInstance().newCurrentTimeFile();
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (activity != null) {
                activity.startActivityForResult(pickIntent, 17187);
            } else if (fragment != null) {
                fragment.startActivityForResult(pickIntent, 17187);
            }
        }
        dismiss();
    }

    //取消点击
    @OnClick(R.id.no_tv)
    public void noClick() {
        dismiss();
    }

    //拍照输出的图片文件
    public final File getPhotoFile() {
        // Stays null until cameraClick, or the gallery branch of albumClick, has run at least
        // once.
        return photoFile;
    }

}

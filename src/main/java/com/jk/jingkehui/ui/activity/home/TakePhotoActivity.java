/*
 * Collects up to three photos and a text note, then submits them together as a photo order. Photos
 * enter imagePaths from two places: a path list returned to onActivityResult, or the camera file
 * held by pictureModeDialog. The adapter is refreshed from that list after each addition. On
 * submit, the photos are compressed first and the list is refilled with the compressed paths
 * before the presenter is called. The loading dialog shown at the start is dismissed either when
 * compression fails or when the server responds, and a successful response opens
 * TakePhotoSuccessActivity and closes this screen.
 */
package com.jk.jingkehui.ui.activity.home;

import io.reactivex.observers.DisposableObserver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.HomePresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.PhotoActivity;
import com.jk.jingkehui.ui.activity.PictureActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.adapter.TakePhotoAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PictureModeDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.ImageUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class TakePhotoActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.add_tv)
    IconTextView addTv;
    @BindView(R.id.add_relative)
    RelativeLayout addRelative;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;

    private LoadingDialog loadingDialog;
    private HomePresenter homePresenter;
    /**
     * Upper limit on photos: addClick derives the picker's remaining count from it and refuses to
     * open the dialog once imagePaths reaches it.
     */
    private int maxPhotoCount = 3;
    private RxPermissions rxPermissions;  //权限获取
    /**
     * Paths shown in the list and sent on submit; okClick swaps its contents for the compressed
     * paths.
     */
    private ArrayList<String> imagePaths;
    private TakePhotoAdapter takePhotoAdapter;
    private PictureModeDialog pictureModeDialog;

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        startActivity(new Intent(this, WebActivity.class).putExtra("url",
                "https://www.shop.example/index.php?c=app&a=photo_order"));
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        // The dialog is only shown after the camera permission request resolves; on denial a toast
        // asks the user to enable the permission in app management and retry.
        rxPermissions.request(RxPermissionsUtils.CAMERA).subscribe(granted -> {
            if (granted) {
                // Created lazily and then kept, because onActivityResult reads the captured photo
                // file from this same instance.
                if (pictureModeDialog == null) {
                    pictureModeDialog = new PictureModeDialog(this);
                }
                // Remaining slots, passed to the picker through a static field: with 1 photo it is
                // 3 - 1 = 2. It is set even when the list is full, where it becomes 0.
                PictureActivity.maxSelectCount = maxPhotoCount - imagePaths.size();
                if (imagePaths.size() < maxPhotoCount) {
                    pictureModeDialog.setHasImages();
                    pictureModeDialog.show();
                } else {
                    ToastUtils.showShort("最多可选" + maxPhotoCount + "张");
                }
            } else {
                ToastUtils.showShort("系统拍照及系统相册需要相关权限，请在应用管理中打开并重试");
            }
        });
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // The text is read before any async work, so the note submitted is what the field held at
        // click time.
        final String content = contentEdit.getText().toString();
        // Dismissed in the response callback of submitTakePhoto, or when compressing fails.
        loadingDialog.show();
        if (imagePaths.size() > 0) {
            // Compressed paths are collected here and moved into imagePaths only in onComplete, so
            // a failure midway leaves the original paths in place.
            final ArrayList<String> compressedPaths = new ArrayList<>();
            ImageUtils.getCompressPath(imagePaths, 720, 1280, 200, new DisposableObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("图片压缩失败，请重试");
                }

                @Override
                public void onComplete() {
                    // submitTakePhoto reads imagePaths, so the compressed paths must be in it
                    // before that call.
                    imagePaths.clear();
                    imagePaths.addAll(compressedPaths);
                    submitTakePhoto(content);
                }

                @Override
                public void onNext(String path) {
                    compressedPaths.add(path);
                }
            });
        } else {
            // With no photos the note alone is submitted and compression is skipped.
            submitTakePhoto(content);
        }
    }

    @Override
    protected final void initComponents() {
        loadingDialog = new LoadingDialog(this);
        homePresenter = new HomePresenter();
        rxPermissions = new RxPermissions(this);
        imagePaths = new ArrayList<>();
        takePhotoAdapter = new TakePhotoAdapter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_take_photo);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("拍照下单");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("示例");
        titleBarRightTv.setTextSize(16);
        // The list never scrolls vertically on its own, and nested scrolling is turned off as
        // well.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(
                new SpacesItemDecoration(DensityUtil.dp2px(5.0F), Color.WHITE));
        recyclerView.setAdapter(takePhotoAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TakePhotoActivity.this, PhotoActivity.class);
                // PhotoActivity gets the whole path list plus the tapped position, so it can open
                // at that photo.
                intent.putExtra("pictures", imagePaths).putExtra("index", position);
                WindowManagerUtil.startActivityCompatPhoto(TakePhotoActivity.this, view, intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button inside a row removes that row; other child clicks do
                // nothing.
                if (view.getId() == R.id.delete_tv) {
                    adapter.remove(position);
                }
            }
        });
    }

    /**
     * Sends the note with the current imagePaths. The loading dialog is dismissed for both
     * outcomes, and on failure the server message is toasted while the screen stays open.
     */
    private void submitTakePhoto(String content) {
        homePresenter.postTakePhotoPushApi(content, imagePaths, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object dataBean, String message) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    openActivity(TakePhotoSuccessActivity.class);
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so nothing is added when the user backs out.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 21044:
                    // A result with request code 21044 carries a list of paths under "data", which
                    // are all appended at once.
                    ArrayList<String> pictureData = data.getStringArrayListExtra("data");
                    imagePaths.addAll(pictureData);
                    takePhotoAdapter.setNewData(imagePaths);
                    break;
                case 13348:
                    // A result with request code 13348 carries no path, so the new photo's path is
                    // taken from the file the dialog holds.
                    String photoPath = pictureModeDialog.getPhotoFile().getPath();
                    imagePaths.add(photoPath);
                    takePhotoAdapter.setNewData(imagePaths);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs FileUtils cleanup and releases the presenter's subscriptions before the activity is
        // torn down.
        FileUtils.getInstance().deleteFile();
        homePresenter.unSubscribe();
        super.onDestroy();
    }
}

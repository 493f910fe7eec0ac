/*
 * Composes and publishes a text post with up to eight pictures. The grid adapter's add-picture
 * click asks for camera permission and opens a picture-source dialog. onActivityResult appends the
 * returned paths to selectedPaths, a list the adapter shares and redraws from. The title bar's
 * right button requires text, compresses any selected pictures and then calls publish. On success
 * publish returns RESULT_OK to the caller and closes.
 */
package com.jk.jingkehui.ui.activity.find;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.FindPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.PictureActivity;
import com.jk.jingkehui.ui.adapter.FindPushAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PictureModeDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.ImageUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class FindPushActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;

    private RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;
    private FindPushAdapter adapter;
    PictureModeDialog pictureDialog;
    private FindPresenter presenter;

    /**
     * The same list object is handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged; replacing it would leave the adapter showing the old list.
     */
    ArrayList<String> selectedPaths;
    /**
     * Limit on the total number of pictures; it also sets how many more PictureActivity may
     * select.
     */
    int maxPictureCount = 8;

    /**
     * Empty text only shows a toast. Otherwise the loading dialog is shown and either the pictures
     * are compressed before publishing or the text is published at once.
     */
    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        final String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入发表内容");
        } else {
            loadingDialog.show();
            if (selectedPaths.size() > 0) {
                // onNext collects compressed paths here, and only onComplete swaps them into
                // selectedPaths. A failed compression therefore leaves the original selection
                // intact, and the dialog is closed so the user can retry.
                final ArrayList<String> paths = new ArrayList<>();
                ImageUtils.getCompressPath(selectedPaths, 720, 1280,
                        200, new DisposableObserver<String>() {
                            @Override
                            public void onComplete() {
                                selectedPaths.clear();
                                selectedPaths.addAll(paths);

                                // publish reads selectedPaths, so it now uploads the compressed
                                // files.
                                publish(text);
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                ToastUtils.showShort("图片压缩失败，请重试");
                            }

                            @Override
                            public void onNext(String path) {
                                paths.add(path);
                            }
                        });
            } else {
                publish(text);
            }
        }
    }

    @Override
    protected void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new FindPresenter();
        rxPermissions = new RxPermissions(this);
        selectedPaths = new ArrayList<>();
        adapter = new FindPushAdapter(this, selectedPaths, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions.request(RxPermissionsUtils.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // When granted is false, the user is told to grant the camera and album
                        // permissions in app settings.
                        if (granted) {
                            // The dialog is created on first use and reused afterwards.
                            if (pictureDialog == null) {
                                pictureDialog = new PictureModeDialog(FindPushActivity.this);
                            }
                            // Set before the limit check. For example, with 3 pictures selected
                            // PictureActivity may pick at most 5 more; at 8 the dialog is not
                            // shown and a toast states the limit.
                            PictureActivity.maxSelectCount = maxPictureCount - selectedPaths.size();
                            if (selectedPaths.size() < maxPictureCount) {
                                pictureDialog.setHasImages();
                                pictureDialog.show();
                            } else {
                                ToastUtils.showShort("最多可选" + maxPictureCount + "张");
                            }
                        } else {
                            ToastUtils.showShort("系统拍照及系统相册需要相关权限，请在应用管理中打开并重试");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_find_push);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("说说");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("发表");
        titleBarRightTv.setTextSize(16);

        gridView.setAdapter(adapter);
    }

    /**
     * Sends the text with the current selectedPaths and closes the dialog that rightClick opened,
     * whatever the result. Setting RESULT_OK tells the launching screen that a post was made.
     */
    private void publish(String text) {
        presenter.postFindPushApi(text, selectedPaths, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    ToastUtils.showShort("发表说说成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results change the selection. The first code appends the single photo
        // file held by pictureDialog; the second appends the list from the result's "data" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13348:
                    selectedPaths.add(pictureDialog.getPhotoFile().getPath());
                    adapter.notifyDataSetChanged();
                    break;
                case 21044:
                    ArrayList<String> photos = data.getStringArrayListExtra("data");
                    selectedPaths.addAll(photos);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Calls FileUtils' deleteFile and unsubscribes the presenter before the base class's
        // onDestroy runs.
        FileUtils.getInstance().deleteFile();
        presenter.unSubscribe();
        super.onDestroy();
    }
}

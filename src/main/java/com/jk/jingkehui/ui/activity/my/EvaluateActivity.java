/*
 * Lets the user write a review of one item, give a rating and attach up to maxImageCount pictures,
 * then posts it. Intent extras give the item id and the image shown at the top. The grid adapter's
 * add tile asks for camera permission and opens a picture dialog, and the results come back
 * through onActivityResult into selectedImages, the list the grid shows. On submit, pictures are
 * compressed first and their new paths replace the old ones before submitEvaluate sends text,
 * rating, iconState and paths to the presenter.
 */
package com.jk.jingkehui.ui.activity.my;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.PictureActivity;
import com.jk.jingkehui.ui.adapter.FindPushAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PictureModeDialog;
import com.jk.jingkehui.ui.view.EvaluateView;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.MyGridView;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.ImageUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ping_jia)
    EvaluateView pingJia;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.icon_tv)
    IconTextView iconTv;

    PictureModeDialog pictureDialog;
    /**
     * Upper bound on attached pictures; the picker is told how many of these remain free.
     */
    int maxImageCount = 8;
    /**
     * The same list object is handed to FindPushAdapter, so adding to it and calling
     * notifyDataSetChanged updates the grid; it must exist before the adapter is built.
     */
    ArrayList<String> selectedImages;
    private RxPermissions rxPermissions;
    private FindPushAdapter adapter;
    private LoadingDialog loadingDialog;
    private MyPresenter presenter;

    private String evaluateId;
    private String imageUrl;

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick() {
        // Empty text stops with a toast; otherwise the loading dialog stays up until the submit
        // response or a compression error.
        final String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评价内容");
        } else {
            loadingDialog.show();
            if (selectedImages.size() > 0) {
                final ArrayList<String> compressed = new ArrayList<>();
                // Each onNext delivers one compressed path, gathered in compressed until
                // onComplete submits.
                ImageUtils.getCompressPath(selectedImages, 720, 1280, 200, new DisposableObserver() {
                    @Override
                    public void onNext(Object value) {
                        compressed.add((String) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("图片压缩失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        // The contents are swapped in place rather than assigning a new list,
                        // because the adapter keeps this same list.
                        selectedImages.clear();
                        selectedImages.addAll(compressed);
                        submitEvaluate(content);
                    }
                });
            } else {
                submitEvaluate(content);
            }
        }
    }

    /**
     * "0" or "1", toggled by chooseClick and sent with the review; it can only be switched while
     * at least one picture is attached.
     */
    private String iconState = "0";

    @OnClick(R.id.choose_lin)
    public void chooseClick() {
        if (selectedImages.size() == 0) {
            ToastUtils.showShort("发布社区必须选择图片");
        } else if (iconState.equals("0")) {
            iconTv.setText(getResources().getString(R.string.string_choose_ok_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorBlue));
            iconState = "1";
        } else {
            iconTv.setText(getResources().getString(R.string.string_choose_no_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorGreyMedium));
            iconState = "0";
        }
    }

    @Override
    protected void initComponents() {
        evaluateId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("img_url");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        rxPermissions = new RxPermissions(this);
        selectedImages = new ArrayList<>();
        adapter = new FindPushAdapter(this, selectedImages, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxPermissions.request(RxPermissionsUtils.CAMERA).subscribe(new Consumer() {
                    @Override
                    public void accept(Object granted) throws Exception {
                        if ((Boolean) granted) {
                            if (pictureDialog == null) {
                                pictureDialog = new PictureModeDialog(EvaluateActivity.this);
                            }
                            // Set before the limit check: with 3 pictures the picker may add 5;
                            // with 8 it becomes 0 and the toast shows instead of the dialog.
                            PictureActivity.maxSelectCount = maxImageCount - selectedImages.size();
                            if (selectedImages.size() < maxImageCount) {
                                pictureDialog.setHasImages();
                                pictureDialog.show();
                            } else {
                                ToastUtils.showShort("最多可选" + maxImageCount + "张");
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
        setContentView(R.layout.activity_evaluate);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("评价晒单");
        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("提交");
        titleBarRightTv.setTextSize(16);
        // Five rating steps; getNowIndex is later sent as the score string.
        pingJia.setLength(5);
        gridView.setAdapter(adapter);
        ((GlideRequests) Glide.with(this))
                .load(imageUrl)
                .circleCrop()
                .into(img);
    }

    private void submitEvaluate(String content) {
        // On success the caller gets RESULT_OK and the screen closes; on failure the loading
        // dialog closes and the user can press submit again.
        presenter.postEvaluatePushApi(content, evaluateId, pingJia.getNowIndex() + "", iconState,
                selectedImages, new RxView() {
                    @Override
                    public void onResponse(boolean success, Object data, String msg) {
                        loadingDialog.dismiss();
                        if (success) {
                            ToastUtils.showShort("评价成功");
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 13348:
                    // pictureDialog is always created before it can be shown, so it exists when
                    // this result arrives.
                    selectedImages.add(pictureDialog.getPhotoFile().getPath());
                    adapter.notifyDataSetChanged();
                    break;
                // images picked from the album
                case 21044:
                    // The album result carries its paths as a string list under the "data" extra,
                    // appended after any pictures already chosen.
                    ArrayList<String> newImages = data.getStringArrayListExtra("data");
                    selectedImages.addAll(newImages);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // FileUtils' cleanup and the presenter's unsubscribe both run before the superclass
        // teardown.
        FileUtils.getInstance().deleteFile();
        presenter.unSubscribe();
        super.onDestroy();
    }
}

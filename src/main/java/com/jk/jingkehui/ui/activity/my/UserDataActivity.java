/*
 * User profile screen built from a MyEntity passed in the "data" extra: it shows avatar, username,
 * nickname and rank, and lets the user edit the nickname, replace the avatar or log out. Avatar
 * changes need the camera permission and then go through PictureModeDialog; onActivityResult turns
 * camera and album results into a crop request that writes to the dialog's photo file. The crop
 * result is uploaded with MyPresenter before the local file is shown as the new avatar. Logging
 * out removes the stored token and push registration, opens LoginActivity and finishes the
 * activities ActivityUtils tracks.
 */
package com.jk.jingkehui.ui.activity.my;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.MyEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PictureModeDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ActivityUtils;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.GlideCircleTransform;
import com.jk.jingkehui.utils.PushUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class UserDataActivity extends BaseActivity {

    @BindView(R.id.avatar_img)
    ImageView avatarImg;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.dj_tv)
    TextView djTv;
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    /**
     * Set from the Intent in initComponents and dereferenced in initViews, so the launching Intent
     * must carry a MyEntity under "data".
     */
    private MyEntity entity;

    /**
     * Like the three REQUEST_CODE fields, this is a final int with a constant value so it can
     * serve as a switch case label in onActivityResult; all four codes must stay distinct.
     */
    private final int nickNameRequestCode = 291;

    @OnClick(R.id.name_lin)
    public void nameClick() {
        // The nickname shown, the last one changed included, is passed in as "name". The reply
        // comes back in onActivityResult under the same key.
        startActivityForResult(new Intent(this, NickNameActivity.class).putExtra("name", nameTv.getText().toString()),
                nickNameRequestCode);
    }

    @OnClick(R.id.avatar_lin)
    public void avatarClick() {
        // The dialog opens only once the CAMERA permission is granted; a refusal shows a toast
        // asking the user to enable it in app settings and nothing else happens.
        rxPermissions.request(RxPermissionsUtils.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Created lazily and then reused, so the same dialog, and its photo
                            // file, serves every later result in onActivityResult.
                            if (pictureModeDialog == null) {
                                pictureModeDialog = new PictureModeDialog(UserDataActivity.this);
                            }
                            pictureModeDialog.show();
                        } else {
                            ToastUtils.showShort("系统拍照及系统相册需要相关权限，请在应用管理中打开并重试");
                        }
                    }
                });
    }

    @OnClick(R.id.out_login_tv)
    public void outLoginClick() {
        new PromptDialog(this)
                .setContent("确定退出当前登录？")
                .showNoButton("取消")
                .showOkButton("确认退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The push alias is removed for the stored user_id, or for "" if none is
                        // stored.
                        SharedPreferencesUtils.remove("token");
                        PushUtils.removePushAgent((String) SharedPreferencesUtils.getParam("user_id", ""));
                        openActivity(LoginActivity.class);
                        ActivityUtils.getInstance().finishAllActivity();
                    }
                })
                .show();
    }

    LoadingDialog loadingDialog;

    private MyPresenter presenter;
    private RxPermissions rxPermissions;

    @Override
    protected void initComponents() {
        entity = (MyEntity) getIntent().getSerializableExtra("data");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        // Created with this activity here so avatarClick can request permissions later.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_data);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("用户中心");

        ((GlideRequests) Glide.with(this)).load(entity.getAvatar()).dontAnimate().transform(new GlideCircleTransform()).into(avatarImg);

        phoneTv.setText(entity.getUsername());
        nameTv.setText(entity.getNickname());
        djTv.setText(entity.getRank());
    }

    private PictureModeDialog pictureModeDialog;
    private final int REQUEST_CODE_ALBUM = 17187;
    private final int REQUEST_CODE_CAMERA = 13348;
    private final int REQUEST_CODE_CROP = 38467;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, the nickname screen
        // included.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // A camera photo is cropped in place: the photo file's URI is the single crop
                    // argument, and the crop result comes back under REQUEST_CODE_CROP.
                    startActivityForResult(FileUtils.getInstance().photoZoomIntent(Uri.fromFile(pictureModeDialog.getPhotoFile())),
                            REQUEST_CODE_CROP);
                    break;
                case REQUEST_CODE_CROP:
                    // upload the cropped image, then show it as the new avatar
                    final String path = pictureModeDialog.getPhotoFile().getPath();
                    // The loading dialog stays up until the upload responds; it is dismissed with
                    // a delay on success and failure alike.
                    loadingDialog.show();
                    presenter.postUploadAvatarApi(path, new RxView() {
                        @Override
                        public void onResponse(boolean success, Object result, String message) {
                            loadingDialog.dismissDelayed();
                            // On success the avatar is reloaded from the local cropped file, not
                            // from the server, and drawn as a circle; on failure the server
                            // message is shown and the old avatar stays.
                            if (success) {
                                ((GlideRequests) Glide.with(UserDataActivity.this)).load(path).dontAnimate().transform(new GlideCircleTransform()).into(avatarImg);
                            } else {
                                ToastUtils.showShort(message);
                            }
                        }
                    });
                    break;
                case REQUEST_CODE_ALBUM:
                    // The picked image's URI is the crop source and the photo file is its output.
                    // The cropped image is then uploaded under REQUEST_CODE_CROP.
                    startActivityForResult(FileUtils.getInstance().photoZoomIntent(data.getData(),
                            Uri.fromFile(pictureModeDialog.getPhotoFile())),
                            REQUEST_CODE_CROP);
                    break;
                case nickNameRequestCode:
                    // Shows the new nickname that NickNameActivity returns under "name".
                    nameTv.setText(data.getStringExtra("name"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // FileUtils cleanup runs before the presenter is unsubscribed and before super.onDestroy.
        FileUtils.getInstance().deleteFile();
        presenter.unSubscribe();
        super.onDestroy();
    }
}

/*
 * Update prompt that shows a VersionEntity's version name and HTML description and cannot be
 * closed by touching outside. Install requests the permissions in RxPermissionsUtils.EXTERNAL. If
 * they are granted, it asks HomePresenter to download the APK and installs the returned File
 * through WindowManagerUtil; otherwise it shows a toast. The dialog dismisses as soon as the
 * permission answer arrives, while the download reports back later through an RxView callback.
 */
package com.jk.jingkehui.ui.dialog;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.VersionEntity;
import com.jk.jingkehui.net.presenter.HomePresenter;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 更新
 */
public class UpdateApkDialog extends BaseBottomDialog {

    public UpdateApkDialog(Activity activity, HomePresenter presenter, VersionEntity versionEntity) {
        super(activity, R.layout.dialog_update_apk);
        this.activity = activity;
        this.presenter = presenter;
        this.versionEntity = versionEntity;
        ButterKnife.bind(this);
        // Overrides the base constructor's setCanceledOnTouchOutside(true), so outside touches no
        // longer close this dialog.
        setCanceledOnTouchOutside(false);
        setWidth((int) (WindowManagerUtil.getWindowWidth() * 0.85f));
        // Must come after ButterKnife.bind, because the TextView fields are null until they are
        // bound.
        versionNameTv.setText(versionEntity.getVersion_name());
        // The description is parsed as HTML, so any tags in it become formatting in the text view.
        contentTv.setText(Html.fromHtml(versionEntity.getDescription()));
        rxPermissions = new RxPermissions(activity);
    }

    Activity activity;
    private HomePresenter presenter;
    private VersionEntity versionEntity;
    private RxPermissions rxPermissions;

    @BindView(R.id.version_name_tv)
    TextView versionNameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    @OnClick(R.id.install_tv)
    public void installClick() {
        rxPermissions.request(RxPermissionsUtils.EXTERNAL).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // RxPermissions.request emits true only when every requested permission was
                // granted.
                if (granted) {
                    ToastUtils.showShort("正在后台下载...");
                    presenter.downloadApk(versionEntity.getVersion_name(), versionEntity.getUrl(), new RxView() {
                        @Override
                        public void onResponse(boolean success, Object data, String msg) {
                            // The cast runs before the success check, so on failure data must
                            // still be null or a File.
                            File file = (File) data;
                            if (success)
                                WindowManagerUtil.installApk(activity, file);
                            else
                                ToastUtils.showShort(msg);
                        }
                    });
                } else {
                    ToastUtils.showShort("下载更新需要相关权限，请在应用管理中打开并重试");
                }
                // Runs for both answers, right after the download starts. The callback above uses
                // activity rather than the dialog, so it can still install after the dialog is
                // gone.
                dismiss();
            }
        });
    }

    @OnClick(R.id.close_img)
    public void closeClick() {
        dismiss();
    }


}

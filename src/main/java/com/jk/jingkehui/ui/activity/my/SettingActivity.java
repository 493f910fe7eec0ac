/*
 * Settings screen that shows the app version, the combined size of the app's cache and files
 * directories, and a QR code with text and a phone number fetched through MyPresenter. Tapping the
 * cache row asks for confirmation, deletes the contents of both directories through FileUtils and
 * recomputes the size shown. The presenter is created in initComponents, used in loadData and
 * unsubscribed in onDestroy, so loadData needs initComponents to have run first.
 */
package com.jk.jingkehui.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.QrCodeEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.set_up_file_tv)
    TextView setUpFileTv;
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text_tv)
    TextView textTv;
    @BindView(R.id.tel_tv)
    TextView telTv;

    /**
     * Bound to the cache row by SettingActivity_ViewBinding; nothing is deleted unless the user
     * presses the OK button of the prompt.
     */
    @OnClick(R.id.set_up_file_lin)
    public void fileClick() {
        new PromptDialog(this)
                .setContent("确定清除本地缓存？")
                .showNoButton("取消")
                .showOkButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both directories are cleared because refreshCacheSize reports their
                        // sizes summed; clearing only one would leave part of the figure on
                        // screen.
                        FileUtils.getInstance().deleteFile(getCacheDir());
                        FileUtils.getInstance().deleteFile(getFilesDir());
                        // Recomputed after deletion so the row shows what is left on disk rather
                        // than the earlier total.
                        refreshCacheSize();
                    }
                })
                .show();
    }

    private LoadingDialog loadingDialog;
    private MyPresenter presenter;

    @Override
    protected void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("设置");

        // Shows element 1 of the array returned by WindowManagerUtil.getVersionInfo, so that array
        // must have at least two entries.
        versionTv.setText(WindowManagerUtil.getVersionInfo(this)[1]);

        refreshCacheSize();
    }

    @Override
    protected void loadData() {
        presenter.getQrCodeApi(new RxView<QrCodeEntity>() {
            @Override
            public void onResponse(boolean isSuccess, QrCodeEntity data, String msg) {
                // On failure nothing changes and the views keep their layout defaults; on success
                // the image is loaded from data.getImage() through the app's GlideRequests type.
                if (isSuccess) {
                    ((GlideRequests) Glide.with(SettingActivity.this)).load(data.getImage()).into(img);
                    textTv.setText(data.getText());
                    telTv.setText(data.getTel());
                }
            }
        });
    }

    /**
     * Sums the byte sizes of both directories before formatting, e.g. 1048576 bytes of cache plus
     * 524288 of files reach getFormatSize as 1572864.
     */
    private void refreshCacheSize() {
        long cache = FileUtils.getInstance().getDirSize(getCacheDir());
        long files = FileUtils.getInstance().getDirSize(getFilesDir());
        setUpFileTv.setText(FileUtils.getInstance().getFormatSize(cache + files));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

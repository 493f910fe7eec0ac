/*
 * Collects the shop profile for review: province and city from CityPopupWindow, name and title
 * from text fields, and one image picked through PictureModeDialog. CityPopupWindow reports back
 * through onCityResult, which fills provinceId and cityId. onActivityResult fills imagePath from
 * the camera or the gallery. okClick requires all five values, compresses the image with
 * ImageUtils, then uploads through MyPresenter.postSaveShopInfoApi. A successful upload shows a
 * prompt whose button closes the screen. onDestroy deletes files through FileUtils and
 * unsubscribes the presenter.
 */
package com.jk.jingkehui.ui.activity.login;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.CityEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.WebActivity;
import com.jk.jingkehui.ui.callback.CityResultListener;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.dialog.PictureModeDialog;
import com.jk.jingkehui.ui.dialog.PromptDialog;
import com.jk.jingkehui.ui.pop.CityPopupWindow;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.FileUtils;
import com.jk.jingkehui.utils.ImageUtils;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 完善 店铺资料 - 页面
 */
public class PerfectDataActivity extends BaseActivity implements CityResultListener {

    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.title_bar_right_tv)
    IconTextView titleBarRightTv;
    @BindView(R.id.left_city_relative)
    RelativeLayout leftCityRelative;
    @BindView(R.id.city_tv1)
    TextView cityTv1;
    @BindView(R.id.right_city_relative)
    RelativeLayout rightCityRelative;
    @BindView(R.id.city_tv2)
    TextView cityTv2;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.add_tv)
    IconTextView addTv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.about_tv)
    TextView aboutTv;

    private String flag;
    LoadingDialog loadingDialog;
    private PictureModeDialog pictureDialog;
    private RxPermissions rxPermissions;
    MyPresenter presenter;

    /**
     * Passed to CityPopupWindow in the position where rightCityClick passes provinceId, so it
     * selects the province-level list.
     */
    private String regionType = "1";
    /**
     * Set only by onCityResult. cityId is reset to "" whenever a new province is chosen, so a
     * stale city cannot pair with a new province.
     */
    String provinceId;
    String cityId;
    /**
     * Filled in onActivityResult. okClick refuses the form while it is empty.
     */
    private String imagePath;

    @OnClick(R.id.title_bar_right_tv)
    public void rightClick(){
        // The switch-account button reopens LoginActivity and closes this screen.
        openActivity(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.left_city_relative)
    public void leftCityClick(){
        new CityPopupWindow(PerfectDataActivity.this,loadingDialog,presenter,regionType)
                .setOnCityListener(PerfectDataActivity.this).showAsDropDown(leftCityRelative);
    }

    @OnClick(R.id.right_city_relative)
    public void rightCityClick(){
        // The city list depends on the chosen province, so it cannot open before onCityResult has
        // set provinceId.
        if (TextUtils.isEmpty(provinceId)){
            ToastUtils.showShort("请先选择省份");
            return;
        }

        new CityPopupWindow(PerfectDataActivity.this,loadingDialog,presenter,provinceId)
                .setOnCityListener(PerfectDataActivity.this).showAsDropDown(rightCityRelative);
    }

    @OnClick(R.id.add_tv)
    public void addClick(){
        showPictureDialog();
    }

    @OnClick(R.id.img)
    public void imgClick(){
        showPictureDialog();
    }

    @OnClick(R.id.ok_tv)
    public void okClick(){
        final String name = nameEdit.getText().toString();
        final String title = titleEdit.getText().toString();

        // All five values are required; for example, choosing a province but no city makes cityId
        // "" and blocks submission.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(title) || TextUtils.isEmpty(provinceId)
                || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(imagePath)){
            ToastUtils.showShort("请将信息填写完整");
            return;
        }

        loadingDialog.show();
        // The dialog shown above covers both compression and upload. The upload starts only inside
        // this callback, using the compressed file path rather than imagePath.
        ImageUtils.getCompressPath(imagePath, 720, 1280, 200, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                String newPath = (String) object;
                presenter.postSaveShopInfoApi(name, provinceId, cityId, title, newPath, new RxView() {
                    @Override
                    public void onResponse(boolean isSuccess, Object data, String msg) {
                        loadingDialog.dismiss();
                        if (isSuccess){
                            PromptDialog dialog = new PromptDialog(PerfectDataActivity.this)
                                    .setContent("审核资料提交成功\n请耐心等待");
                            // The prompt cannot be dismissed by touching outside it, so the OK
                            // button, which finishes the screen, is the way out.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.showOkButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                        }else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.about_tv)
    public void ljClick(){
        startActivity(new Intent(this, WebActivity.class).putExtra("url","https://www.app-site.example/index.php?c=app"));
    }

    @Override
    protected final void initComponents() {
        flag = getIntent().getStringExtra("flag");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_perfect_data);
        titleBarCenterTv.setText("完善店铺资料");

        titleBarRightTv.setVisibility(View.VISIBLE);
        titleBarRightTv.setText("切换账号");
        titleBarRightTv.setTextSize(16);
    }

    @Override
    public final void onCityResult(boolean isCity, CityEntity entity) {
        // isCity false means a province was picked. provinceId is stored and cityId cleared. The
        // city popup opens at once through rightCityClick, whose guard passes because provinceId
        // is already set, and the city label resets to its placeholder.
        if (!isCity){
            provinceId = entity.getRegion_id();
            cityId = "";
            rightCityClick();

            cityTv1.setText(entity.getRegion_name());
            cityTv2.setText("城市");
        }else {
            cityId = entity.getRegion_id();
            cityTv2.setText(entity.getRegion_name());
        }
    }

    private void showPictureDialog(){
        // Camera permission is requested on every tap. The dialog is created once and reused, so
        // onActivityResult reads the photo file from the same instance that took the photo.
        rxPermissions.request(RxPermissionsUtils.CAMERA).subscribe(new Consumer() {
            @Override
            public void accept(Object granted) throws Exception {
                boolean isGranted = (Boolean) granted;
                if (isGranted){
                    if (pictureDialog == null){
                        pictureDialog = new PictureModeDialog(PerfectDataActivity.this);
                    }
                    pictureDialog.show();
                }else {
                    ToastUtils.showShort("系统拍照及系统相册需要相关权限，请在应用管理中打开并重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are handled. For any other request code, imagePath keeps its
        // previous value.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 13348:  //拍照
                    imagePath = pictureDialog.getPhotoFile().getPath();
                    break;
                case 17187:  // 从相册选择图片
                    imagePath = FileUtils.getInstance().UriToPath(data.getData());
                    break;
            }

            // If the resolved path is empty, the previous preview stays visible, but okClick still
            // rejects the form because imagePath is empty.
            if (!TextUtils.isEmpty(imagePath)){
                addTv.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                ((GlideRequests) Glide.with(this)).load(imagePath).centerCrop().into(img);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Files are deleted through FileUtils and the presenter is unsubscribed before the base
        // class teardown.
        FileUtils.getInstance().deleteFile();
        presenter.unSubscribe();
        super.onDestroy();
    }
}

/*
 * Creates a new delivery address or edits an existing one. An AddressEntity passed as "data"
 * switches the screen to edit mode and prefills the form and region codes; without it the form
 * starts empty. The region is chosen in CityActivity, whose result sets the four region codes and
 * the displayed name. okClick checks the required fields and sends everything through MyPresenter
 * with the existing address id, or an empty one. On success it returns RESULT_OK and closes.
 */
package com.jk.jingkehui.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.AddressEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.activity.CityActivity;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.ToastUtils;

public class NewAddressActivity extends BaseActivity {
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    @BindView(R.id.name_tv)
    EditText nameTv;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.yb_tv)
    EditText ybTv;
    @BindView(R.id.dq_tv)
    TextView dqTv;
    @BindView(R.id.xq_edit)
    EditText xqEdit;

    /**
     * Region codes taken from the edited address or the picker result. They are only sent with the
     * request, while regionName is the text shown in dqTv.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private String regionName;

    private MyPresenter presenter;

    LoadingDialog loadingDialog;

    AddressEntity address;

    /**
     * Tags the region picker request so onActivityResult can recognise its result.
     */
    private final int requestCode = 4627;//地区请求码

    @Override
    protected void initComponents() {
        // Null when the screen is opened to create an address; initViews and okClick both branch
        // on this.
        address = (AddressEntity) getIntent().getSerializableExtra("data");
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_address);
        setBackButton(titleBarLeftTv);

        if (address == null) {
            titleBarCenterTv.setText("新建收货地址");//title
        } else
        {
            titleBarCenterTv.setText("编辑收货地址");//title
            nameTv.setText(address.getConsignee());
            phoneEdit.setText(address.getMobile());
            ybTv.setText(address.getZipcode());

            regionName = address.getRegion_name();
            dqTv.setText(regionName);

            xqEdit.setText(address.getAddress());

            country = address.getCountry();
            province = address.getProvince();
            city = address.getCity();
            district = address.getDistrict();
        }
    }

    @OnClick(R.id.city_lin)
    public void cityClick() {
        // Passes the current region name to the picker. In create mode, before any pick,
        // regionName is still null.
        startActivityForResult(new Intent(this, CityActivity.class).putExtra("city_name", regionName), requestCode);
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // A new address is sent with an empty id and an edit with the existing address_id, so one
        // request serves both cases.
        String id ;
        if (address == null)
        {
            id = "";
        }
        else
        {
            id = address.getAddress_id();
        }
        String xqStr = xqEdit.getText().toString();
        String nameStr = nameTv.getText().toString();
        String phoneStr = phoneEdit.getText().toString();
        String ybStr = ybTv.getText().toString();
        // Name, phone, detail address and a picked district are required, and the postal code may
        // be empty. For example, a fully typed form with no region picked yet leaves district null
        // and shows the "please complete" toast.
        if (!TextUtils.isEmpty(nameStr)&&!TextUtils.isEmpty(phoneStr)&&!TextUtils.isEmpty(xqStr)&&!TextUtils.isEmpty(district)) {
            loadingDialog.show();
            presenter.postAddAddressApi(country, province, city, district, id,xqStr, nameStr, ybStr, phoneStr, new RxView() {
                @Override
                public void onResponse(boolean success, Object result, String msg) {
                    loadingDialog.dismiss();
                    if (success) {
                        if (address == null) {
                            ToastUtils.showShort("添加收货地址成功");
                        } else
                        {
                            ToastUtils.showShort("修改收货地址成功");
                        }
                        // RESULT_OK tells the caller the save succeeded; no data Intent is
                        // attached.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        } else {
            ToastUtils.showShort("请将信息填写完整");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code with data updates the region, so
        // cancelling the picker keeps the earlier values.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode && data != null) {
                regionName = data.getStringExtra("city_name");
                dqTv.setText(regionName);
                // The picker returns the region codes in an AddressEntity under "data", next to
                // the display name under "city_name".
                AddressEntity entity = (AddressEntity) data.getSerializableExtra("data");
                country = entity.getCountry();
                province = entity.getProvince();
                city = entity.getCity();
                district = entity.getDistrict();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.unSubscribe();
    }
}

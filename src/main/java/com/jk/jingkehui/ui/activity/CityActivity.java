/*
 * Drill-down region picker. Each load asks the presenter for the children of regionId, which is
 * null at first. Tapping a row stores its id in the AddressEntity field chosen by its type,
 * appends its name to the running label, and loads that row's children. When a load returns an
 * empty list, the picked names and the address go back to the caller with RESULT_OK and the screen
 * closes. A failed load shows the message in a toast and leaves the list unchanged.
 */
package com.jk.jingkehui.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.AddressEntity;
import com.jk.jingkehui.net.entity.CityEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.adapter.CityAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择地区界面
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.city_tv)
    TextView cityTv;

    private MyPresenter presenter;
    private CityAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Fills up one field per pick and is handed back whole in the result intent under "data".
     */
    private AddressEntity address;
    /**
     * regionId starts null, so the first request is for the top level. Each pick appends its name
     * plus a space, so picking "A" then "B" gives "A B ".
     */
    private String regionId, selectedRegionNames = "";

    @Override
    protected final void initComponents() {
        loadingDialog = new LoadingDialog(this);
        presenter = new MyPresenter();
        adapter = new CityAdapter();
        address = new AddressEntity();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_city);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("选择地区");
        // A name passed in by the caller only fills the label; it is not added to
        // selectedRegionNames, so the result holds only the picks made here.
        String cityName = getIntent().getStringExtra("city_name");
        if (!TextUtils.isEmpty(cityName)) {
            cityTv.setText("已选地区：" + cityName);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityEntity entity = CityActivity.this.adapter.getItem(position);
                // The type string chooses which address field gets the id. A type other than the
                // four listed only changes the label before the next load.
                regionId = entity.getRegion_id();
                selectedRegionNames += entity.getRegion_name() + " ";
                cityTv.setText("已选地区：" + selectedRegionNames);
                //将选择的地址，依次获取。
                if (entity.getType().equals("city")) {
                    address.setCity(regionId);
                } else if (entity.getType().equals("country")) {
                    address.setCountry(regionId);
                } else if (entity.getType().equals("province")) {
                    address.setProvince(regionId);
                } else if (entity.getType().equals("district")) {
                    address.setDistrict(regionId);
                }
                // Loads the tapped region's children; a region with none yields an empty list and
                // ends the screen.
                loadCities();
            }
        });
    }

    @Override
    protected final void loadData() {
        loadCities();
    }

    //加载地区数据
    private void loadCities() {
        // Shown for every request and dismissed in the callback whether or not the request
        // succeeded.
        loadingDialog.show();
        presenter.getCityApi(regionId, new RxView() {
            @Override
            public final void onResponse(boolean state, Object object, String msg) {
                // The cast happens before the state check, but the list is only read when state is
                // true.
                ArrayList<CityEntity> list = (ArrayList<CityEntity>) object;
                loadingDialog.dismiss();
                if (state) {
                    // An empty child list means the last pick has no children, so the selection is
                    // complete and is returned.
                    if (list.size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("city_name", selectedRegionNames);
                        intent.putExtra("data", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        adapter.setNewData(list);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

package com.jk.jingkehui.ui.activity.sort;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CommodityEntity;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.CommodityFilterAdapter;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.utils.WindowManagerUtil;

/**
 * 商品筛选：品牌、属性（每组单选）和价格区间。
 * Takes the last list response under "data" and returns "brand", "filter_attr", "price_min" and
 * "price_max"; an extra left out means no filter of that kind.
 */
public class FilterCommodityActivity extends BaseActivity {

    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;
    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.min_price_edit)
    EditText minPriceEdit;
    @BindView(R.id.max_price_edit)
    EditText maxPriceEdit;
    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;

    /**
     * The adapter writes the choices into this entity's brand and attribute lists.
     */
    private CommodityEntity entity;

    @Override
    protected void initComponents() {
        entity = (CommodityEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_filter_commodity);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("筛选");
        // The server echoes the price range of the request that made this list.
        minPriceEdit.setText(entity.getPrice_min());
        maxPriceEdit.setText(entity.getPrice_max());
        expandableListView.setAdapter(new CommodityFilterAdapter(this, entity, expandableListView));
    }

    /**
     * Clears every choice; the adapter ignores data observers, so it is set anew.
     */
    @OnClick(R.id.reset_tv)
    public void resetClick() {
        if (entity.getBrands() != null) {
            for (CommodityEntity.BrandsData brand : entity.getBrands()) {
                brand.setSelected("0");
            }
        }
        for (CommodityEntity.FilterData filter : entity.getFilter_attr_list()) {
            for (CommodityEntity.FilterData.AttrData attr : filter.getAttr_list()) {
                attr.setSelected("0");
            }
            filter.setSelected_id(null);
            filter.setSelected_name("");
        }
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
        expandableListView.setAdapter(new CommodityFilterAdapter(this, entity, expandableListView));
    }

    /**
     * filter_attr holds one attribute id per filter in list order, joined by ".", with "0" where
     * nothing is chosen; for example "12.0.31".
     */
    @OnClick(R.id.ok_tv)
    public void okClick() {
        Intent intent = new Intent();
        if (entity.getBrands() != null) {
            for (CommodityEntity.BrandsData brand : entity.getBrands()) {
                if ("1".equals(brand.getSelected())) intent.putExtra("brand", brand.getBrand_id());
            }
        }
        StringBuilder filterAttr = new StringBuilder();
        boolean chosen = false;
        for (CommodityEntity.FilterData filter : entity.getFilter_attr_list()) {
            String attrId = "0";
            for (CommodityEntity.FilterData.AttrData attr : filter.getAttr_list()) {
                if ("1".equals(attr.getSelected())) attrId = attr.getAttr_id();
            }
            chosen |= !"0".equals(attrId);
            if (filterAttr.length() > 0) filterAttr.append('.');
            filterAttr.append(attrId);
        }
        if (chosen) intent.putExtra("filter_attr", filterAttr.toString());
        String priceMin = minPriceEdit.getText().toString().trim();
        String priceMax = maxPriceEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(priceMin)) intent.putExtra("price_min", priceMin);
        if (!TextUtils.isEmpty(priceMax)) intent.putExtra("price_max", priceMax);
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Fills one text row of the item_city layout for each city entry, using only its region name; no
 * other field of the entry is shown.
 */
package com.jk.jingkehui.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CityEntity;

public class CityAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

    public CityAdapter() {
        super(R.layout.item_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.city_tv, item.getRegion_name());
    }
}

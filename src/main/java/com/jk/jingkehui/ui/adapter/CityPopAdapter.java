/*
 * Binds the same city entries into the item_city_pop layout, one region name per row in its
 * item_city_pop_tv view.
 */
package com.jk.jingkehui.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.CityEntity;

public class CityPopAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

    public CityPopAdapter() {
        super(R.layout.item_city_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.item_city_pop_tv, item.getRegion_name());
    }
}

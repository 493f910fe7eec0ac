/*
 * Binds each address entry to the item_address layout. A row shows the consignee, the mobile
 * number, the region name followed directly by the street address, an optional zipcode label and
 * two tappable child views.
 */
package com.jk.jingkehui.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.AddressEntity;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.name_tv, item.getConsignee());
        helper.setText(R.id.phone_tv, item.getMobile());
        helper.setText(R.id.content_tv, item.getRegion_name() + item.getAddress());
        // With no zipcode the label is removed from the row, since setGone(id, false) hides the
        // view.
        if (TextUtils.isEmpty(item.getZipcode())) {
            helper.setGone(R.id.tag_tv, false);
        } else {
            helper.setGone(R.id.tag_tv, true);
            helper.setText(R.id.tag_tv, item.getZipcode());
        }
        // Taps on these two views reach the host's item child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.bj_tv).addOnClickListener(R.id.remove_tv);
    }
}

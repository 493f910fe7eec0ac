/*
 * Binds each home button entity to an item_home_button row, setting the name text and the icon
 * drawable resource it names; the list goes to the base adapter as given and may be null.
 */
package com.jk.jingkehui.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.HomeButtonEntity;

import java.util.List;

public class HomeButtonAdapter extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder>  {
    public HomeButtonAdapter( @Nullable List<HomeButtonEntity> data) {
        super(R.layout.item_home_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButtonEntity item) {
        helper.setText(R.id.item_name_tv,item.getName());
        helper.setImageResource(R.id.item_img,item.getIconRes());
    }
}

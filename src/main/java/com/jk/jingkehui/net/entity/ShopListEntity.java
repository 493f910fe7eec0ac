/*
 * Represents one shop header in an expandable cart list. It extends AbstractExpandableItem with
 * ShopItemEntity children and reports level 1 and item type 11. goods_list is kept apart from the
 * sub-items held by AbstractExpandableItem, and this class does not copy one into the other.
 */
package com.jk.jingkehui.net.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopListEntity extends AbstractExpandableItem<ShopItemEntity> implements  MultiItemEntity{
    private String shop_id;
    private String shop_name;
    private List<ShopItemEntity> goods_list;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<ShopItemEntity> getGoods_list() {
        return goods_list;
    }

    /**
     * shop_name is the only field with a setter, so a shop header can be renamed after loading.
     */
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}

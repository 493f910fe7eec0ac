/*
 * Represents one goods line in a cart list for the com.chad.library multi-type adapter. Besides
 * the received string fields it has two local booleans, isEditorChecked and isDeleteOpen, which
 * start false. It also has setters for is_checked and goods_number, so a caller can change them on
 * an item already loaded. getItemType returns the constant 22, different from ShopListEntity's 11,
 * so an adapter keyed on item type can tell goods rows from shop rows.
 */
package com.jk.jingkehui.net.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopItemEntity implements MultiItemEntity {
    private String rec_id;
    private String user_id;
    private String session_id;
    private String goods_id;
    private String goods_sn;
    private String product_id;
    private String goods_name;
    private String market_price;
    private String goods_price;
    /**
     * goods_number is a string with a setter, so a new quantity must be written back as text.
     * Comparing it with goods_max_number, also a string, needs both parsed; as text, "9" sorts
     * after "10".
     */
    private String goods_number;
    private String goods_attr;
    private String is_real;
    private String extension_code;
    private String parent_id;
    private String rec_type;
    private String is_gift;
    private String is_shipping;
    private String can_handsel;
    private String goods_attr_id;
    private String pid;
    private String subtotal;
    private String goods_thumb;
    /**
     * is_checked is a string with a setter, separate from the boolean isEditorChecked; the two are
     * independent and nothing in this class keeps them in step.
     */
    private String is_checked;
    private String goods_max_number;

    public boolean isEditorChecked() {
        return isEditorChecked;
    }

    public void setEditorChecked(boolean editorChecked) {
        isEditorChecked = editorChecked;
    }

    /**
     * Declared after its accessors; as a boolean field it starts false on each new object until
     * setEditorChecked changes it.
     */
    private boolean isEditorChecked;

    public String getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }

    /**
     * Starts false like isEditorChecked and changes only through setDeleteOpen.
     */
    private boolean isDeleteOpen;

    public boolean isDeleteOpen() {
        return isDeleteOpen;
    }

    public void setDeleteOpen(boolean deleteOpen) {
        isDeleteOpen = deleteOpen;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRec_type() {
        return rec_type;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public String getCan_handsel() {
        return can_handsel;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getPid() {
        return pid;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_max_number() {
        return goods_max_number;
    }

    /**
     * The same constant for every instance; it must stay different from
     * ShopListEntity.getItemType's 11 for the adapter to give goods rows and shop rows different
     * layouts.
     */
    @Override
    public int getItemType() {
        return 22;
    }
}

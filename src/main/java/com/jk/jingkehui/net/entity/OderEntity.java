/*
 * Holds one order summary row as strings: order id, number, time, status and total, and one goods
 * line's id, name, attributes, image and count, plus shop name and shipping id. It is
 * Serializable, so a whole row can be passed through Java serialization. Every field has a getter
 * only, so rows are read-only once filled.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.List;

public class OderEntity implements Serializable{
    private String order_id;
    private String order_sn;
    private String img;
    private String order_time;
    private String order_status;
    /**
     * total_fee and goods_count are strings, so any arithmetic on them must first parse the text
     * and handle a non-numeric value.
     */
    private String total_fee;
    private String url;
    private String goods_count;
    private String goods_id;
    private String goods_name;
    private String goods_attr;
    private String goods_img;
    private String shop_name;
    private String handler;
    private String shipping_id;
    /**
     * Neither handler nor its list form handlers has an initializer, so each stays null when it is
     * not filled.
     */
    private List<String> handlers;


    public String getShop_name() {
        return shop_name;
    }

    public List<String> getHandlers() {
        return handlers;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getImg() {
        return img;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getShipping_id(){
        return shipping_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getUrl() {
        return url;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getHandler() {
        return handler;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_img() {
        return goods_img;
    }
}

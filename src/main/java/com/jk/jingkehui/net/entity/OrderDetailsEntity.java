/*
 * Models one order detail as a header, OrderDetails, and a list of goods lines, OrderDetailsDatas.
 * The header keeps its fee rows as OrderMoneyData name and value pairs. OrderDetails and
 * OrderMoneyData are Serializable but the outer class is not, so the header and its fees can be
 * serialized on their own while the whole entity cannot. Every member is read through getters
 * only.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsEntity {
    private OrderDetails order;
    /**
     * Goods lines of the order; the field has no initializer, so it is null when not filled.
     */
    private List<OrderDetailsDatas>  goods_list;

    public OrderDetails getOrder() {
        return order;
    }

    public List<OrderDetailsDatas> getGoods_list() {
        return goods_list;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing OrderDetailsEntity and
     * serializes with its fees.
     */
    public static class OrderDetails implements Serializable{
        private String total_fee;
        /**
         * Fee rows are Serializable, so they go along with a serialized header whenever the
         * runtime list class is itself serializable, as ArrayList is.
         */
        private List<OrderMoneyData> fees;
        private String order_sn;
        private String shipping_time;
        private String consignee;
        private String address;
        private String mobile;
        private String postscript;
        private String order_status;
        private String formated_add_time;
        private List<String> handlers;

        public String getTotal_fee() {
            return total_fee;
        }

        public List<OrderMoneyData> getFees() {
            return fees;
        }

        public String getPostscript() {
            return postscript;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getFormated_add_time() {
            return formated_add_time;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public List<String> getHandlers() {
            return handlers;
        }
    }

    /**
     * Static and Serializable, so a fee row needs no enclosing OrderDetailsEntity and can travel
     * inside a serialized OrderDetails.
     */
    public static class OrderMoneyData implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * OrderDetailsEntity and can only be created through one. Unlike the two static nested
     * classes, it is not Serializable.
     */
    public class OrderDetailsDatas {
        private String goods_name;
        private String goods_attr;
        private String goods_id;
        private String goods_price;
        private String rec_id;
        private String goods_number;
        private String goods_thumb;
        /**
         * is_jiagong is kept as a string, so callers compare its text rather than test a boolean.
         */
        private String is_jiagong;

        public String getIs_jiagong() {
            return is_jiagong;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getRec_id() {
            return rec_id;
        }
    }
}

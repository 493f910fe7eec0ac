/*
 * Models a checkout summary. It holds one consignee address, the goods lines, a block of order
 * settings with shipping, payment, bonus and invoice ids and names, and fee lines. It also holds
 * the shipping, payment, bonus and invoice lists those settings can be chosen from. The outer
 * class and every nested class implement Serializable, so the whole tree can be serialized
 * together. The nested classes are non-static inner classes, so each instance keeps a reference to
 * its enclosing SettlementEntity, and serializing one alone writes that enclosing object as well.
 * GoodsListData.setIs_jiagong is the only setter, so is_jiagong is the only value that can change
 * after loading.
 */
package com.jk.jingkehui.net.entity;

import java.io.Serializable;
import java.util.List;

public class SettlementEntity implements Serializable{


    /**
     * A single consignee, not a list, so a settlement carries exactly one address block or null.
     */
    private ConsigneeData consignee;
    private List<GoodsListData> goods_list;
    private SettlementOrderData order;
    /**
     * fees and inv_type_list both use FeesEntity as their element type, so a change to FeesEntity
     * affects how both lists are read.
     */
    private List<FeesEntity> fees;
    private List<ShippingListData> shipping_list;
    private List<PaymentListData> payment_list;
    private List<BonusListData> bonus_list;
    /**
     * Invoice content choices are bare strings with no ids, so a choice can only be matched back
     * by its text.
     */
    private List<String> inv_content_list;
    private String amount_formated;
    /**
     * your_integral and order_max_integral are strings, so comparing the user's amount with the
     * order's maximum needs both parsed first; for example "120" and "80" compare the wrong way as
     * text.
     */
    private String your_integral;
    private String order_max_integral;
    private List<FeesEntity> inv_type_list;

    public String getYour_integral() {
        return your_integral;
    }

    public String getOrder_max_integral() {
        return order_max_integral;
    }

    public List<FeesEntity> getInv_type_list() {
        return inv_type_list;
    }

    public ConsigneeData getConsignee() {
        return consignee;
    }

    public List<GoodsListData> getGoods_list() {
        return goods_list;
    }

    public SettlementOrderData getOrder() {
        return order;
    }

    public List<FeesEntity> getFees() {
        return fees;
    }

    public List<ShippingListData> getShipping_list() {
        return shipping_list;
    }

    public List<PaymentListData> getPayment_list() {
        return payment_list;
    }

    public List<BonusListData> getBonus_list() {
        return bonus_list;
    }

    public List<String> getInv_content_list() {
        return inv_content_list;
    }

    public String getAmount_formated() {
        return amount_formated;
    }

    /**
     * Each bonus carries both a raw type_money and a ready-formatted bonus_money_formated string;
     * this class does not compute one from the other.
     */
    public class BonusListData implements Serializable{
        private String bonus_id;
        private String bonus_money_formated;
        private String type_id;
        private String type_name;
        private String type_money;
        private String min_goods_amount;
        private String use_desc;
        /**
         * use_end_date and min_goods_amount stay as text, so a caller that checks expiry or a
         * minimum spend must parse them.
         */
        private String use_end_date;

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public String getUse_desc() {
            return use_desc;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_money() {
            return type_money;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_money_formated() {
            return bonus_money_formated;
        }
    }

    /**
     * Has the same kind of fields as PaymentCenterListEntity but spells the description pay_desc
     * and the flag is_cod, where that class uses pau_desc and is_code, so the two types cannot be
     * mapped by field name onto each other.
     */
    public class PaymentListData implements Serializable{
        private String pay_id;
        private String pay_code;
        private String pay_name;
        private String pay_fee;
        private String format_pay_fee;
        private String pay_desc;
        private String pay_config;
        private String is_cod;
        private String is_online;
        public String getIs_online() {
            return is_online;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_code() {
            return pay_code;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPay_desc() {
            return pay_desc;
        }

        public String getPay_config() {
            return pay_config;
        }

        public String getIs_cod() {
            return is_cod;
        }

        public String getFormat_pay_fee() {
            return format_pay_fee;
        }
    }

    /**
     * Holds fees in both raw form (shipping_fee, insure) and formatted form (format_shipping_fee,
     * insure_formated), plus free_money, support_cod and configure, all as strings with no
     * conversion here.
     */
    public class ShippingListData implements Serializable{
        private String shipping_id;
        private String shipping_code;
        private String shipping_name;
        private String shipping_fee;
        private String free_money;
        private String shipping_desc;
        private String insure;
        private String insure_formated;
        private String support_cod;
        private String configure;
        private String format_shipping_fee;

        public String getShipping_id() {
            return shipping_id;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_desc() {
            return shipping_desc;
        }

        public String getInsure() {
            return insure;
        }

        public String getSupport_cod() {
            return support_cod;
        }

        public String getConfigure() {
            return configure;
        }

        public String getFormat_shipping_fee() {
            return format_shipping_fee;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getFree_money() {
            return free_money;
        }

        public String getInsure_formated() {
            return insure_formated;
        }
    }


    /**
     * The order's current shipping, payment, pack, card, bonus, integral, surplus and invoice
     * settings; ids sit next to display names such as shipping_name and pay_name, so both must be
     * updated together wherever they are set.
     */
    public class SettlementOrderData implements Serializable{
        private String shipping_id;
        private String shipping_name;
        private String pay_id;
        private String pay_name;
        private String pack_id;
        private String card_id;
        private String bonus_id;
        private String integral;
        private String surplus;
        private String inv_type;
        private String inv_payee;
        private String inv_content;
        private String jiagong_count;
        /**
         * A text description kept next to bonus_id; this class does not build it from the id.
         */
        private String bonus_desc;

        public String getBonus_desc() {
            return bonus_desc;
        }

        public String getInv_type() {
            return inv_type;
        }

        public String getInv_payee() {
            return inv_payee;
        }

        public String getInv_content() {
            return inv_content;
        }

        public String getJiagong_count() {
            return jiagong_count;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPack_id() {
            return pack_id;
        }

        public String getCard_id() {
            return card_id;
        }

        /**
         * Returns bonus_id although the getter is named getBonus; there is no getBonus_id.
         */
        public String getBonus() {
            return bonus_id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getSurplus() {
            return surplus;
        }
    }


    /**
     * One goods line at checkout. Price, number, subtotal and their formatted forms are separate
     * strings, and this class does not multiply price by number to get the subtotal.
     */
    public class GoodsListData implements Serializable{
        private String rec_id;
        private String user_id;
        private String goods_id;
        private String goods_sn;
        private String goods_name;
        private String goods_number;
        private String goods_price;
        private String goods_attr;
        private String is_real;
        private String extension_code;
        private String parent_id;
        private String is_gift;
        private String is_shipping;
        private String is_jiagong;
        /**
         * jiagong_fee has a getter but no setter, so it is not updated when setIs_jiagong changes
         * is_jiagong on the same line.
         */
        private String jiagong_fee;
        private String subtotal;
        private String formated_market_price;
        private String formated_goods_price;
        private String formated_subtotal;
        private String goods_thumb;

        /**
         * The only setter in SettlementEntity and its nested classes, so is_jiagong is the one
         * field of a loaded line that can be rewritten while all others keep their loaded values.
         */
        public void setIs_jiagong(String is_jiagong) {
            this.is_jiagong = is_jiagong;
        }

        public String getJiagong_fee() {
            return jiagong_fee;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_price() {
            return goods_price;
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

        public String getIs_gift() {
            return is_gift;
        }

        public String getIs_jiagong() {
            return is_jiagong;
        }

        public String getIs_shipping() {
            return is_shipping;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getFormated_market_price() {
            return formated_market_price;
        }

        public String getFormated_goods_price() {
            return formated_goods_price;
        }

        public String getFormated_subtotal() {
            return formated_subtotal;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
    /**
     * Address split into country, province, city and district strings, with region_name and
     * address_name alongside. Each is returned as received, and nothing here joins them into one
     * line.
     */
    public class ConsigneeData implements Serializable{
        private String consignee;
        private String email;
        private String country;
        private String province;
        private String city;
        private String district;
        private String address;
        private String tel;
        private String mobile;
        private String sign_building;
        private String best_time;
        private String region_name;
        private String address_id;
        private String address_name;
        private String user_id;
        /**
         * zipcode, tel and mobile are strings, so leading zeros and symbols are kept as received.
         */
        private String zipcode;

        public String getAddress_id() {
            return address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getEmail() {
            return email;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getTel() {
            return tel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSign_building() {
            return sign_building;
        }

        public String getBest_time() {
            return best_time;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}

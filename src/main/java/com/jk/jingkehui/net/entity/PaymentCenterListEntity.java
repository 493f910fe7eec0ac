/*
 * Describes one payment option: id, code, name, description, fee and its formatted form, config,
 * and two flag strings. Each is exposed only through a getter.
 */
package com.jk.jingkehui.net.entity;

public class PaymentCenterListEntity {
    private String pay_id;
    private String pay_code;
    private String pay_name;
    /**
     * Field and getter are both spelled pau_desc, so whatever fills this object must use that
     * exact name for the description to arrive.
     */
    private String pau_desc;
    private String pay_fee;
    private String pay_config;
    private String is_code;
    private String is_online;
    /**
     * pay_fee and format_pay_fee are separate strings; this class does not derive one from the
     * other.
     */
    private String format_pay_fee;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPau_desc() {
        return pau_desc;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getPay_config() {
        return pay_config;
    }

    public String getIs_code() {
        return is_code;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getFormat_pay_fee() {
        return format_pay_fee;
    }
}

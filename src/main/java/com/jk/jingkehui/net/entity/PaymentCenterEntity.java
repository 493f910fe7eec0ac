/*
 * Holds one payment method's id, code, name and description with an order amount, all as strings,
 * plus payment_list, a list of PaymentCenterListEntity rows. Every value is read through getters
 * only.
 */
package com.jk.jingkehui.net.entity;

import java.util.ArrayList;

public class PaymentCenterEntity {

    private String pay_id;
    private String pay_code;
    private String pay_name;
    private String pay_desc;
    private String order_amount;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type; it is null when
     * not filled.
     */
    private ArrayList<PaymentCenterListEntity> payment_list;

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public ArrayList<PaymentCenterListEntity> getPayment_list() {
        return payment_list;
    }
}

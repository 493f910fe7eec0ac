/*
 * Describes one bonus record: its ids, type name and money, minimum goods amount, start and end
 * dates of use, status and use rule. All of these are strings with getters only. Dates and amounts
 * stay as unparsed text, so any comparison or arithmetic must parse them first.
 */
package com.jk.jingkehui.net.entity;

public class RedPacketsEntity {
    private String bonus_id;
    private String order_id;
    private String type_name;
    private String type_money;
    private String min_goods_amount;
    private String use_start_date;
    private String use_end_date;
    private String status;
    private String use_rule;

    public String getUse_rule() {
        return use_rule;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_money() {
        return type_money;
    }

    public String getMin_goods_amount() {
        return min_goods_amount;
    }

    public String getUse_start_date() {
        return use_start_date;
    }

    public String getUse_end_date() {
        return use_end_date;
    }

    public String getStatus() {
        return status;
    }
}

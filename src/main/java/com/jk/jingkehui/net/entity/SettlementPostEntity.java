package com.jk.jingkehui.net.entity;

/**
 * Holds only order_sn, which is null until filled.
 */
public class SettlementPostEntity {
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }
}

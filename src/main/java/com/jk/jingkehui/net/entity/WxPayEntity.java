/*
 * Holds a payment request's appid, partnerid, prepayid, package, noncestr, timestamp and sign, all
 * as strings with getters only. Some getter names differ from their fields: getPartner_id returns
 * partnerid and getTimeStamp returns timestamp.
 */
package com.jk.jingkehui.net.entity;

public class WxPayEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The trailing underscore is needed because package is a Java keyword and cannot be used as a
     * field name.
     */
    private String package_;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartner_id() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage_() {
        return package_;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

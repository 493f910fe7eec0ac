/*
 * Holds an image, a text and a tel string, each read only through its getter.
 */
package com.jk.jingkehui.net.entity;

public class QrCodeEntity {
    private String image;
    private String text;
    private String tel;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getTel() {
        return tel;
    }
}

/*
 * Wraps a single token string, read through its getter; it stays null if it is never filled.
 */
package com.jk.jingkehui.net.entity;

public class PasswordEntity {
    private String token;

    public String getToken() {
        return token;
    }
}

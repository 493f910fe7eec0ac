package com.jk.jingkehui.net;

/**
 * Every api.php answer: {"state": 1 on success, "msg": text, "data": the payload}.
 */
public class BaseEntity<T> {

    private int state;
    private String msg;
    private T data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

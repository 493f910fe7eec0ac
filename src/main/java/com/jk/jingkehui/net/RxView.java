/*
 * Callback a request invokes with a success flag, payload and message.
 */
package com.jk.jingkehui.net;

public interface RxView<T> {
    void onResponse(boolean isSuccess, T data, String msg);
}

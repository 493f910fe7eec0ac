/*
 * Callback that passes a single string result back through onResult.
 */
package com.jk.jingkehui.ui.callback;

public interface StringListener {
    void onResult(String value);
}

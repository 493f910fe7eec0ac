/*
 * Callback that passes three strings back in one onResult call.
 */
package com.jk.jingkehui.ui.callback;

public interface TripleStringListener {
    void onResult(String value1, String value2, String value3);
}

/*
 * Callback that passes back an int position together with a string value.
 */
package com.jk.jingkehui.ui.callback;

public interface IndexedStringListener {
    void onResult(int position, String value);
}

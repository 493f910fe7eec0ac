/*
 * Callback that passes a single boolean result back through onResult.
 */
package com.jk.jingkehui.ui.callback;

public interface BooleanListener {
    void onResult(boolean value);
}

/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package com.jk.jingkehui.ui.callback;

public interface ActionListener {
    void onAction();
}

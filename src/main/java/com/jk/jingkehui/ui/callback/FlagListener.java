/*
 * Callback that hands the new boolean value to onFlagChanged.
 */
package com.jk.jingkehui.ui.callback;

public interface FlagListener { //标示发生变化的监听
    void onFlagChanged(boolean flag);
}

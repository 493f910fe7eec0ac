/*
 * Callback interface with a single no-argument method, onRefresh.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshListener {

    void onRefresh();

}

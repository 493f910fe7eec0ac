/*
 * Callback that hands over an action type string, an order entity and its position.
 */
package com.jk.jingkehui.ui.callback;

import com.jk.jingkehui.net.entity.OderEntity;

public interface OrderActionListener {
    void onOrderAction(String type, OderEntity entity, int position);
}

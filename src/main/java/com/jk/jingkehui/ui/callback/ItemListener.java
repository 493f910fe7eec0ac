package com.jk.jingkehui.ui.callback;

/**
 * Delete and open requests arrive as separate calls, each carrying the item.
 */
public interface ItemListener<T> {
    void onDelete(T item);
    void onOpen(T item);
}

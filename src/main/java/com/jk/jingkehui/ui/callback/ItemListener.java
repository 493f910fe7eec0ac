package com.jk.jingkehui.ui.callback;

/**
 * Selection and deselection arrive as separate calls, each carrying the item.
 */
public interface ItemListener<T> {
    void onSelect(T item);
    void onDeselect(T item);
}

package com.jk.jingkehui.sort;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jk.jingkehui.AppTestBase;

/** Lays out views and taps list rows for the category and goods job tests. */
abstract class SortTestBase extends AppTestBase {

    /** The laid-out view of a row, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}

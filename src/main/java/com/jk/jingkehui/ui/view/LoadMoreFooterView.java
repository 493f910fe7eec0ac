/*
 * Supplies the load-more footer layout and the ids of its loading, failed and end views, which
 * LoadMoreView switches between as loading proceeds.
 */
package com.jk.jingkehui.ui.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jk.jingkehui.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

/*
 * Shows one category's articles as a paged, pull-to-refresh list in which each row can be liked or
 * opened in NewDetailsActivity. The category id comes from the "id" argument and is sent with
 * every page request. Refresh and load-more both go through loadData. loadData numbers each
 * request in loads and drops any response that is no longer the latest, before it replaces or
 * appends rows and advances page. The first refresh starts once, when the fragment is both built
 * and visible.
 */
package com.jk.jingkehui.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.FindNewEntity;
import com.jk.jingkehui.net.presenter.FindPresenter;
import com.jk.jingkehui.ui.activity.find.NewDetailsActivity;
import com.jk.jingkehui.ui.adapter.FindNewAdapter;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class FindNewFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    FindNewAdapter adapter;
    /**
     * Next page to fetch. onRefresh resets it to 1, and it advances only after a successful,
     * current response.
     */
    private int page = 1;
    // Counts the list requests; an answer to one that a newer request has replaced is dropped.
    private int loads;
    private boolean viewCreated;
    /**
     * Makes sure the automatic first refresh from initViews or setUserVisibleHint happens at most
     * once.
     */
    private boolean isFirstLoad = true;
    private String categoryId;
    private FindPresenter presenter;

    @Override
    protected final void initData() {
        // getArguments() must hold a Bundle here; a fragment created without arguments fails on
        // this line.
        categoryId = getArguments().getString("id");
        adapter = new FindNewAdapter();
        presenter = new FindPresenter();
    }

    @Override
    protected final View createContentView() {
        View view = inflateView(R.layout.fragment_find_new);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(8.0F), Color.WHITE, true));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // On success a like updates the row locally, marking it liked and adding one to
                // its count, then redraws only that position. A failure only shows the server
                // message.
                if (view.getId() == R.id.zan_tv) {
                    final FindNewEntity entity = (FindNewEntity) FindNewFragment.this.adapter.getItem(position);
                    presenter.getFindNewZanApi(entity.getId(), new RxView() {
                        @Override
                        public void onResponse(boolean isSuccess, Object object, String msg) {
                            if (isSuccess) {
                                entity.setZaned("1");
                                entity.setZan_num(entity.getZan_num() + 1);
                                FindNewFragment.this.adapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showShort(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens NewDetailsActivity with the article id as the "id" extra.
                openActivityWithIntent(new Intent().putExtra("id", ((FindNewEntity) FindNewFragment.this.adapter.getItem(position)).getId()), NewDetailsActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(this);

        // loadData makes this empty view visible after each response it keeps.
        TextViewUtils.setEmptyView(recyclerView, "暂无文章内容");
        viewCreated = true;
        return view;
    }

    @Override
    protected final void initViews() {
        // Starts the first refresh if the fragment is already visible when its views are set up;
        // becoming visible later goes through setUserVisibleHint.
        if (isFirstLoad && this.getUserVisibleHint()) {
            isFirstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图已创建且首次可见时才开始加载
        if (viewCreated && isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public final void onRefresh() {
        // Page 1 tells loadData to replace the rows instead of appending them.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    private void loadData() {
        // Example: a load-more sends request 3 for page 2. Before it answers, a pull sends request
        // 4 with page reset to 1. When request 3's answer arrives, load is 3 but loads is 4, so
        // its rows are not appended to the new list and page is not advanced twice.
        final int load = ++loads;
        presenter.getFindNewApi(categoryId, page, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object object, String msg) {
                // A refresh has sent a newer request since this one.
                if (load != loads) return;
                ArrayList<FindNewEntity> list = (ArrayList<FindNewEntity>) object;
                if (isSuccess) {
                    // Page 1 replaces the list, even with a null or empty result, while later
                    // pages append only a non-null list. An empty or null page shows the end
                    // footer; otherwise the footer is re-armed. In both cases page moves on.
                    if (page == 1)
                        adapter.setNewData(list);
                    else if (list != null)
                        adapter.addData(list);
                    if (list == null || list.size() == 0)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                    page++;
                } else {
                    // A failed request leaves page unchanged, so the next load-more retries the
                    // same page.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Closes the refresh header 250 ms later on both outcomes. A dropped stale answer
                // returns before this line, so the newer request closes the header instead.
                refreshLayout.finishRefresh(250);
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }
}

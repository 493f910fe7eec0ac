/*
 * Shows a paged, pull-to-refresh list of community posts, where each post can be liked or opened,
 * and a button starts a new post. The pull gesture (onRefresh) and the end-of-list footer
 * (onLoadMoreRequested) both go through loadData. loadData asks FindPresenter for the page held in
 * page, then either replaces or appends the adapter's rows. The first load starts once, from
 * whichever of initViews or setUserVisibleHint first finds the fragment visible with its view
 * built. A successful return from FindPushActivity triggers the same auto-refresh again.
 */
package com.jk.jingkehui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.FindCommunityEntity;
import com.jk.jingkehui.net.presenter.FindPresenter;
import com.jk.jingkehui.ui.activity.find.CommunityDetailsActivity;
import com.jk.jingkehui.ui.activity.find.FindPushActivity;
import com.jk.jingkehui.ui.adapter.FindCommunityAdapter;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class FindCommunityFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    FindCommunityAdapter adapter;
    /**
     * Next page to request. onRefresh resets it to 1, and it advances only after a successful
     * response, so a failed page is requested again on the next load-more.
     */
    private int page = 1;
    /**
     * Set at the end of createContentView; setUserVisibleHint checks it so autoRefresh is not
     * called on refreshLayout before the view exists.
     */
    private boolean viewCreated;
    /**
     * Cleared by whichever lazy-load path fires first, so the automatic first refresh happens at
     * most once per fragment instance.
     */
    private boolean isFirstLoad = true;
    private FindPresenter presenter;

    /**
     * createContentView uses the adapter built here, so this has to run before it.
     */
    @Override
    protected final void initData() {
        adapter = new FindCommunityAdapter();
        presenter = new FindPresenter();
    }

    @Override
    protected final View createContentView() {
        View view = inflateView(R.layout.fragment_find_public);
        // Attaching the load-more listener to recyclerView makes the adapter call
        // onLoadMoreRequested when its footer is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(8.0F), Color.WHITE, true));
        recyclerView.setAdapter(adapter);
        // Taps split two ways: a tap on the zan_tv child sends a like request, and a tap on the
        // row itself opens the post's details.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.zan_tv) {
                    // The field is reached through FindCommunityFragment.this because the
                    // callback's own adapter parameter shadows it.
                    final FindCommunityEntity entity = (FindCommunityEntity) FindCommunityFragment.this.adapter.getItem(position);
                    presenter.getFindCommunityZanApi(entity.getId(), new RxView() {
                        @Override
                        public void onResponse(boolean isSuccess, Object object, String msg) {
                            if (isSuccess) {
                                // On success the entity is changed locally instead of reloading
                                // the list: it is marked liked and its count rises by one, e.g. 12
                                // to 13, and only that row is redrawn.
                                entity.setZaned("1");
                                entity.setZan_num(entity.getZan_num() + 1);
                                FindCommunityFragment.this.adapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.showShort(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The post id goes to CommunityDetailsActivity as the "id" extra.
                openActivityWithIntent(new Intent().putExtra("id", ((FindCommunityEntity) FindCommunityFragment.this.adapter.getItem(position)).getId()), CommunityDetailsActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(this);

        // loadData makes this empty view visible after each response.
        TextViewUtils.setEmptyView(recyclerView, "暂无发表的内容");
        viewCreated = true;
        return view;
    }

    @Override
    protected final void initViews() {
        // Covers a fragment that is already visible when its views are set up; becoming visible
        // later is handled in setUserVisibleHint.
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
        // Page 1 makes loadData replace the rows rather than append to them.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    /**
     * Example: a refresh requests page 1 and gets 10 posts, so setNewData shows them,
     * loadMoreComplete re-arms the footer and page becomes 2. The next load-more then asks for
     * page 2 and appends. A null or empty page calls loadMoreEnd, and on page 1 it also replaces
     * the list with that result.
     */
    private void loadData() {
        presenter.getFindCommunityApi(page, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object object, String msg) {
                ArrayList<FindCommunityEntity> list = (ArrayList<FindCommunityEntity>) object;
                if (isSuccess) {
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
                    // page is left unchanged here, so the next load-more asks for the same page
                    // again.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Runs on both outcomes, so the refresh header closes 250 ms later whether or not
                // the request worked.
                refreshLayout.finishRefresh(250);
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Passed to startActivityForResult and matched in onActivityResult to pick out results from
     * FindPushActivity.
     */
    private final int pushRequestCode = 0x4316;

    @OnClick(R.id.push_tv)
    public void pushClick() {
        Intent intent = new Intent(activity, FindPushActivity.class);
        startActivityForResult(intent, pushRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful post scrolls to the top and repeats the refreshLayout.autoRefresh() call
        // used for the first load.
        if (resultCode == Activity.RESULT_OK) {
            if (pushRequestCode == requestCode) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }
}

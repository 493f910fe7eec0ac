/*
 * Shows a paged list of red packets for the type given in argument "type", loaded through
 * MyPresenter.getRedPacketsApi. initViews and the adapter's load-more callback both run the same
 * loader. Each successful response adds its page and advances pageNum, and an empty or null page
 * ends load-more.
 */
package com.jk.jingkehui.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.adapter.RedPacketsAdapter;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;

import java.util.ArrayList;

public class RedPacketsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RedPacketsAdapter adapter;
    private MyPresenter presenter;
    private String type;
    /**
     * Only grows, after each successful response, so every load asks for the page after the last
     * one that succeeded.
     */
    private int pageNum = 1;

    @Override
    protected final void initData() {
        adapter = new RedPacketsAdapter();
        presenter = new MyPresenter();
        type = getArguments().getString("type");
    }

    @Override
    protected final View createContentView() {
        View rootView = inflateView(R.layout.fragment_red_packets);
        // Load-more is tied to recyclerView, which must already be bound when inflateView returns.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorLine));
        recyclerView.setAdapter(adapter);
        TextViewUtils.setEmptyView(recyclerView, "暂无优惠券");
        return rootView;
    }

    @Override
    protected final void initViews() {
        // Loads whatever page pageNum names. The first call asks for page 1.
        loadRedPackets();
    }

    @Override
    public void onLoadMoreRequested() {
        loadRedPackets();
    }

    private void loadRedPackets() {
        presenter.getRedPacketsApi(type, pageNum, new RxView() {
            @Override
            public final void onResponse(boolean success, Object result, String message) {
                // Raw unchecked cast. A null result is allowed for by the checks below.
                ArrayList redPackets = (ArrayList) result;
                if (success) {
                    // Page 1 replaces the adapter's data, even with null. Later pages are appended
                    // only when non-null.
                    if (pageNum == 1) {
                        adapter.setNewData(redPackets);
                    } else if (redPackets != null)
                        adapter.addData(redPackets);

                    // Example: page 3 comes back empty, so loadMoreEnd stops further requests,
                    // although pageNum still moves to 4.
                    if (redPackets == null || redPackets.size() == 0)
                        adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                    pageNum++;

                } else {
                    // pageNum stays the same, so the retry asks for the same page again.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(message);
                }

                // The empty view becomes visible only after a response, on both success and
                // failure.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

}

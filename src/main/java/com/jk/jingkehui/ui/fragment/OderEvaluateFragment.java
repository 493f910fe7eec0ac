/*
 * Shows one kind of order as a paged list and lets the user open a product or start an evaluation.
 * A refresh starts only when the fragment is visible and its view exists: setUserVisibleHint calls
 * initViews once viewCreated is set, and initViews acts only while isUserVisible is true.
 * onRefresh and onLoadMoreRequested both go through loadOrders, whose response handler reads and
 * advances page. An evaluation that returns RESULT_OK triggers the same refresh.
 */
package com.jk.jingkehui.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.OderEntity;
import com.jk.jingkehui.net.presenter.MyPresenter;
import com.jk.jingkehui.ui.activity.my.EvaluateActivity;
import com.jk.jingkehui.ui.activity.sort.CommodityDetailsActivity;
import com.jk.jingkehui.ui.adapter.OderEvaluateAdapter;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

/**
 * Lists the orders whose type comes from argument "a". Paging uses the adapter's load-more
 * callback, and this class also implements OnRefreshListener, registered through
 * refreshLayout.setOnRefreshListener(this).
 */
public class OderEvaluateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyPresenter presenter;
    private OderEvaluateAdapter adapter;
    private String orderType;
    /**
     * Next page to request: a refresh resets it to 1, and it advances only after a successful
     * answer, so a failed load-more retries the same page.
     */
    private int page = 1;
    // Counts the list requests; an answer to one that a newer request has replaced is dropped.
    private int loads;
    private boolean viewCreated,isUserVisible;

    @Override
    protected final void initData() {
        orderType = getArguments().getString("a");
        presenter = new MyPresenter();
        adapter = new OderEvaluateAdapter();
    }

    @Override
    protected final View createContentView() {
        View view = inflateView(R.layout.fragment_oder_evaluate);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(8), R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        refreshLayout.setOnRefreshListener(this);

        TextViewUtils.setEmptyView(recyclerView, "暂无订单内容");

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is named explicitly because the parameter has the same name.
                openActivityWithIntent(new Intent().putExtra("id",
                        OderEvaluateFragment.this.adapter.getItem(position).getGoods_id()), CommodityDetailsActivity.class);
            }


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                OderEntity entity = OderEvaluateFragment.this.adapter.getItem(position);
              switch (view.getId()){
                  case R.id.pj_tv:
                      // The goods id and image go to EvaluateActivity, started for a result with
                      // requestCode so that onActivityResult can recognise its answer.
                      startActivityForResult(new Intent(activity, EvaluateActivity.class).putExtra("id", entity.getGoods_id()).putExtra("img_url", entity.getGoods_img()), requestCode);
                      break;
              }
            }
        });


        // Set last, after all wiring, so that setUserVisibleHint only refreshes a fully prepared
        // list.
        viewCreated = true;
        return view;
    }

    @Override
    protected final void initViews() {
        if (isUserVisible) {
            // Scrolls back to the top, then autoRefresh runs onRefresh through the listener
            // registered above.
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (viewCreated && isVisibleToUser) {
            initViews();
        }
    }


    @Override
    public final void onRefresh() {
        page = 1;
        loadOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders();
    }

    private void loadOrders() {
        // Example: a load-more takes number 3, and a refresh sent before it returns takes 4, so
        // the answer to 3 is dropped instead of being appended to the new first page.
        final int load = ++loads;
        presenter.orderListApi(orderType, page, new RxView() {
            @Override
            public void onResponse(boolean successful, Object response, String message) {
                // A refresh has sent a newer request since this one.
                if (load != loads) return;
                ArrayList<OderEntity> list = (ArrayList<OderEntity>) response;
                if (successful) {
                    // Page 1 replaces the data, even with a null list, while later pages append
                    // only a non-null list.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }

                    // An empty or null page ends load-more; otherwise the footer is released for
                    // the next page.
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    page++;
                } else {
                    adapter.loadMoreFail();
                    ToastUtils.showShort(message);
                }
                // The refresh indicator closes after 250 ms, after success and failure alike.
                refreshLayout.finishRefresh(250);
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    private static final int requestCode = 22085;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, and initViews does so only while the fragment is visible.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case OderEvaluateFragment.requestCode:
                   initViews();
                    break;
            }
        }
    }
}

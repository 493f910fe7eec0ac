/*
 * Paged list of the user's messages, with pull-to-refresh and load-more. A refresh resets
 * pageIndex to 1; both paths call loadMessages, and each successful answer advances pageIndex.
 * Page 1 replaces the adapter data and later pages append to it; a null or empty page ends
 * load-more. Tapping a message opens the article detail screen when its module is "article" and
 * the community detail screen otherwise, passing its entity id as "id".
 */
package com.jk.jingkehui.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.MessageEntity;
import com.jk.jingkehui.net.presenter.HomePresenter;
import com.jk.jingkehui.ui.activity.find.CommunityDetailsActivity;
import com.jk.jingkehui.ui.activity.find.NewDetailsActivity;
import com.jk.jingkehui.ui.adapter.MessageAdapter;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.SpacesItemDecoration;
import com.jk.jingkehui.utils.TextViewUtils;
import com.jk.jingkehui.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The next page to request; while it is 1, the next accepted answer replaces the list.
     */
    private int pageIndex = 1;
    // Counts the list requests; an answer to one that a newer request has replaced is dropped.
    private int loads;
    private HomePresenter presenter;
    private MessageAdapter adapter;

    @Override
    protected final void initComponents() {
        presenter = new HomePresenter();
        adapter = new MessageAdapter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_message);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("我的消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, R.color.colorWindowBg));
        recyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its footer.
        adapter.setOnLoadMoreListener(this, recyclerView); //设置加载更多监听
        adapter.setLoadMoreView(new LoadMoreFooterView());
        refreshLayout.setOnRefreshListener(MessageActivity.this);
        TextViewUtils.setEmptyView(recyclerView, "暂无消息内容");
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageEntity entity = MessageActivity.this.adapter.getItem(position);
                if (entity.getModule().equals("article")) {
                    openActivityWithIntent(new Intent().putExtra("id", entity.getEntity_id()),
                            NewDetailsActivity.class);
                } else {
                    openActivityWithIntent(new Intent().putExtra("id", entity.getEntity_id()),
                            CommunityDetailsActivity.class);
                }
            }
        });
    }

    @Override
    protected final void loadData() {
        // autoRefresh fires onRefresh, so the first page is fetched the same way as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public final void onRefresh() { //下拉刷新的回调
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMessages();
    }

    //获取我的消息内容
    private void loadMessages() {
        // Each call takes a new number. For example, a load-more sent as call 3 and then a refresh
        // as call 4 means call 3's answer is ignored, whichever arrives first.
        final int load = ++loads;
        presenter.getMessageApi(pageIndex, new RxView() {
            @Override
            public final void onResponse(boolean state, Object object, String msg) {
                // A refresh has sent a newer request since this one.
                if (load != loads) return;
                ArrayList<MessageEntity> list = (ArrayList<MessageEntity>) object;
                if (state) {
                    // pageIndex is read when the answer arrives; the check above keeps a stale
                    // answer from using a reset value.
                    if (pageIndex == 1) {
                        adapter.setNewData(list);
                    } else if (list != null) {
                        adapter.addData(list);
                    }
                    // loadMoreEnd marks the end of the data; otherwise loadMoreComplete lets the
                    // footer ask for the next page.
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Advances even on an empty page: an empty page 3 leaves pageIndex at 4.
                    pageIndex++;
                } else {
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Reached on both success and failure, so the pull indicator closes either way;
                // 250 is the delay passed to the library.
                refreshLayout.finishRefresh(250);
                // The empty view becomes visible only once an accepted answer has arrived.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

/*
 * Shows one community post above its comments and lets the user like the post, comment on it, or
 * reply to a comment. initComponents creates the presenter, dialog and adapter that initViews and
 * loadData use. initViews builds the list with the post header, and loadData requests the post and
 * the first comment page. The handlers share state: community is null until the post arrives,
 * replyCommentId chooses between a reply and a comment on the post, and page is the next comment
 * page to fetch. Each network result arrives through an RxView callback.
 */
package com.jk.jingkehui.ui.activity.find;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.FindCommunityEntity;
import com.jk.jingkehui.net.entity.FindDetailsCommentEntity;
import com.jk.jingkehui.net.presenter.FindPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.CommunityDetailsAdapter;
import com.jk.jingkehui.ui.adapter.FindCommunityPicGridAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.ui.view.MyGridView;
import com.jk.jingkehui.utils.GlideCircleTransform;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class CommunityDetailsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.send_tv)
    TextView sendTv;

    @BindView(R.id.title_bar_left_tv)
    IconTextView titleBarLeftTv;
    @BindView(R.id.title_bar_center_tv)
    TextView titleBarCenterTv;

    @BindView(R.id.title_bar_lin)
    LinearLayout titleBarLin;

    /**
     * Post id read from the launching intent's "id" extra; every request in this class is keyed by
     * it.
     */
    private String communityId;

    LoadingDialog loadingDialog;
    private FindPresenter presenter;
    private CommunityDetailsAdapter adapter;

    /**
     * The like handler and the post callback update the header through this holder rather than
     * through the adapter.
     */
    ViewHolder headerViewHolder;
    /**
     * Assigned only when the post request succeeds; the like and send handlers rely on it being
     * set.
     */
    FindCommunityEntity community;
    /**
     * Id of the comment being replied to; the empty string means the next comment goes to the post
     * itself. Tapping a comment sets it and tapping the header resets it.
     */
    String replyCommentId = "";
    /**
     * Next comment page to request, starting at 1. loadComments increments it after each
     * successful page, and sendClick resets it to 1 to reload the list.
     */
    int page = 1;

    //列表头
    public class ViewHolder {
        @BindView(R.id.avatar_img)
        ImageView avatarImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.grid_view)
        MyGridView gridView;

        @BindView(R.id.zan_tv)
        IconTextView zanTv;
        @BindView(R.id.pl_tv)
        IconTextView plTv;

        /**
         * An inner class, so zanClick can reach the activity's presenter, community and resources.
         * The bind fills the annotated fields from the header view and hooks zanClick to the like
         * view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.zan_tv)
        public void zanClick() {
            // Taps before the post has loaded are ignored: the count below is the loaded post's.
            if (community == null) return;
            presenter.getFindCommunityZanApi(communityId, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object data, String msg) {
                    // On success the local copy is updated instead of reloading the post. For
                    // example, a post with 4 likes then shows the liked icon followed by 5, in
                    // red, which matches how loadData draws a liked post.
                    if (isSuccess) {
                        community.setZaned("1");
                        community.setZan_num(community.getZan_num() + 1);
                        headerViewHolder.zanTv.setText(getResources().getString(R.string.zan_ok_icon_name) + " " + community.getZan_num());
                        headerViewHolder.zanTv.setTextColor(getResources().getColor(R.color.colorRed));
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }

    /**
     * Sends the input as a comment, or as a reply when replyCommentId is set. On success it clears
     * the input and raises the header's comment count, which is kept as a string ("12" becomes
     * "13"). It then reloads the comments from the first page so the new one appears.
     */
    @OnClick(R.id.send_tv)
    public void sendClick() {
        String text = editText.getText().toString();
        // Taps before the post has loaded are ignored, as for a like.
        if (community == null) return;
        // An empty input only shows a toast asking for content; nothing is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入评论内容");
        } else {
            // The dialog is closed in the callback whether or not the post succeeds.
            loadingDialog.show();
            presenter.postCommunityDetailsCommentApi(communityId, replyCommentId, text, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object data, String msg) {
                    loadingDialog.dismiss();
                    if (isSuccess) {
                        ToastUtils.showShort("评论成功");
                        editText.setText("");
                        community.setComment_num(String.valueOf(Integer.parseInt(community.getComment_num()) + 1));
                        headerViewHolder.plTv.setText(getResources().getString(R.string.pl_icon_name) + " " + community.getComment_num());
                        // With page back at 1, loadComments replaces the list through setNewData
                        // instead of appending.
                        page = 1;
                        loadComments();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void initComponents() {
        // Read before any request, because loadData and every handler pass this id.
        communityId = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this);
        presenter = new FindPresenter();
        adapter = new CommunityDetailsAdapter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_community_details);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("评论");
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //条目监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment makes the next send a reply to it: its id goes into
                // replyCommentId and the hint names its author. The lookup uses the activity's
                // adapter field, which the parameter of the same name hides.
                FindDetailsCommentEntity commentEntity = (FindDetailsCommentEntity) CommunityDetailsActivity.this.adapter.getItem(position);
                replyCommentId = commentEntity.getComment_id();
                editText.setText("");
                editText.setHint("回复" + commentEntity.getNickname() + "：");
            }
        });

        //初始化列表头
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, then wrapped in a RelativeLayout that gives it full width and
        // an 8 dp bottom margin. The wrapper becomes the list's header.
        View communityView = inflater.inflate(R.layout.item_find_community, null);
        headerViewHolder = new ViewHolder(communityView);
        RelativeLayout root = new RelativeLayout(this);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.bottomMargin = DensityUtil.dp2px(8.0F);
        root.addView(communityView, rp);
        // Tapping the post header switches back to commenting on the post by clearing
        // replyCommentId and resetting the hint.
        communityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyCommentId = "";
                editText.setText("");
                editText.setHint("写评论...");
            }
        });
        adapter.addHeaderView(root);
    }

    @Override
    protected void loadData() {
        // The post request and the first comment page are both started here. This callback never
        // dismisses the dialog; loadComments's callback does.
        loadingDialog.show();
        presenter.getFindCommunityDetailsApi(communityId, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                FindCommunityEntity entity = (FindCommunityEntity) data;
                if (isSuccess) {
                    // Setting community here is what lets the like and send handlers run.
                    community = entity;
                    ((GlideRequests) Glide.with(CommunityDetailsActivity.this)).load(entity.getAvatar()).centerCrop()
                            .transform(new GlideCircleTransform()).into(headerViewHolder.avatarImg);
                    headerViewHolder.nameTv.setText(entity.getNickname());
                    headerViewHolder.timeTv.setText(entity.getAdd_time());
                    headerViewHolder.contentTv.setText(entity.getContent());
                    // A zaned value of "1" marks a post the user already liked. It gets the liked
                    // icon in red; any other value gets the unliked icon in grey, each followed by
                    // the like count.
                    if (entity.getZaned().equals("1")) {
                        headerViewHolder.zanTv.setText(getResources().getString(R.string.zan_ok_icon_name) + " " + entity.getZan_num());
                        headerViewHolder.zanTv.setTextColor(getResources().getColor(R.color.colorRed));
                    } else {
                        headerViewHolder.zanTv.setText(getResources().getString(R.string.zan_no_icon_name) + " " + entity.getZan_num());
                        headerViewHolder.zanTv.setTextColor(getResources().getColor(R.color.colorGreyMedium));
                    }
                    headerViewHolder.plTv.setText(getResources().getString(R.string.pl_icon_name) + " " + entity.getComment_num());
                    // The picture grid is hidden when the post has no pictures, so it takes no
                    // space in the header.
                    if (entity.getPictures().size() > 0) {
                        headerViewHolder.gridView.setVisibility(View.VISIBLE);
                        headerViewHolder.gridView.setAdapter(new FindCommunityPicGridAdapter(CommunityDetailsActivity.this,
                                entity.getPictures()));
                    } else {
                        headerViewHolder.gridView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });

        loadComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches whatever page the field holds, which is the one after the last successful page.
        loadComments();
    }

    /**
     * Fetches the comment page numbered by page. Page 1 replaces the list and later pages are
     * appended. An empty or null page marks the end of loading more; otherwise the footer is reset
     * for the next request. Example: pages 1 and 2 return comments and page 3 returns none, so
     * loadMoreEnd is called and page becomes 4.
     */
    void loadComments() {
        presenter.getCommunityDetailsListApi(communityId, page, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                ArrayList<FindDetailsCommentEntity> list = (ArrayList<FindDetailsCommentEntity>) data;
                if (isSuccess) {
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        // A null later page is not appended; the check below then ends load-more.
                        if (list != null)
                            adapter.addData(list);
                    }
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    page++;
                } else {
                    // On failure page is left unchanged, so the next load-more asks for the same
                    // page again.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Closes the dialog after every result, including the one from loadData's first
                // call.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}

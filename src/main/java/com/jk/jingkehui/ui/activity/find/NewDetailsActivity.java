/*
 * Shows one article, chosen by the "id" intent extra, and lets the user like it, comment on it or
 * reply to a comment. initComponents must run before initViews, which uses the adapter it creates;
 * initViews builds the header card and WebView that the article callback in loadData later fills.
 * loadData starts the article request and the first comment page together. The comment, reply and
 * like handlers change the shared article and page fields and redraw the counts through
 * showCounts. The presenter is unsubscribed when the activity is destroyed.
 */
package com.jk.jingkehui.ui.activity.find;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.FindDetailsCommentEntity;
import com.jk.jingkehui.net.entity.NewDetailsEntity;
import com.jk.jingkehui.net.presenter.FindPresenter;
import com.jk.jingkehui.ui.activity.BaseActivity;
import com.jk.jingkehui.ui.adapter.CommunityDetailsAdapter;
import com.jk.jingkehui.ui.dialog.LoadingDialog;
import com.jk.jingkehui.ui.view.IconTextView;
import com.jk.jingkehui.ui.view.LoadMoreFooterView;
import com.jk.jingkehui.utils.ToastUtils;
import com.jk.jingkehui.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * Article screen: the article is shown as a list header (its card, then its HTML body) and its
 * comments are paged below it, as CommunityDetailsActivity does for posts.
 */
public class NewDetailsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
     * Comes from the "id" extra and is sent with every presenter call; a missing extra leaves it
     * null.
     */
    private String articleId;
    /**
     * Shown by loadData and sendClick; the dialog shown by loadData is dismissed in the comment
     * page callback, not the article one.
     */
    LoadingDialog loadingDialog;
    private FindPresenter presenter;
    private CommunityDetailsAdapter adapter;

    /**
     * Header views, filled in when the article arrives.
     */
    private View headerView;
    private WebView contentWebView;
    /**
     * Null until the article request succeeds; the like and comment handlers update it.
     */
    NewDetailsEntity article;
    /**
     * Empty for a comment on the article; otherwise the comment_id of the comment replied to.
     */
    String replyCommentId = "";
    /**
     * Next comment page to request; it only moves forward after a successful load.
     */
    int page = 1;

    /**
     * Sends a comment on the article or, when replyCommentId is set, a reply. replyCommentId stays
     * set after a successful send, so later sends reply to the same comment until the header is
     * tapped.
     */
    @OnClick(R.id.send_tv)
    public void sendClick() {
        String text = editText.getText().toString();
        // Only an empty field is refused; text made only of spaces is not trimmed and is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入评论内容");
        } else {
            loadingDialog.show();
            presenter.postNewDetailsCommentApi(articleId, replyCommentId, text, new RxView() {
                @Override
                public void onResponse(boolean isSuccess, Object data, String msg) {
                    loadingDialog.dismiss();
                    if (isSuccess) {
                        ToastUtils.showShort("评论成功");
                        editText.setText("");
                        // article stays null until the article request succeeds; in that case the
                        // local count is left alone and only the list reloads.
                        if (article != null) {
                            article.setComment_num(article.getComment_num() + 1);
                            showCounts();
                        }
                        // Page 1 replaces the list, so the new comment shows.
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
        articleId = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this);
        presenter = new FindPresenter();
        adapter = new CommunityDetailsAdapter();
    }

    @Override
    protected void initViews() {
        // This is the community details layout, so the binding looks up that layout's ids.
        setContentView(R.layout.activity_community_details);
        WindowManagerUtil.setStatusBarPaddingTop(titleBarLin, this);
        setBackButton(titleBarLeftTv);
        titleBarCenterTv.setText("文章详情");
        // Load-more is driven by scrolling this RecyclerView and calls onLoadMoreRequested, which
        // uses the current page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a comment makes the next send a reply to it.
                FindDetailsCommentEntity commentEntity = (FindDetailsCommentEntity) NewDetailsActivity.this.adapter.getItem(position);
                replyCommentId = commentEntity.getComment_id();
                editText.setText("");
                editText.setHint("回复" + commentEntity.getNickname() + "：");
            }
        });

        // The header is the article's card from the list, with its body below the cover.
        LinearLayout header = new LinearLayout(this);
        // Inflating with the wrapper as parent but not attached gives the card LinearLayout params
        // before it is added.
        headerView = getLayoutInflater().inflate(R.layout.item_find_new, header, false);
        header.addView(headerView);
        contentWebView = new WebView(this);
        // The cast needs the card's root to be a ViewGroup. The WebView goes at item_img's index
        // plus one, e.g. index 2 puts it at 3, right after the cover; if item_img is not a direct
        // child, indexOfChild gives -1 and the WebView lands first.
        ViewGroup card = (ViewGroup) headerView;
        card.addView(contentWebView, card.indexOfChild(headerView.findViewById(R.id.item_img)) + 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The listener sits on the wrapper, so taps on the header reset reply mode; the like view
        // gets its own listener below.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the article leaves reply mode.
                replyCommentId = "";
                editText.setText("");
                editText.setHint("写评论...");
            }
        });
        headerView.findViewById(R.id.zan_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanClick();
            }
        });
        // As a header it stays above the comments even when page 1 replaces the data.
        adapter.addHeaderView(header);
    }

    /**
     * Each successful call marks the article liked and adds one locally, e.g. 5 becomes 6, without
     * refetching; the handler does not check whether it was already liked.
     */
    private void zanClick() {
        presenter.getFindNewZanApi(articleId, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                if (isSuccess) {
                    if (article != null) {
                        article.setZaned("1");
                        article.setZan_num(article.getZan_num() + 1);
                        showCounts();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadingDialog.show();
        // The comment page is requested right after this call, without waiting for the article.
        presenter.getNewDetailsApi(articleId, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                if (isSuccess) {
                    // The header views are filled only here, so until success they keep the
                    // layout's defaults.
                    article = (NewDetailsEntity) data;
                    ((TextView) headerView.findViewById(R.id.title_tv)).setText(article.getTitle());
                    TextView descriptionTv = headerView.findViewById(R.id.content_tv);
                    descriptionTv.setText(article.getDescription());
                    descriptionTv.setVisibility(TextUtils.isEmpty(article.getDescription()) ? View.GONE : View.VISIBLE);
                    ImageView coverImg = headerView.findViewById(R.id.item_img);
                    // An empty cover URL hides the image; otherwise Glide center-crops it into the
                    // view.
                    if (TextUtils.isEmpty(article.getImg_cover())) {
                        coverImg.setVisibility(View.GONE);
                    } else {
                        ((GlideRequests) Glide.with(NewDetailsActivity.this)).load(article.getImg_cover()).centerCrop().into(coverImg);
                    }
                    // A non-empty author is followed by two spaces, e.g. author X and time T give
                    // "X  T"; with no author only the time shows.
                    String author = TextUtils.isEmpty(article.getAuthor()) ? "" : article.getAuthor() + "  ";
                    ((TextView) headerView.findViewById(R.id.time_tv)).setText(author + article.getAdd_time());
                    showCounts();
                    // An empty body leaves the WebView blank under the cover.
                    if (!TextUtils.isEmpty(article.getContent())) {
                        contentWebView.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
        loadComments();
    }

    /**
     * Likes and comments in the header, drawn as FindNewAdapter draws them.
     */
    private void showCounts() {
        // Reads article without a null check, so it may only be called once article is set. A
        // zaned value of "1" shows the filled icon in red, e.g. zan_num 6 gives the icon, a space
        // and 6; any other value shows the outline icon in grey.
        TextView zanTv = headerView.findViewById(R.id.zan_tv);
        if ("1".equals(article.getZaned())) {
            zanTv.setText(getResources().getString(R.string.love_ok_icon_name) + " " + article.getZan_num());
            zanTv.setTextColor(getResources().getColor(R.color.colorRed));
        } else {
            zanTv.setText(getResources().getString(R.string.love_no_icon_name) + " " + article.getZan_num());
            zanTv.setTextColor(getResources().getColor(R.color.colorGreyMedium));
        }
        ((TextView) headerView.findViewById(R.id.pl_tv)).setText(getResources().getString(R.string.new_pl_icon_name) + " " + article.getComment_num());
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current value of page, which the last successful load has already advanced.
        loadComments();
    }

    /**
     * Page 1 replaces the list and later pages append; an empty or null page ends load-more.
     */
    void loadComments() {
        presenter.getNewDetailsListApi(articleId, page, new RxView() {
            @Override
            public void onResponse(boolean isSuccess, Object data, String msg) {
                // The cast happens before the success check, and on success the list may still be
                // null.
                ArrayList<FindDetailsCommentEntity> list = (ArrayList<FindDetailsCommentEntity>) data;
                if (isSuccess) {
                    // On page 1 setNewData runs even for a null list, which drops the old
                    // comments.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else if (list != null) {
                        adapter.addData(list);
                    }
                    if (list == null || list.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // For example, page 1 loads and page becomes 2, so the next scroll asks for 2;
                    // after a send resets it to 1, page 1 replaces the list and paging starts
                    // over.
                    page++;
                } else {
                    // page is not advanced on failure, so the retry asks for the same page.
                    adapter.loadMoreFail();
                    ToastUtils.showShort(msg);
                }
                // Runs for both success and failure and closes the dialog opened by loadData.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroying the header's WebView releases its resources; it is not used after this.
        contentWebView.destroy();
        super.onDestroy();
        presenter.unSubscribe();
    }
}

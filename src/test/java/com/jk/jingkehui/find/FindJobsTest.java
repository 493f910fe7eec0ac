/*
 * Tests the 发现 tab and the screens it opens: community posts and likes, post details with comments
 * and replies, publishing with a picture, article categories and article details. findTab() logs
 * in, starts MainActivity on tab 2, waits for three category tabs and returns the fragment of the
 * chosen one; it also keeps the activity in main, where tests read started intents and deliver
 * results. rows() exposes a BaseQuickAdapter's data list, which postRow() and the assertions
 * search. label() builds the "text count" strings that the detail screens show. Server calls are
 * held, released and made directly through AppTestBase helpers.
 */
package com.jk.jingkehui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk.jingkehui.AppTestBase;
import com.jk.jingkehui.R;
import com.jk.jingkehui.net.entity.FindCommunityEntity;
import com.jk.jingkehui.net.entity.FindDetailsCommentEntity;
import com.jk.jingkehui.net.entity.FindNewEntity;
import com.jk.jingkehui.ui.activity.MainActivity;
import com.jk.jingkehui.ui.activity.find.CommunityDetailsActivity;
import com.jk.jingkehui.ui.activity.find.FindPushActivity;
import com.jk.jingkehui.ui.activity.find.NewDetailsActivity;
import com.jk.jingkehui.ui.fragment.FindCommunityFragment;
import com.jk.jingkehui.utils.RxPermissionsUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J52 find tabs, J53 community posts and likes, J54 post details, J55 publishing, J56 articles, J57 article details. */
public class FindJobsTest extends AppTestBase {

    /**
     * Set only by findTab(); articleDetailsTakeCommentsAndALike never calls it and never reads
     * this field.
     */
    private MainActivity main;

    /** The 发现 tab of the running app, on its i-th category tab; gives that tab's fragment. */
    private Fragment findTab(int i) {
        logIn();
        SharedPreferencesUtils.setParam("is_first", false);
        main = start(MainActivity.class);
        View find = tab(main, 2, "发现");
        // The tab layout's first child is the strip that holds one view per category tab, and
        // three are expected.
        ViewGroup strip = (ViewGroup) ((ViewGroup) find.findViewById(R.id.tab_layout)).getChildAt(0);
        waitUntil("category tabs", () -> strip.getChildCount() == 3);
        strip.getChildAt(i).performClick();
        idle();
        ViewPager pager = find.findViewById(R.id.view_pager);
        // The cast requires a FragmentPagerAdapter. The returned fragment's view is read later by
        // list(), so that fragment must already have a view.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The category tabs' titles as shown. */
    private List<String> tabTitles() {
        // Reads the strip through the fragment tagged "发现" in main, so findTab() must run first.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.getSupportFragmentManager().findFragmentByTag("发现").getView()
                .findViewById(R.id.tab_layout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        return titles;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * The element type is picked by the caller, for example
     * FindJobsTest.<FindCommunityEntity>rows(list). The cast is unchecked, so a wrong type only
     * fails with a ClassCastException when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static int postRow(RecyclerView list, String content) {
        // Waits until a post with exactly this content is listed, then returns the index of the
        // first such post in the data list.
        waitUntil(content + " listed", () -> FindJobsTest.<FindCommunityEntity>rows(list).stream().anyMatch(p -> content.equals(p.getContent())));
        return FindJobsTest.<FindCommunityEntity>rows(list).stream().map(FindCommunityEntity::getContent).collect(Collectors.toList()).indexOf(content);
    }

    private static String label(Activity activity, int stringId, Object count) {
        // For example, label(details, R.string.pl_icon_name, 2) gives that string, a space and
        // "2", the way the like and comment counts are shown.
        return activity.getString(stringId) + " " + count;
    }

    @Test
    public void findShowsTheCommunityTabThenEachCategory() {
        Fragment first = findTab(0);
        assertEquals(Arrays.asList("镜客圈", "行业资讯", "验光知识"), tabTitles());
        assertTrue(first instanceof FindCommunityFragment);
    }

    @Test
    public void postIsLikedOnceFromTheList() {
        RecyclerView list = list(findTab(0));
        int row = postRow(list, "新店开张，欢迎同行交流！");
        FindCommunityEntity post = FindJobsTest.<FindCommunityEntity>rows(list).get(row);
        // "0" marks the post as not liked by this user, and the test then expects "1" after a tap.
        assertEquals("0", post.getZaned());

        tapRow(list, row, R.id.zan_tv);
        waitUntil("liked", () -> "1".equals(post.getZaned()));
        assertEquals(1, post.getZan_num());
        // A second tap on the same row is refused with a toast, and the like count stays at 1.
        tapRow(list, row, R.id.zan_tv);
        waitForToast("您已经赞过了");
        assertEquals(1, post.getZan_num());
    }

    @Test
    public void postDetailsTakeCommentsRepliesAndALike() throws Exception {
        // The post is published by a direct call, so the details screen starts from zero comments
        // and zero likes.
        call("c=shuoshuo&a=publish_shuoshuo&content=" + URLEncoder.encode("周末验光优惠", "UTF-8"));
        RecyclerView posts = list(findTab(0));
        tapRow(posts, postRow(posts, "周末验光优惠"), 0);
        Intent open = next(main);
        assertEquals(CommunityDetailsActivity.class.getName(), open.getComponent().getClassName());
        // While calls are held, this screen's load has not yet answered when the like is tapped.
        // After the release the label still reads 0, which shows the early tap did nothing.
        holdCalls();
        CommunityDetailsActivity early = start(CommunityDetailsActivity.class, open);
        TextView earlyLike = list(early).findViewById(R.id.zan_tv);
        earlyLike.performClick(); // before the post has arrived: ignored
        releaseCalls();
        waitUntil("post shown", () -> label(early, R.string.zan_no_icon_name, 0).equals(earlyLike.getText().toString()));
        // A second screen opened from the same intent starts clean after the ignored early tap.
        CommunityDetailsActivity details = start(CommunityDetailsActivity.class, open);
        TextView comments = list(details).findViewById(R.id.pl_tv);
        waitUntil("post shown", () -> label(details, R.string.pl_icon_name, 0).equals(comments.getText().toString()));

        click(details, R.id.send_tv);
        assertEquals("请输入评论内容", toast());
        type(details, R.id.edit_text, "价格多少？");
        click(details, R.id.send_tv);
        waitForToast("评论成功");
        assertEquals(label(details, R.string.pl_icon_name, 1), comments.getText().toString());
        waitUntil("comment listed", () -> FindJobsTest.<FindDetailsCommentEntity>rows(list(details)).size() == 1);

        // The data list holds one comment but the comment is at position 1, because position 0 of
        // the list shows the post. Tapping the comment turns the input into a reply to its author.
        tapRow(list(details), 1, 0);
        assertEquals("回复镜客小店：", ((EditText) details.findViewById(R.id.edit_text)).getHint().toString());
        type(details, R.id.edit_text, "八折");
        click(details, R.id.send_tv);
        waitUntil("reply listed", () -> FindJobsTest.<FindDetailsCommentEntity>rows(list(details)).size() == 2);
        // The reply is listed first, linked to the comment it answers, and the comment count on
        // the post rises to 2.
        FindDetailsCommentEntity reply = FindJobsTest.<FindDetailsCommentEntity>rows(list(details)).get(0);
        assertEquals("价格多少？", reply.getParent().getContent());
        assertEquals(label(details, R.string.pl_icon_name, 2), comments.getText().toString());

        TextView like = list(details).findViewById(R.id.zan_tv);
        like.performClick();
        // After the like, the label moves from the zan_no string to the zan_ok string with a count
        // of 1.
        waitUntil("liked", () -> label(details, R.string.zan_ok_icon_name, 1).equals(like.getText().toString()));
    }

    @Test
    public void postIsPublishedWithAPicture() throws Exception {
        Fragment community = findTab(0);
        community.getView().findViewById(R.id.push_tv).performClick();
        Intent open = next(main);
        FindPushActivity push = start(FindPushActivity.class, open);
        // The title bar's right text publishes the post; with empty content it only shows a toast.
        click(push, R.id.title_bar_right_tv);
        assertEquals("请输入发表内容", toast());

        // A 40x30 JPEG in the cache dir serves as the picture returned from the album.
        File picture = new File(push.getCacheDir(), "lens.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera permission is granted beforehand, so tapping the first grid cell opens the
        // picture dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RxPermissionsUtils.CAMERA);
        GridView grid = push.findViewById(R.id.grid_view);
        // The first cell is built from the adapter and clicked directly rather than taken from the
        // laid-out grid.
        grid.getAdapter().getView(0, null, grid).performClick();
        idle();
        View albumButton = ShadowDialog.getLatestDialog().findViewById(R.id.album_tv);
        waitUntil("picture dialog shown", albumButton::isAttachedToWindow);
        albumButton.performClick();
        idle();
        Intent album = next(push);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The album result carries the picture's path in a string list under "data"; afterwards
        // the grid has two cells.
        shadowOf(push).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
        assertEquals(2, grid.getAdapter().getCount());

        type(push, R.id.edit_text, "新到一批镜架");
        click(push, R.id.title_bar_right_tv);
        waitForToast("发表说说成功");
        // A successful publish leaves RESULT_OK on the publishing screen.
        assertEquals(Activity.RESULT_OK, shadowOf(push).getResultCode());
        waitForRefreshToClose(community.getView().findViewById(R.id.refresh_layout)); // the first load's
        // Handing RESULT_OK to main for the publish intent makes the community list reload, and
        // the new post with its one picture is then expected on top.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        RecyclerView list = list(community);
        waitUntil("new post on top", () -> "新到一批镜架".equals(FindJobsTest.<FindCommunityEntity>rows(list).get(0).getContent()));
        assertEquals(1, FindJobsTest.<FindCommunityEntity>rows(list).get(0).getPictures().size());
    }

    @Test
    public void articlesOfACategoryAreListedAndLiked() {
        Fragment articles = findTab(1);
        // The second category tab's fragment gets the category id "1" in its arguments.
        assertEquals("1", articles.getArguments().getString("id"));
        RecyclerView list = list(articles);
        waitUntil("articles", () -> FindJobsTest.<FindNewEntity>rows(list).size() == 2);
        List<String> titles = FindJobsTest.<FindNewEntity>rows(list).stream().map(FindNewEntity::getTitle).collect(Collectors.toList());
        assertTrue(titles.contains("防蓝光镜片选购指南") && titles.contains("眼镜店如何做好会员服务"));

        int row = titles.indexOf("眼镜店如何做好会员服务");
        FindNewEntity article = FindJobsTest.<FindNewEntity>rows(list).get(row);
        tapRow(list, row, R.id.zan_tv);
        waitUntil("liked", () -> "1".equals(article.getZaned()) && article.getZan_num() == 1);
        tapRow(list, row, 0);
        Intent open = next(main);
        assertEquals(NewDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The article's id goes to NewDetailsActivity as the "id" extra.
        assertEquals(article.getId(), open.getStringExtra("id"));
    }

    @Test
    public void articleDetailsTakeCommentsAndALike() {
        logIn();
        // The article screen is opened directly with id "3"; it needs a logged-in user but not the
        // main screen.
        NewDetailsActivity details = start(NewDetailsActivity.class, new Intent().putExtra("id", "3"));
        RecyclerView list = list(details);
        waitUntil("article shown", () -> "球镜与柱镜是什么".equals(((TextView) list.findViewById(R.id.title_tv)).getText().toString()));
        TextView comments = list.findViewById(R.id.pl_tv);

        click(details, R.id.send_tv);
        assertEquals("请输入评论内容", toast());
        type(details, R.id.edit_text, "讲得清楚");
        click(details, R.id.send_tv);
        waitForToast("评论成功");
        waitUntil("comment listed", () -> FindJobsTest.<FindDetailsCommentEntity>rows(list).size() == 1);
        // Article screens use their own strings for the counts: new_pl for comments and love_ok
        // for likes.
        assertEquals(label(details, R.string.new_pl_icon_name, 1), comments.getText().toString());

        TextView like = list.findViewById(R.id.zan_tv);
        like.performClick();
        waitUntil("liked", () -> label(details, R.string.love_ok_icon_name, 1).equals(like.getText().toString()));
    }
}

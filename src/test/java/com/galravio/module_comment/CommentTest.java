/*
 * Drives a news article's comment area under Robolectric. article opens the article signed in or
 * out through PlayNewsTest, comments finds its comment layout, and send types into the latest
 * dialog and presses send. Server effects are checked through the comments collection and the
 * toggle counters of AppHost's server. Screen effects are checked by searching the comment layout
 * for text. Two tests keep a reply list's adapter and check that EventBus drops it once the
 * activity is destroyed or the replies sheet is dismissed.
 */
package com.galravio.module_comment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_home.HomeTabTest;
import com.galravio.module_news.PlayNewsActivity;
import com.galravio.module_news.PlayNewsTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments (CommentFragment) under a news article: list, paging, add, reply, like, replies, delete. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
public class CommentTest {

    static Activity article(boolean signedIn) throws Exception {
        // Every test here opens this one title. The texts the tests look for are comments and
        // replies shown under it.
        return PlayNewsTest.open("市民广场完成改造", signedIn);
    }

    static View comments(Activity news) {
        return news.findViewById(com.galravio.module_news.R.id.playNews_Comment_Layout);
    }

    /** Writes into the open comment dialog and sends. */
    static void send(String text) {
        // latestDialog must already be the comment input dialog. Callers therefore click a comment
        // or reply control and pass a short delay before calling send.
        Dialog d = AppHost.latestDialog();
        assertNotNull(d);
        ((TextView) d.findViewById(R.id.dialog_comment_reply_inputEd)).setText(text);
        d.findViewById(R.id.dialog_comment_reply_send).performClick();
        // The delay comes before returning, so callers read stored() or the screen right after
        // send without waiting again.
        AppHost.pass(2000);
    }

    /** The view whose whole text is the given one. */
    static View exact(View v, String text) {
        // contentEquals compares the full text, so a view whose text only contains the given text
        // does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Searches depth first in child order. The first match wins, and null means no view in the
        // subtree has exactly this text.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = exact(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<JsonObject> stored(String text) throws Exception {
        // Matches comments whose webCommentInfo equals the text. Sending the same text twice
        // yields every copy, which is why callers assert the size.
        return AppHost.server().store().col("comments").where(c -> text.equals(c.get("webCommentInfo").getAsString()));
    }

    @Test
    public void commentsAreListedAndTheNextPageLoadsOnPullUp() throws Exception {
        Activity news = article(false);
        assertNotNull(AppHost.findText(comments(news), "希望晚上的灯光别太亮。"));
        // Before paging, the item 第1条留言 must be absent. autoLoadMore then asks for the next page,
        // after which the item must appear.
        assertNull(AppHost.findText(comments(news), "第1条留言"));
        ((SmartRefreshLayout) news.findViewById(com.galravio.module_news.R.id.playNews_comment_SmartRefreshLayout)).autoLoadMore();
        AppHost.pass(3000);
        assertNotNull(AppHost.findText(comments(news), "第1条留言"));
    }

    @Test
    public void aSignedInCommentIsStoredOnTheServerAndShown() throws Exception {
        Activity news = article(true);
        news.findViewById(com.galravio.module_news.R.id.playNews_edComment).performClick();
        AppHost.pass(500);
        send("广场的灯光很漂亮");
        List<JsonObject> saved = stored("广场的灯光很漂亮");
        // Exactly one stored copy is expected, so a doubled send would fail here. A top-level
        // comment is stored with owner 3301, while the reply test below expects 3401 and type 12.
        assertEquals(1, saved.size());
        assertEquals("3301", saved.get(0).get("webOwnerId").getAsString());
        assertNotNull(AppHost.findText(comments(news), "广场的灯光很漂亮"));
    }

    @Test
    public void aCommentWithAForbiddenWordIsRefused() throws Exception {
        Activity news = article(true);
        news.findViewById(com.galravio.module_news.R.id.playNews_edComment).performClick();
        AppHost.pass(500);
        send("这里有违禁词");
        // Refusal is checked on the server side only: nothing with this text may be stored.
        assertTrue(stored("这里有违禁词").isEmpty());
    }

    @Test
    public void aReplyIsStoredUnderItsComment() throws Exception {
        Activity news = article(true);
        // The row is found by its comment text, and that row's own reply control is clicked, so
        // the reply targets this comment.
        View row = PlayNewsTestRow.of(comments(news), "终于改造好了");
        row.findViewById(R.id.item_comment_LV1_reply).performClick();
        AppHost.pass(500);
        send("我也想去看看");
        List<JsonObject> saved = stored("我也想去看看");
        assertEquals(1, saved.size());
        assertEquals("3401", saved.get(0).get("webOwnerId").getAsString());
        assertEquals("12", saved.get(0).get("webCommentType").getAsString());
    }

    @Test
    public void aCommentLikeIsCountedOnTheServer() throws Exception {
        Activity news = article(true);
        View row = PlayNewsTestRow.of(comments(news), "终于改造好了");
        row.findViewById(R.id.item_comment_LV1_like_layout).performClick();
        AppHost.pass(1500);
        // The like is counted under 3401, the same id a reply to this comment is stored under. The
        // row's like number must then read 6.
        assertEquals(1, AppHost.server().toggles().count("commentLike", "3401"));
        assertEquals("6", ((TextView) row.findViewById(R.id.item_comment_LV1_likeNum)).getText().toString());
    }

    @Test
    public void allRepliesOpenInTheRepliesSheet() throws Exception {
        Activity news = article(false);
        PlayNewsTestRow.of(comments(news), "终于改造好了").findViewById(R.id.item_comment_LV1_moreReply).performClick();
        AppHost.pass(1000);
        Dialog sheet = AppHost.latestDialog();
        assertNotNull(sheet);
        View root = sheet.getWindow().getDecorView();
        assertNotNull(AppHost.findText(root, "评论详情"));
        // replyList reaches the list through a reply's text, and that list must hold exactly three
        // items.
        assertEquals(3, replyList(sheet).getAdapter().getItemCount());
    }

    @Test
    public void leavingTheArticleTakesItsReplyListsOffTheBus() throws Exception {
        Activity main = HomeTabTest.home(false);
        PlayNewsTest.tapRow(main.findViewById(com.galravio.module_home.R.id.fragment_home_default_viewPager), "市民广场完成改造");
        // The activity is built by hand from the intent the home screen started. The test then
        // owns the ActivityController and can drive it to destroy.
        AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 5000);
        ActivityController<PlayNewsActivity> screen = Robolectric.buildActivity(PlayNewsActivity.class, shadowOf(AppHost.app()).getNextStartedActivity()).setup();
        AppHost.pass(2000);
        View row = PlayNewsTestRow.of(comments(screen.get()), "终于改造好了");
        // The adapter is kept as a plain reference. It must be registered while the screen lives
        // and unregistered after pause, stop and destroy.
        Object replies = ((RecyclerView) row.findViewById(R.id.item_comment_LV1_replyList)).getAdapter();
        assertTrue(EventBus.getDefault().isRegistered(replies));
        screen.pause().stop().destroy();
        AppHost.pass(500);
        assertFalse(EventBus.getDefault().isRegistered(replies));
    }

    @Test
    public void closingTheRepliesSheetTakesItsListOffTheBus() throws Exception {
        Activity news = article(false);
        PlayNewsTestRow.of(comments(news), "终于改造好了").findViewById(R.id.item_comment_LV1_moreReply).performClick();
        AppHost.pass(1000);
        Dialog sheet = AppHost.latestDialog();
        Object replies = replyList(sheet).getAdapter();
        assertTrue(EventBus.getDefault().isRegistered(replies));
        // Dismissing only the sheet, while the article stays open, must unregister the sheet's
        // list adapter.
        sheet.dismiss();
        AppHost.pass(1000);
        assertFalse(EventBus.getDefault().isRegistered(replies));
    }

    /** The replies sheet's list: the one that holds the reply 谢谢提醒！. */
    private static RecyclerView replyList(Dialog sheet) {
        // Starts at the view that shows this reply and climbs parents up to the first RecyclerView
        // ancestor, which is the list of reply rows.
        View v = AppHost.findText(sheet.getWindow().getDecorView(), "谢谢提醒！");
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return (RecyclerView) v;
    }

    @Test
    public void deletingOnesOwnCommentRemovesItsRow() throws Exception {
        Activity news = article(true);
        View row = PlayNewsTestRow.of(comments(news), "希望晚上的灯光别太亮。");
        row.findViewById(R.id.item_comment_LV1_delete).performClick();
        AppHost.pass(500);
        // Deleting goes through a confirmation dialog. exact picks the control whose whole text is
        // 删除, not one that merely contains it.
        exact(AppHost.latestDialog().getWindow().getDecorView(), "删除").performClick();
        AppHost.pass(1000);
        assertNull(AppHost.findText(comments(news), "希望晚上的灯光别太亮。"));
    }
}

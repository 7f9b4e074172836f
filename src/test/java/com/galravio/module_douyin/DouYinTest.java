/*
 * Tests the short-video screen reached by tapping a video in the home tab's 视频 channel.
 * shortVideos opens it signed in, and current returns the item at the first visible position.
 * commentSheet opens that item's comment sheet and picks the sheet out of the fragment manager.
 * The checks cover the server like counter, the sheet's contents after recreation, paging of a
 * long comment list and a reply box closed empty. They also cover the EventBus registration of
 * adapters, which must end when the sheet is dismissed or the activity destroyed.
 */
package com.galravio.module_douyin;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_douyin.view.activity.DouYinActivity;
import com.galravio.module_douyin.view.customView.ListBottomSheetDialogFragment;
import com.galravio.module_home.HomeTabTest;
import com.galravio.module_news.PlayNewsTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.server.Toggles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short videos (DouYinActivity) from the home tab's 视频 channel. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
public class DouYinTest {

    static Activity shortVideos() throws Exception {
        Activity main = HomeTabTest.home(true);
        HomeTabTest.tapTab(main, "视频");
        PlayNewsTest.tapRow(main.findViewById(com.galravio.module_home.R.id.fragment_home_default_viewPager), "一分钟看懂垃圾分类");
        // The tapped row must start DouYinActivity within 5000 ms. The pause that follows comes
        // before callers read the video list.
        Activity dy = AppHost.nextScreen(5000);
        assertTrue(dy instanceof DouYinActivity);
        AppHost.pass(2000);
        return dy;
    }

    static View current(Activity dy) {
        RecyclerView rec = dy.findViewById(R.id.DouYin_dataRec);
        // The layout manager must be a LinearLayoutManager. On an empty list the position is -1
        // and findViewByPosition returns null.
        int pos = ((LinearLayoutManager) rec.getLayoutManager()).findFirstVisibleItemPosition();
        return rec.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void opensAtTheTappedVideoAndALikeIsCounted() throws Exception {
        Activity dy = shortVideos();
        View item = current(dy);
        assertEquals("一分钟看懂垃圾分类", ((TextView) item.findViewById(R.id.DY_Rec_title)).getText().toString().trim());
        item.findViewById(R.id.DY_Rec_IsLike).performClick();
        AppHost.pass(1500);
        // Exactly one like must be counted on the server under 3321 for the tapped video.
        assertEquals(1, AppHost.server().toggles().count(Toggles.LIKE, "3321"));
    }

    /** Opens the first short video's comment sheet. */
    static ListBottomSheetDialogFragment commentSheet() throws Exception {
        Activity dy = shortVideos();
        current(dy).findViewById(R.id.DY_Rec_Comment).performClick();
        AppHost.pass(2000);
        ListBottomSheetDialogFragment sheet = null;
        // Scans every fragment and keeps the last ListBottomSheetDialogFragment in getFragments
        // order. The assertion fails if none is found.
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) dy).getSupportFragmentManager().getFragments()) {
            if (f instanceof ListBottomSheetDialogFragment) {
                sheet = (ListBottomSheetDialogFragment) f;
            }
        }
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void commentSheetShowsTheVideosComments() throws Exception {
        ListBottomSheetDialogFragment sheet = commentSheet();
        assertNotNull(AppHost.findText(sheet.getDialog().getWindow().getDecorView(), "厨余垃圾要沥干水再投放。"));
    }

    /** An open comment sheet comes back with the video's comments when the screen is re-created (rotation, process restore). */
    @Test
    public void commentSheetComesBackAfterRecreation() throws Exception {
        Activity dy = commentSheet().getActivity();
        // recreate returns the new activity instance. The sheet is looked up again in that
        // instance's fragment manager, because the earlier reference belongs to the replaced
        // screen.
        Activity again = AppHost.recreate(dy);
        AppHost.pass(2000);
        ListBottomSheetDialogFragment sheet = null;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) again).getSupportFragmentManager().getFragments()) {
            if (f instanceof ListBottomSheetDialogFragment) {
                sheet = (ListBottomSheetDialogFragment) f;
            }
        }
        assertNotNull(sheet);
        assertNotNull(AppHost.findText(sheet.getDialog().getWindow().getDecorView(), "厨余垃圾要沥干水再投放。"));
    }

    @Test
    public void scrollingAtTheBottomWhileTheNextPageLoadsAsksForItOnce() throws Exception {
        Activity dy = shortVideos();
        // Adds 21 comments (i from 10 to 30), each copied from comment 3407 with an empty
        // webCommentId, its own text and a distinct createTime minute. This leaves more comments
        // than the 20 the assertion expects.
        for (int i = 10; i <= 30; i++) {
            com.google.gson.JsonObject c = AppHost.server().store().col("comments").byId("3407").deepCopy();
            c.addProperty("webCommentId", "");
            c.addProperty("webCommentInfo", "第" + i + "条短视频评论");
            c.addProperty("createTime", "2026-02-01 10:" + i + ":00");
            AppHost.server().store().col("comments").add(c);
        }
        current(dy).findViewById(R.id.DY_Rec_Comment).performClick();
        AppHost.pass(2000);
        RecyclerView rec = AppHost.latestDialog().findViewById(R.id.DY_commentDialog_commentRec);
        // One huge scroll reaches the bottom. The small step back and forth makes a second
        // bottom-reached scroll while the page 2 request may still be pending. Two requests for
        // page 2 would leave more than the 20 items of pages 1 and 2.
        rec.scrollBy(0, 100000);
        rec.scrollBy(0, -10);
        rec.scrollBy(0, 10);
        AppHost.pass(2000);
        assertEquals("pages 1 and 2", 20, rec.getAdapter().getItemCount());
    }

    @Test
    public void aReplyBoxClosedWithoutTextAddsNoReply() throws Exception {
        ListBottomSheetDialogFragment sheet = commentSheet();
        View row = AppHost.findText(sheet.getDialog().getWindow().getDecorView(), "厨余垃圾要沥干水再投放。");
        // Climbs from the comment text to the first ancestor that contains the reply control,
        // which is that comment's row.
        while (row.findViewById(R.id.item_dy_comment_LV1_reply) == null) {
            row = (View) row.getParent();
        }
        RecyclerView replies = row.findViewById(R.id.item_dy_comment_LV1_replyList);
        int before = replies.getAdapter().getItemCount();
        row.findViewById(R.id.item_dy_comment_LV1_reply).performClick();
        AppHost.pass(500);
        // The latest dialog here is the reply box. Dismissing it with no text typed must leave the
        // row's reply count unchanged.
        AppHost.latestDialog().dismiss();
        AppHost.pass(500);
        assertEquals("replies", before, replies.getAdapter().getItemCount());
    }

    @Test
    public void closingTheCommentSheetTakesItsReplyListsOffTheBus() throws Exception {
        ListBottomSheetDialogFragment sheet = commentSheet();
        View row = AppHost.findText(sheet.getDialog().getWindow().getDecorView(), "厨余垃圾要沥干水再投放。");
        while (row.findViewById(R.id.item_dy_comment_LV1_replyList) == null) {
            row = (View) row.getParent();
        }
        Object replies = ((RecyclerView) row.findViewById(R.id.item_dy_comment_LV1_replyList)).getAdapter();
        // The reply list's adapter must be registered while the sheet shows and unregistered once
        // the sheet is dismissed.
        assertTrue(EventBus.getDefault().isRegistered(replies));
        sheet.dismiss();
        AppHost.pass(1000);
        assertFalse(EventBus.getDefault().isRegistered(replies));
    }

    @Test
    public void leavingTheShortVideosTakesTheirListOffTheBus() throws Exception {
        Activity main = HomeTabTest.home(true);
        HomeTabTest.tapTab(main, "视频");
        PlayNewsTest.tapRow(main.findViewById(com.galravio.module_home.R.id.fragment_home_default_viewPager), "一分钟看懂垃圾分类");
        AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 5000);
        // The activity is built by hand from the started intent, so the test holds the controller
        // and can drive it through pause, stop and destroy.
        ActivityController<DouYinActivity> screen = Robolectric.buildActivity(DouYinActivity.class, shadowOf(AppHost.app()).getNextStartedActivity()).setup();
        AppHost.pass(2000);
        Object videos = ((RecyclerView) screen.get().findViewById(R.id.DouYin_dataRec)).getAdapter();
        // The video list's adapter itself is the subscriber checked before and after destruction.
        assertTrue(EventBus.getDefault().isRegistered(videos));
        screen.pause().stop().destroy();
        AppHost.pass(500);
        assertFalse(EventBus.getDefault().isRegistered(videos));
    }
}

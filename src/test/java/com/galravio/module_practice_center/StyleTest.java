/*
 * Exercises the volunteer style screens through the UI, starting from the feed in the home 文明实践
 * column. Posts and hot topics are opened from list rows. Publishing fills the form, links an
 * activity through the picker screen, then checks the saved facts record in the server store. The
 * publish helper repeats that flow, optionally with a phone picture, and waits for the record, so
 * one test can make several posts. The last test uses it to check card shapes and a text-only
 * post.
 */
package com.galravio.module_practice_center;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_net_ask_politics.Steps;
import com.galravio.module_practice_center.adapter.VolunteerStyleListAdapter;
import com.galravio.module_practice_center.style.PublishStyleActivity;
import com.galravio.module_practice_center.style.SelectActivitiesActivity;
import com.galravio.module_practice_center.style.StyleDetailActivity;
import com.galravio.module_practice_center.style.StyleHotActivitiesTopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Volunteer style: the feed and a post, hot topics with their search, publishing with a linked activity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StyleTest {

    /**
     * Signs in as demo and opens the feed from the home column; each call builds a fresh home
     * screen.
     */
    private static Activity feed() throws Exception {
        return Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_style);
    }

    @Test
    public void feedOpensAPost() throws Exception {
        Activity feed = feed();
        AppHost.show("pc-style", feed);
        // The row is found by its short title and must open the detail showing the post's full
        // text.
        Activity post = Practice.tapInRow(feed, R.id.volunteer_style_recycler, "河道清理完成", 0);
        assertTrue(post instanceof StyleDetailActivity);
        assertNotNull(Practice.text(post, "河道清理完成，金水河又变干净了！"));
    }

    @Test
    public void hotTopicsSearchedAndOpened() throws Exception {
        Activity hot = Practice.tap(feed(), R.id.ll_hot_activities);
        EditText search = hot.findViewById(R.id.search_edit);
        search.setText("河道");
        // The search is fired by calling onEditorAction with the search action, as the keyboard
        // would. The wait lets the filtered list load, after which an unrelated topic must be
        // gone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pass(1500);
        assertNull(Practice.text(hot, "文明城市创建宣传"));
        Activity topic = Practice.tapInRow(hot, R.id.hotActivitiesRecycler, "河道垃圾清理", 0);
        assertTrue(topic instanceof StyleHotActivitiesTopicDetailActivity);
        assertNotNull(Practice.text(topic, "第一次参加河道清理"));
    }

    @Test
    public void publishAPostLinkedToAnActivity() throws Exception {
        Activity publish = Practice.tap(feed(), R.id.publish_style);
        assertTrue(publish instanceof PublishStyleActivity);
        ((EditText) publish.findViewById(R.id.up_fact_one_text_msg)).setText("今天的劝导很顺利");
        Activity pick = Practice.tap(publish, R.id.ll_volunteer_activities);
        assertTrue(pick instanceof SelectActivitiesActivity);
        // The activity row is tapped, then confirmed. The publish form, still open underneath,
        // must then show the chosen title.
        Practice.tapInRow(pick, R.id.selectActivities_recycler, "文明城市创建宣传", 0);
        pick.findViewById(R.id.selectActivities_confirm).performClick();
        AppHost.pass(500);
        assertNotNull(Practice.text(publish, "文明城市创建宣传"));
        publish.findViewById(R.id.up_fact_one_commit).performClick();
        AppHost.pass(1500);
        // The post is found by its text and kind 1. Its whole JSON must not contain the 添加位置
        // placeholder, so the placeholder is not saved as a location.
        com.google.gson.JsonObject post = Practice.stored("facts", "webPersonalnewsInfo", "今天的劝导很顺利", "webPersonalnewsKind", "1");
        assertNotNull(post);
        assertFalse("no place chosen: 添加位置 is not its location", post.toString().contains("添加位置"));
    }

    /** From the feed: a post linked to 文明城市创建宣传, with the phone's picture of that name (or none). */
    private static void publish(Activity feed, String text, String picture) throws Exception {
        Activity publish = Practice.tap(feed, R.id.publish_style);
        if (picture != null) {
            // The file list is measured and laid out by hand, 1080 wide, so its first child exists
            // before its add button is clicked.
            RecyclerView files = publish.findViewById(R.id.up_fact_one_fileList);
            files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            files.layout(0, 0, 1080, files.getMeasuredHeight());
            files.getChildAt(0).findViewById(R.id.item_upFact_add).performClick();
            AppHost.pass(300);
            // The picture comes from the phone: 从相册选择 is chosen in the latest dialog, then the
            // named picture is picked.
            Steps.tapButton(AppHost.latestDialog().getWindow().getDecorView(), "从相册选择");
            AppHost.pickInDialog(picture);
        }
        ((EditText) publish.findViewById(R.id.up_fact_one_text_msg)).setText(text);
        Activity pick = Practice.tap(publish, R.id.ll_volunteer_activities);
        Practice.tapInRow(pick, R.id.selectActivities_recycler, "文明城市创建宣传", 0);
        pick.findViewById(R.id.selectActivities_confirm).performClick();
        AppHost.pass(500);
        publish.findViewById(R.id.up_fact_one_commit).performClick();
        // Waits up to 8000 ms for the facts record with this text. The lambda wraps the checked
        // exception of stored so it fits the condition.
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return Practice.stored("facts", "webPersonalnewsInfo", text) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 8000));
        // Closing the form returns to the feed, so the next call taps publish again from there.
        publish.finish();
    }

    @Test
    public void cardsTakeTheShapeOfTheirPictures() throws Exception {
        Activity home = Practice.home("demo", "demo1234");
        // The wide and tall pictures must later produce cards of different shapes.
        AppHost.pictureInPhone("style-wide.png", Color.BLUE); // 40x30
        AppHost.pictureInPhone("style-tall.png", Color.GREEN, 30, 60);
        Activity feed = Practice.tap(home, R.id.pc_home_style);
        publish(feed, "宽幅合影", "style-wide.png");
        publish(feed, "竖幅合影", "style-tall.png");
        publish(feed, "只有文字的风采", null);
        // The feed is opened again from home so that it lists the three new posts.
        feed = Practice.tap(home, R.id.pc_home_style);
        ViewGroup.LayoutParams wide = Practice.rowWith(feed, R.id.volunteer_style_recycler, "宽幅合影")
                .findViewById(R.id.card_image).getLayoutParams();
        // A wide picture is expected to give a square image, with width equal to height.
        assertEquals("square card", wide.width, wide.height);
        ViewGroup.LayoutParams tall = Practice.rowWith(feed, R.id.volunteer_style_recycler, "竖幅合影")
                .findViewById(R.id.card_image).getLayoutParams();
        // A tall picture gets a height of width × 4/3, truncated to int. A width of 300 gives 400;
        // a width of 301 gives 1204 / 3 = 401.33, so 401.
        assertEquals("tall card", (int) (tall.width * 4 / 3f), tall.height);
        RecyclerView list = feed.findViewById(R.id.volunteer_style_recycler);
        // The text-only post is looked up in the adapter's data, not on screen, and must carry no
        // fileInfo. Returning ends the test once it is found.
        for (FactListBean.DataBean.ListBean item : ((VolunteerStyleListAdapter) list.getAdapter()).getData()) {
            if ("只有文字的风采".equals(item.getWebPersonalnewsInfo())) {
                assertNull("text-only post has no fileInfo", item.getFileInfo());
                return;
            }
        }
        throw new AssertionError("text-only post not in the feed");
    }
}

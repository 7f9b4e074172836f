/*
 * Drives the post home that item "4792" opens from the main screen, as a guest or as the signed-in
 * demo account, and checks the results in the test server's store. The publish tests fill in the
 * post form and then poll the "facts" collection until a record with the typed text appears. The
 * picture test compares the server's stored file bytes with the pictures placed on the phone.
 * Other tests check that cancelling the picker keeps a chosen picture, and follow the topic
 * screens to a post whose like is read back from the server's toggles.
 */
package com.galravio.module_fact;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_fact.hot_list.HotListActivity;
import com.galravio.module_fact.topic_list.TopicListActivity;
import com.galravio.module_net_ask_politics.Steps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** User posts (随手拍) from the 推荐 channel's link to the post home. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PostsTest {

    /**
     * Starts the app afresh and signs in only when asked, so guest tests see the home with no
     * session. The assertion fails the test at once if the item opens anything but FactActivity.
     */
    static Activity postHome(boolean signedIn) throws Exception {
        Steps.start();
        if (signedIn) {
            AppHost.signIn("demo", "demo1234");
        }
        Activity home = Steps.openItem(Steps.main(), "4792");
        assertTrue(home instanceof FactActivity);
        return home;
    }

    /**
     * Root for every text lookup in these tests, so a match can lie anywhere in the activity's
     * window.
     */
    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Returns the "facts" records whose field equals the value; an empty list means no such post
     * yet. The checked exception is rethrown unchecked so the call can sit inside the waitUntil
     * lambdas.
     */
    static List<JsonObject> facts(String field, String value) {
        try {
            return AppHost.server().store().col("facts").where(field, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the "factLike" toggle of user "1001" for the given post id, wrapping exceptions for
     * the same lambda reason.
     */
    static boolean liked(String post) {
        try {
            return AppHost.server().toggles().isOn("factLike", "1001", post);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void postHomeListsNewestPosts() throws Exception {
        Activity home = postHome(false);
        assertTrue(Steps.shows(screen(home), "最新"));
        assertTrue(Steps.shows(screen(home), "文明城市创建"));
    }

    @Test
    public void publishATextPost() throws Exception {
        // Signed in, because the record is later expected to carry createUser "1001".
        Activity home = postHome(true);
        home.findViewById(R.id.ck_publish).performClick();
        // Waits up to 3000 ms for the screen the publish click starts.
        Activity up = AppHost.nextScreen(3000);
        assertTrue(up instanceof UpFactActivity);
        Steps.type(up, R.id.up_fact_one_text_msg, "公园里的腊梅开了");
        up.findViewById(R.id.up_fact_one_commit).performClick();
        // The commit finishes later, so the store is polled for up to 8000 ms before the record is
        // read.
        assertTrue(AppHost.waitUntil(() -> !facts("webPersonalnewsInfo", "公园里的腊梅开了").isEmpty(), 8000));
        assertEquals("1001", facts("webPersonalnewsInfo", "公园里的腊梅开了").get(0).get("createUser").getAsString());
    }

    /** In the post form, 从相册选择 and the picker's dialog: the phone's pictures of those names ticked. */
    static void pickPictures(Activity up, String... names) {
        up.findViewById(R.id.up_fact_one_select_img).performClick();
        // The short pass lets the chooser dialog appear before latestDialog is read.
        AppHost.pass(300);
        Steps.tapButton(AppHost.latestDialog().getWindow().getDecorView(), "从相册选择");
        AppHost.pickInDialog(names);
    }

    static Activity postForm() throws Exception {
        // Same entry as the text-post test, always signed in.
        postHome(true).findViewById(R.id.ck_publish).performClick();
        return AppHost.nextScreen(3000);
    }

    @Test
    public void publishAPostWithTwoPicturesFromThePhone() throws Exception {
        Activity up = postForm();
        // Two different colours make the two files' bytes differ, so the set comparison below can
        // tell them apart.
        File first = AppHost.pictureInPhone("post-lake.png", Color.BLUE);
        File second = AppHost.pictureInPhone("post-bridge.png", Color.GREEN);
        pickPictures(up, "post-lake.png", "post-bridge.png");
        Steps.type(up, R.id.up_fact_one_text_msg, "湖边的新桥通车了");
        up.findViewById(R.id.up_fact_one_commit).performClick();
        assertTrue(AppHost.waitUntil(() -> !facts("webPersonalnewsInfo", "湖边的新桥通车了").isEmpty(), 8000));
        // webPictureId holds the uploaded ids joined by commas, so "12,13" splits into two ids.
        String[] ids = facts("webPersonalnewsInfo", "湖边的新桥通车了").get(0).get("webPictureId").getAsString().split(",");
        assertEquals(2, ids.length);
        Set<String> held = new HashSet<>();
        for (String id : ids) {
            // Bytes are Base64-encoded because arrays compare by identity, while strings in a
            // HashSet compare by value.
            held.add(Base64.getEncoder().encodeToString(AppHost.server().files().get(Long.parseLong(id)).bytes));
        }
        // Comparing sets makes the check independent of the order in which the pictures were
        // uploaded.
        assertEquals(new HashSet<>(Arrays.asList(Base64.getEncoder().encodeToString(Files.readAllBytes(first.toPath())),
                Base64.getEncoder().encodeToString(Files.readAllBytes(second.toPath())))), held);
    }

    @Test
    public void backingOutOfThePickerKeepsThePictures() throws Exception {
        Activity up = postForm();
        AppHost.pictureInPhone("post-lake.png", Color.BLUE);
        pickPictures(up, "post-lake.png");
        RecyclerView list = up.findViewById(R.id.up_fact_one_fileList);
        assertEquals(2, list.getAdapter().getItemCount()); // the picture and the add cell
        // Reopens the chooser and then cancels the picker dialog. The count must still be 2, so
        // the earlier picture survived the cancel.
        up.findViewById(R.id.up_fact_one_select_img).performClick();
        AppHost.pass(300);
        Steps.tapButton(AppHost.latestDialog().getWindow().getDecorView(), "从相册选择");
        AppHost.latestDialog().cancel();
        AppHost.pass(300);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** 话题 on the post home: hot topics, a search, one topic's posts, and a post read and liked. */
    static Activity topic(String keyword, String name) throws Exception {
        Activity home = postHome(true);
        home.findViewById(R.id.ck_topic).performClick();
        Activity hot = AppHost.nextScreen(3000);
        assertTrue(hot instanceof HotListActivity);
        assertTrue(Steps.shows(screen(hot), "随手拍城市美景"));
        TextView search = hot.findViewById(R.id.hot_list_edit);
        // Setting the text and firing IME_ACTION_SEARCH acts like the keyboard's search key. The
        // results have replaced the list once the default topic's text is gone, which is what the
        // wait checks.
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitUntil(() -> AppHost.findText(screen(hot), "随手拍城市美景") == null, 5000));
        Steps.tap(screen(hot), name);
        return AppHost.nextScreen(3000);
    }

    @Test
    public void hotTopicsSearchedAndATopicsPosts() throws Exception {
        Activity posts = topic("美食", "美食打卡");
        assertTrue(posts instanceof TopicListActivity);
        assertTrue(Steps.shows(screen(posts), "老街的豆腐脑"));
    }

    @Test
    public void readAPostAndLikeIt() throws Exception {
        Activity posts = topic("美食", "美食打卡");
        assertTrue(Steps.shows(screen(posts), "老街的豆腐脑"));
        AppHost.pass(1100);
        Steps.tapRow(screen(posts), "老街的豆腐脑");
        Activity post = AppHost.nextScreen(3000);
        assertTrue(post instanceof FactMsgActivity);
        assertTrue(Steps.shows(screen(post), "老街的豆腐脑"));
        // The like button is found through the comment bar that holds it.
        post.findViewById(R.id.factMsg_sendComment_layout).findViewById(R.id.fact_msg_Zan).performClick();
        // Polls the server's like toggle for this post for up to 5000 ms.
        assertTrue(AppHost.waitUntil(() -> liked("4505"), 5000));
    }
}

/*
 * Drives the live rooms under Robolectric. Each test starts the app, then opens a room in one of
 * two ways: by tapping a channel on the live tab, or by building the room's ARouter route. It then
 * asserts on texts the room shows. The comment tests share two helpers: send fills the event's
 * comment box and fires Enter, and stored looks the text up in the server's comments collection.
 * This lets a test check both what the screen shows and what reached the server. Tests that post a
 * comment sign in first, except the one that expects the log-in prompt.
 */
package com.fentato.module_live_event;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentato.module_live_event.view.activity.ActiveLiveActivity;
import com.fentato.module_live_event.view.activity.PlayLiveEventActivity;
import com.fentato.module_live_event.view.activity.TVLiveActivity;
import com.galravio.host.AppHost;
import com.galravio.module_live.LiveScreens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live rooms: the TV room from the live tab; the activity room and live events (with their comments) by their routes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomsTest {

    @Test
    public void tvRoomShowsTodaysProgrammes() throws Exception {
        AppHost.startApp();
        LiveScreens.tap(LiveScreens.openLiveTab(), "演示新闻频道");
        // The channel tap starts the TV room as the next screen, and nextScreen is given 5000 as
        // its wait. The instanceof check fails on null as well as on a wrong screen.
        Activity tv = AppHost.nextScreen(5000);
        assertTrue(tv instanceof TVLiveActivity);
        LiveScreens.tap(tv, "节目单");
        // The result is taken before show draws the screen, so the drawing is saved even when the
        // assertion below fails.
        boolean shown = LiveScreens.shows(tv, "晚间新闻联播");
        AppHost.show("tv-room", tv);
        assertTrue(shown);
    }

    @Test
    public void multiCameraEventListsItsCameras() throws Exception {
        AppHost.startApp();
        // Event 2304 is opened through the same route as the comment tests, and both a camera
        // label and a comment are expected on it.
        Activity event = openEvent("2304");
        assertTrue(event instanceof PlayLiveEventActivity);
        assertTrue(LiveScreens.shows(event, "舞台近景"));
        assertTrue(LiveScreens.shows(event, "多机位切换很方便"));
        AppHost.show("event-multi", event);
    }

    @Test
    public void activityRoomShowsTabsAndViewers() throws Exception {
        AppHost.startApp();
        // The activity room's route passes the same value as both id and roomId.
        ARouter.getInstance().build("/module_live_event/ActiveLiveActivity")
                .withString("id", "2501").withString("roomId", "2501").navigation();
        Activity room = AppHost.nextScreen(5000);
        assertTrue(room instanceof ActiveLiveActivity);
        assertTrue(LiveScreens.shows(room, "121观看")); // 120 from the room plus this viewer
        LiveScreens.tap(room, "节目单");
        assertTrue(LiveScreens.shows(room, "主题演讲"));
        AppHost.show("activity-room", room);
    }

    @Test
    public void liveEventCommentIsStored() throws Exception {
        AppHost.startApp();
        AppHost.signIn("demo", "demo1234");
        Activity event = openEvent("2303");
        assertTrue(LiveScreens.shows(event, "现场气氛很好！"));
        send(event, "主持人讲得真好");
        Store.Collection comments = AppHost.server().store().col("comments");
        // The stored record is awaited with waitUntil rather than read once, because the send
        // returns before the server has it. The webOwnerId check then ties the comment to event
        // 2303.
        assertTrue(AppHost.waitUntil(() -> stored(comments, "主持人讲得真好") != null, 5000));
        assertEquals("2303", stored(comments, "主持人讲得真好").get("webOwnerId").getAsString());
        assertTrue(LiveScreens.shows(event, "主持人讲得真好"));
    }

    @Test
    public void liveEventCommentAsksToLogInFirst() throws Exception {
        AppHost.startApp();
        Activity event = openEvent("2303");
        assertTrue(LiveScreens.shows(event, "现场气氛很好！"));
        // Not signed in, so the send should end in the log-in prompt, and the comments collection
        // should hold no record of the text.
        send(event, "没登录也想说");
        assertTrue(LiveScreens.asksToLogIn());
        assertNull(stored(AppHost.server().store().col("comments"), "没登录也想说"));
    }

    @Test
    public void liveEventCommentWithForbiddenWordIsRefused() throws Exception {
        AppHost.startApp();
        AppHost.signIn("demo", "demo1234");
        Activity event = openEvent("2303");
        assertTrue(LiveScreens.shows(event, "现场气氛很好！"));
        send(event, "这里有违禁词");
        // The refusal shows only as a toast. String.valueOf turns a missing toast (null) into
        // text, so contains does not throw while waiting.
        assertTrue(AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("敏感词"), 5000));
        assertNull(stored(AppHost.server().store().col("comments"), "这里有违禁词"));
    }

    /**
     * Opens a live event by its resourceId, not as the floating player (isForFloat false), and
     * returns the screen that starts within 5000.
     */
    private static Activity openEvent(String id) throws Exception {
        ARouter.getInstance().build("/module_live_event/PlayLiveEventActivity")
                .withString("resourceId", id).withBoolean("isForFloat", false).navigation();
        return AppHost.nextScreen(5000);
    }

    /** Types the comment and presses the keyboard's send (Enter) key. */
    private static void send(Activity event, String text) {
        EditText box = event.findViewById(R.id.playLiveEvent_edComment);
        box.setText(text);
        // A single key-up event for Enter is what triggers the send here; no key-down is
        // dispatched.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The 500 pass lets the send's work run before the caller asserts.
        AppHost.pass(500);
    }

    private static JsonObject stored(Store.Collection comments, String text) {
        // Matches the exact webCommentInfo text and skips records without that field. The
        // not-signed-in and refused tests rely on it giving null when no record matches.
        return comments.first(c -> c.has("webCommentInfo") && text.equals(c.get("webCommentInfo").getAsString()));
    }
}

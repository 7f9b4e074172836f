package com.fentato.module_broadcast;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.freedom.lauzy.playpauseviewlib.PlayPauseView;
import com.galravio.host.AppHost;
import com.galravio.module_live.LiveScreens;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Radio: a station from the live tab with its programme schedule; the older broadcast screen by its route. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class RadioTest {

    @Test
    public void olderBroadcastScreenShowsTheBroadcast() throws Exception {
        AppHost.startApp();
        ARouter.getInstance().build("/module_broadcast/PlayBroadcastActivity")
                .withString("resourceId", "2302").withInt("type", 7).navigation();
        Activity screen = AppHost.nextScreen(5000);
        assertTrue(screen instanceof PlayBroadcastActivity);
        assertTrue(LiveScreens.shows(screen, "演示交通广播直播"));
        AppHost.show("broadcast-old", screen);
    }

    @Test
    public void radioStationShowsItsProgrammeSchedule() throws Exception {
        Activity radio = openStation();
        assertTrue(LiveScreens.shows(radio, "路况、出行与城市服务"));
        LiveScreens.tap(radio, "节目表");
        boolean shown = LiveScreens.shows(radio, "早高峰路况");
        AppHost.show("radio-station", radio);
        assertTrue(shown);
    }

    /** A station page follows the shared player while open; once closed, what the player reports no longer reaches it. */
    @Test
    public void aClosedStationNoLongerFollowsThePlayer() throws Exception {
        AppHost.startApp();
        LiveScreens.tap(LiveScreens.openLiveTab(), "演示交通广播 FM91.8");
        assertTrue(AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 5000));
        ActivityController<PlayBroadcast2Activity> page = Robolectric.buildActivity(PlayBroadcast2Activity.class,
                shadowOf(AppHost.app()).getNextStartedActivity()).setup();
        PlayBroadcast2Activity radio = page.get();
        assertTrue(LiveScreens.shows(radio, "路况、出行与城市服务"));
        PlayPauseView button = radio.findViewById(R.id.playBroadcast2_ctrl);
        playerReports("PLAYING");
        assertTrue(button.isPlaying());
        playerReports("PAUSE");
        assertFalse(button.isPlaying());
        page.pause().stop().destroy();
        AppHost.pass(500);
        playerReports("PLAYING");
        assertFalse("the closed page still follows the player", button.isPlaying());
    }

    /** The shared player reports a stage to the listeners that pages have added to it. */
    @SuppressWarnings("unchecked")
    private static void playerReports(String stage) throws Exception {
        java.lang.reflect.Field listeners = StarrySky.class.getDeclaredField("playerEventListeners");
        listeners.setAccessible(true);
        Map<String, OnPlayerEventListener> added = (Map<String, OnPlayerEventListener>) listeners.get(StarrySky.with());
        for (OnPlayerEventListener l : new ArrayList<>(added.values())) {
            l.onPlaybackStageChange(new PlaybackStage(stage));
        }
        AppHost.pass(100);
    }

    /**
     * The radio screen comes back when the system re-creates it (rotation, process restore) with its
     * schedule open: the panel and the day pages are made anew from their arguments.
     */
    @Test
    public void radioScreenComesBackWhenRecreated() throws Exception {
        Activity radio = openStation();
        LiveScreens.tap(radio, "节目表");
        assertTrue(LiveScreens.shows(radio, "早高峰路况"));
        Activity again = AppHost.recreate(radio);
        AppHost.pass(2000);
        LiveScreens.tap(again.findViewById(R.id.up_arrow_pic));
        LiveScreens.tap(again, "节目表");
        assertTrue("its schedule", LiveScreens.shows(again, "早高峰路况"));
    }

    /** The station 演示交通广播 tapped on the live tab, its detail panel opened. */
    private Activity openStation() throws Exception {
        AppHost.startApp();
        LiveScreens.tap(LiveScreens.openLiveTab(), "演示交通广播 FM91.8");
        Activity radio = AppHost.nextScreen(5000);
        assertTrue(radio instanceof PlayBroadcast2Activity);
        LiveScreens.tap(radio.findViewById(R.id.up_arrow_pic));
        return radio;
    }
}

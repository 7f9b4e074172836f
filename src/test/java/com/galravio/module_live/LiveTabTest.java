package com.galravio.module_live;

import android.app.Activity;
import android.widget.TextView;

import com.galravio.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home tab "直播": the live channels it lists and the countdown of a coming live. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
public class LiveTabTest {

    @Test
    public void liveTabListsTheChannels() throws Exception {
        LiveScreens.startApp();
        Activity main = LiveScreens.openLiveTab();
        AppHost.show("live-tab", main);
        assertTrue(LiveScreens.shows(main, "演示新闻频道"));
        assertTrue(LiveScreens.shows(main, "演示交通广播 FM91.8"));
        assertTrue(LiveScreens.shows(main, "电视频道"));
    }

    @Test
    public void liveCountdownTicksTowardTheStart() throws Exception {
        LiveScreens.startApp();
        Activity main = LiveScreens.openLiveTab();
        boolean shown = LiveScreens.shows(main, "即将开始的演示活动");
        AppHost.show("live-countdown", main);
        assertTrue(shown);
        TextView seconds = main.findViewById(com.galravio.module_base.R.id.countdownSeconds);
        String before = seconds.getText().toString();
        AppHost.pass(1500);
        assertTrue(seconds.getText().toString().matches("\\d\\d"));
        assertNotEquals(before, seconds.getText().toString());
    }
}

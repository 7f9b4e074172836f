package com.fentato.module_broadcast;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.host.AppHost;
import com.galravio.module_live.LiveScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


import static org.junit.Assert.assertTrue;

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

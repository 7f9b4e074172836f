package com.fentato.module_live_event;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentato.module_live_event.view.activity.PlayLiveEventActivity;
import com.fentato.module_live_event.view.activity.TVLiveActivity;
import com.galravio.host.AppHost;
import com.galravio.module_live.LiveScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** The live rooms: the TV room from the live tab, a multi-camera live event from its route. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomsTest {

    @Test
    public void tvRoomShowsTodaysProgrammes() throws Exception {
        LiveScreens.startApp();
        LiveScreens.tap(LiveScreens.openLiveTab(), "演示新闻频道");
        Activity tv = AppHost.nextScreen(5000);
        assertTrue(tv instanceof TVLiveActivity);
        LiveScreens.tap(tv, "节目单");
        boolean shown = LiveScreens.shows(tv, "晚间新闻联播");
        AppHost.show("tv-room", tv);
        assertTrue(shown);
    }

    @Test
    public void multiCameraEventListsItsCameras() throws Exception {
        LiveScreens.startApp();
        ARouter.getInstance().build("/module_live_event/PlayLiveEventActivity")
                .withString("resourceId", "2304").withBoolean("isForFloat", false).navigation();
        Activity event = AppHost.nextScreen(5000);
        assertTrue(LiveScreens.shows(event, "舞台近景"));
        assertTrue(LiveScreens.shows(event, "多机位切换很方便"));
        AppHost.show("event-multi", event);
    }
}

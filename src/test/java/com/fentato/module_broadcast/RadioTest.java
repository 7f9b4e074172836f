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

/** Radio: the older broadcast screen opened by its route with the caller's extras. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class RadioTest {

    @Test
    public void olderBroadcastScreenShowsTheBroadcast() throws Exception {
        LiveScreens.startApp();
        ARouter.getInstance().build("/module_broadcast/PlayBroadcastActivity")
                .withString("resourceId", "2302").withInt("type", 7).navigation();
        Activity screen = AppHost.nextScreen(5000);
        assertTrue(screen instanceof PlayBroadcastActivity);
        assertTrue(LiveScreens.shows(screen, "演示交通广播直播"));
        AppHost.show("broadcast-old", screen);
    }
}

/*
 * Checks that an ARouter route opens ChannelActivity with its channel list view, once InitActivity
 * has passed to its next screen.
 */
package com.galravio.aymedia;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.host.AppHost;
import com.galravio.module_home.channel.ChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(ON)
public class RouteTest {

    @Test
    public void routedActivityOpensThroughARouterWithItsLayout() throws Exception {
        // With isFirstOpen stored as true, the agreement counts as accepted, so InitActivity goes
        // straight on to its next screen.
        AppHost.storeServerSetting("isFirstOpen", "true");
        AppHost.launch(InitActivity.class);
        AppHost.waitUntil(() -> org.robolectric.Shadows.shadowOf(AppHost.app()).peekNextStartedActivity() != null, 5000);
        // That first start is cleared, so followStarted below picks up the activity ARouter starts
        // and not InitActivity's.
        org.robolectric.Shadows.shadowOf(AppHost.app()).clearNextStartedActivities();
        android.app.Application app = AppHost.app();
        ARouter.getInstance().build("/module_home/ChannelActivity").withString("tabIndex", "0").navigation(app);
        // The wait's result is ignored; if nothing started, the instanceof check fails instead.
        AppHost.waitUntil(() -> org.robolectric.Shadows.shadowOf(AppHost.app()).peekNextStartedActivity() != null, 3000);
        Activity activity = AppHost.followStarted();
        assertTrue(activity instanceof ChannelActivity);
        assertNotNull(activity.findViewById(com.galravio.module_home.R.id.channel_rec));
    }
}

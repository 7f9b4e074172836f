/*
 * Drives the home tab "直播" through LiveScreens, with native graphics on a 400x1600 dp screen,
 * restarting the app in each test. It checks the listed channels, and that a coming live's seconds
 * counter changes within 1.5 s and stays two digits. It also checks that the first TV grid cell
 * opens TVLiveActivity2, and that the traffic camera entry opens TrafficLiveActivity when signed
 * in but asks a guest to log in.
 */
package com.galravio.module_live;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.module_live_event.view.activity.TVLiveActivity2;
import com.fentato.module_live_event.view.activity.TrafficLiveActivity;
import com.galravio.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home tab "直播": the live channels it lists, the countdown of a coming live, its TV grid and traffic camera. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
public class LiveTabTest {

    @Test
    public void liveTabListsTheChannels() throws Exception {
        AppHost.startApp();
        Activity main = LiveScreens.openLiveTab();
        AppHost.show("live-tab", main);
        assertTrue(LiveScreens.shows(main, "演示新闻频道"));
        assertTrue(LiveScreens.shows(main, "演示交通广播 FM91.8"));
        assertTrue(LiveScreens.shows(main, "电视频道"));
    }

    @Test
    public void liveCountdownTicksTowardTheStart() throws Exception {
        AppHost.startApp();
        Activity main = LiveScreens.openLiveTab();
        // The result is held until after AppHost.show, so show runs whether or not the text
        // appeared.
        boolean shown = LiveScreens.shows(main, "即将开始的演示活动");
        AppHost.show("live-countdown", main);
        assertTrue(shown);
        TextView seconds = main.findViewById(com.galravio.module_base.R.id.countdownSeconds);
        String before = seconds.getText().toString();
        AppHost.pass(1500);
        // Exactly two digits, such as "07".
        assertTrue(seconds.getText().toString().matches("\\d\\d"));
        // 1500 ms is more than a second, so a ticking counter must have changed.
        assertNotEquals(before, seconds.getText().toString());
    }

    @Test
    public void tvGridOpensTheSwipeRoom() throws Exception {
        AppHost.startApp();
        Activity main = LiveScreens.openLiveTab();
        RecyclerView grid = main.findViewById(com.galravio.module_base.R.id.component_list_grid_view);
        // Waits until the grid has laid out at least one cell before tapping the first.
        assertTrue(AppHost.waitUntil(() -> grid.getChildCount() > 0, 10000));
        LiveScreens.tap(grid.getChildAt(0));
        Activity tv = AppHost.nextScreen(5000);
        assertTrue(tv instanceof TVLiveActivity2);
        assertTrue(LiveScreens.shows(tv, "演示新闻频道"));
        AppHost.show("tv-swipe-room", tv);
    }

    @Test
    public void trafficCameraFromTheLiveTab() throws Exception {
        AppHost.startApp();
        AppHost.signIn("demo", "demo1234");
        Activity main = LiveScreens.openLiveTab();
        // Scrolls the sideways list holding that channel to position 3. A RecyclerView only
        // creates views near its visible range, so this brings the traffic entry on screen before
        // it is tapped.
        LiveScreens.scrollListOf(main, "演示音乐广播 FM97.5", 3);
        LiveScreens.tap(main, "演示路口实况");
        Activity traffic = AppHost.nextScreen(5000);
        assertTrue(traffic instanceof TrafficLiveActivity);
        assertTrue(LiveScreens.shows(traffic, "演示大道与人民路交叉口"));
        AppHost.show("traffic-room", traffic);
    }

    @Test
    public void trafficCameraAsksToLogInFirst() throws Exception {
        // No sign-in here, unlike the test above, so the same tap must lead to the login screen.
        AppHost.startApp();
        Activity main = LiveScreens.openLiveTab();
        LiveScreens.scrollListOf(main, "演示音乐广播 FM97.5", 3);
        LiveScreens.tap(main, "演示路口实况");
        assertTrue(LiveScreens.asksToLogIn());
    }
}

/*
 * Tests MainActivity's home tab on a tall 360x1800 dp screen. The home() overloads start the app,
 * optionally sign in, launch MainActivity and pass 2000 ms so the server-fed tabs load;
 * ChannelTest reuses them. tapTab sends a down/up touch pair to the DslTabLayout. Tests then check
 * that the tab strip and the ViewPager move to the same index, and that a router link opens the
 * home with no EventBus dispatch error. Further tests close the corner advert and open the search
 * and points entries.
 */
package com.galravio.module_home;

import android.app.Activity;
import android.view.View;

import com.angcyo.tablayout.DslTabLayout;
import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MainActivity's home tab (HomeFragment_Default): column tabs from the server, adverts, entries. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1800dp")
public class HomeTabTest {

    /** The app started anew, on MainActivity's home tab. */
    public static Activity home() throws Exception {
        return home(false);
    }

    public static Activity home(boolean signedIn) throws Exception {
        // Maps true to the seed account "demo" and its password, and false to a null account,
        // which the next overload treats as a guest.
        return home(signedIn ? "demo" : null, "demo1234");
    }

    /** Signed in as the given seed account (null: a guest). */
    public static Activity home(String account, String password) throws Exception {
        // The app starts before sign-in, so MainActivity is launched with the session already in
        // place.
        AppHost.startApp();
        if (account != null) {
            AppHost.signIn(account, password);
        }
        Activity main = AppHost.launch(MainActivity.class);
        // Two seconds of simulated time for the server-fed columns to arrive.
        AppHost.pass(2000);
        return main;
    }

    /** A finger's tap on the tab that shows the name (the tab strip reads touches, not clicks). */
    public static void tapTab(Activity main, String name) {
        DslTabLayout tabs = main.findViewById(R.id.fragment_home_default_tabLayout);
        View v = AppHost.findText(tabs, name);
        // Climbs to the strip's direct child, the whole tab whose bounds place the touch.
        while (v.getParent() != tabs) {
            v = (View) v.getParent();
        }
        // Centre of the tab in the strip's visible coordinates. For example, left 200, width 80
        // and scrollX 40 give x = 200 + 40 - 40 = 200.
        float x = v.getLeft() + v.getWidth() / 2f - tabs.getScrollX();
        float y = v.getTop() + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms later at the same point form a tap; the pass lets the page change
        // settle.
        tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(1500);
    }

    @Test
    public void channelsComeFromTheServerAndATapSwitchesThePage() throws Exception {
        Activity main = home();
        View tabs = main.findViewById(R.id.fragment_home_default_tabLayout);
        assertTrue(AppHost.texts(tabs).containsAll(java.util.Arrays.asList("推荐", "要闻", "视频", "图集")));
        tapTab(main, "要闻");
        // "要闻" is expected as the second tab, index 1, in both the strip and the pager.
        assertEquals(1, ((DslTabLayout) tabs).getCurrentItemIndex());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.fragment_home_default_viewPager)).getCurrentItem());
        assertNotNull(AppHost.findText(main.findViewById(R.id.fragment_home_default_viewPager), "地铁三号线东延段开始试运行"));
    }

    /** A home link ("aymedia://home?index=0&columnIndex=2") opens the home; the home takes its event without an error. */
    @Test
    public void homeLinkOpensTheHome() throws Exception {
        AppHost.startApp();
        com.galravio.module_base.Bean.column.ScriptsBean link = new com.galravio.module_base.Bean.column.ScriptsBean();
        link.setWebSrcLink(com.galravio.module_base.Api.AppConstant.RouterBaseUrl + "/home?index=0&columnIndex=2");
        com.galravio.module_base.utils.PageUtils.getInstance().toARouterActivity(AppHost.app(), link);
        Activity main = AppHost.nextScreen(3000);
        AppHost.pass(2000);
        assertTrue(AppHost.texts(main.findViewById(R.id.fragment_home_default_tabLayout)).contains("推荐"));
        // Robolectric's ShadowLog keeps the log lines. Any EventBus line starting with "Could not
        // dispatch" fails the test with that line as the message.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(item.msg, !item.msg.startsWith("Could not dispatch"));
        }
    }

    @Test
    public void cornerAdvertIsShownAndClosed() throws Exception {
        Activity main = home();
        View corner = main.findViewById(R.id.fragment_home_default_AD_TL_Layout);
        assertEquals(View.VISIBLE, corner.getVisibility());
        main.findViewById(R.id.fragment_home_default_AD_TL_Close).performClick();
        // Closing sets GONE, so the advert also frees its layout space.
        assertEquals(View.GONE, corner.getVisibility());
    }

    @Test
    public void searchEntryOpensSearch() throws Exception {
        Activity main = home();
        main.findViewById(R.id.fragment_home_default_search).performClick();
        Activity search = AppHost.nextScreen(3000);
        assertNotNull(search);
        assertEquals("SearchActivity", search.getClass().getSimpleName());
    }

    @Test
    public void pointsEntryAsksAGuestToSignIn() throws Exception {
        // home() is a guest, so the points entry is expected to lead to LoginActivity.
        Activity main = home();
        View points = main.findViewById(R.id.home_Integral_Layout);
        assertEquals(View.VISIBLE, points.getVisibility());
        points.performClick();
        Activity next = AppHost.nextScreen(3000);
        assertNotNull(next);
        assertEquals("LoginActivity", next.getClass().getSimpleName());
    }
}

/*
 * Exercises MainActivity as the app's shell. Each test starts the app through Phone and opens
 * MainActivity, which waits until the server's two bottom tabs are shown. The test then checks one
 * behaviour: tab switching, the start record on the server, the double back press, the clipboard
 * invitation, a deep link or an offline start. The @After hook destroys every MainActivity opened
 * and stops the server, so each test begins as a new process. Touches are built by tap, and exits
 * are caught by ExitGuard so the JVM keeps running.
 */
package com.galravio.aymedia;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galravio.host.AppHost;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_mine.MineFragment;
import com.galravio.module_news.PlayNewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MainActivity's shell: tabs, start-up calls, back key, deep links and the offline start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainShellTest {

    @After
    public void closeApp() throws Exception {
        Phone.closeAll();
    }

    private static MainActivity main() {
        return Phone.openMain();
    }

    /**
     * Returns the first visible fragment in main_fragment_layout, or null. Callers call getClass
     * on the result directly, so a missing fragment fails as a NullPointerException.
     */
    private static Fragment shownFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_fragment_layout && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void tap(ViewGroup parent, View child) {
        // Aims at the child's centre in the parent's coordinates: a child at left 200 with width
        // 200 is hit at x 300.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, and the up's event time is 50 ms later, so the pair
        // reads as one short tap rather than a long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(500);
    }

    @Test
    public void bottomTabsSwitchFragments() throws Exception {
        Phone.startApp();
        MainActivity main = main();
        ViewGroup tabs = main.findViewById(R.id.main_bottomTab5);
        assertNotNull(AppHost.findText(tabs, "首页"));
        assertNotNull(AppHost.findText(tabs, "我的"));
        // The home fragment is matched by its simple class name, so renaming that class breaks
        // this check.
        assertEquals("HomeFragment_Default", shownFragment(main).getClass().getSimpleName());
        // Child 1 is the second tab; tapping it should show MineFragment, and tapping child 0
        // brings the home fragment back.
        tap(tabs, tabs.getChildAt(1));
        assertTrue(shownFragment(main) instanceof MineFragment);
        tap(tabs, tabs.getChildAt(0));
        assertEquals("HomeFragment_Default", shownFragment(main).getClass().getSimpleName());
    }

    @Test
    public void startIsCountedAndNoRootWarningOnThisPhone() throws Exception {
        Phone.startApp();
        main();
        assertTrue(AppHost.waitUntil(() -> {
            // The lambda passed to waitUntil cannot throw a checked exception, so a failure
            // reading the store is rethrown as AssertionError. Exactly one start record is
            // expected.
            try {
                return AppHost.server().store().col("appStatistics").where("type", "start").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000));
        // Passes when no dialog was shown, or when the latest dialog lacks the warning text.
        assertTrue(AppHost.latestDialog() == null
                || AppHost.findText(AppHost.latestDialog().getWindow().getDecorView(), "安全警告") == null);
    }

    @Test
    public void doubleBackExits() throws Exception {
        Phone.startApp();
        MainActivity main = main();
        // The first back press must not exit, so ExitGuard returns null for it, and the press
        // shows the toast checked below.
        Integer first = ExitGuard.exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(first);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The second press calls System.exit, which ExitGuard turns into the returned status 0
        // instead of ending the test JVM.
        Integer second = ExitGuard.exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Integer.valueOf(0), second);
    }

    @Test
    public void invitationCodeFromClipboardIsBound() throws Exception {
        Phone.startApp();
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before main(), so it is on the clipboard when MainActivity starts. The
        // code inside the wrapped JSON should land in the saved InvitationCode, and the server
        // should record the inviter.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite",
                "YQXZ|{\"appName\":\"融媒体\",\"Invitation\":\"DEMO1001\"}|YQXZ"));
        main();
        assertTrue(AppHost.waitUntil(() -> "DEMO1001".equals(BaseApp.AppSp.getString("InvitationCode", "")), 5000));
        assertEquals("1001", AppHost.server().store().col("inviteDevices").all().get(0).get("inviterId").getAsString());
    }

    @Test
    public void deepLinkOpensItsPage() throws Exception {
        Phone.startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aymedia://newsDetail?webPubId=3201"));
        // The link's target is set to InitActivity explicitly. The test expects InitActivity to
        // forward to PlayNewsActivity with webPubId taken from the link's query.
        link.setClass(AppHost.app(), InitActivity.class);
        AppHost.launch(link, InitActivity.class);
        Activity page = AppHost.nextScreen(10000);
        assertTrue(String.valueOf(page), page instanceof PlayNewsActivity);
        assertEquals("3201", page.getIntent().getStringExtra("webPubId"));
    }

    @Test
    public void cachedAnswersServeTheTabsWhenTheNetworkFails() throws Exception {
        Phone.startApp();
        main();
        // The first run lets MainActivity fetch and keep its answers; closeAll ends that run, and
        // the stop makes sure the server is down for the second.
        Phone.closeAll();
        AppHost.server().stop();
        // openMain itself asserts that two tabs appear, so this run passes only if the tabs come
        // from what the first run kept.
        MainActivity offline = main();
        assertNotNull(AppHost.findText(offline.findViewById(R.id.main_bottomTab5), "我的"));
    }
}

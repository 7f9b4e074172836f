package com.galravio.module_live;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the live tests do as a user: open the home tab "直播", tap what a screen shows. */
public final class LiveScreens {

    private LiveScreens() {
    }

    /** MainActivity with its home tab "直播" tapped and its components loaded. */
    public static Activity openLiveTab() throws Exception {
        Activity main = AppHost.launch(MainActivity.class);
        AppHost.pass(2000);
        tap(main, "直播");
        assertTrue("live tab loaded", AppHost.waitUntil(() -> find(main, "直播频道") != null, 10000));
        return main;
    }

    public static View find(Activity a, String text) {
        return AppHost.findText(a.getWindow().getDecorView(), text);
    }

    /** Waits for the text on the screen, then taps it. */
    public static void tap(Activity a, String text) {
        AppHost.waitUntil(() -> find(a, text) != null, 10000);
        tap(find(a, text));
    }

    /** Taps a view as a finger would: its clickable ancestor is clicked, else a touch at its centre. */
    public static void tap(View v) {
        assertNotNull("view to tap", v);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                c.performClick();
                AppHost.pass(300);
                return;
            }
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(300);
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(Activity a, String text) {
        return AppHost.waitUntil(() -> find(a, text) != null, 10000);
    }

    /** Scrolls the list that shows the text (a sideways list, say) to the item at position. */
    public static void scrollListOf(Activity a, String text, int position) {
        assertTrue(shows(a, text));
        View v = find(a, text);
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(position);
        AppHost.pass(500);
    }

    /** Whether the app asked for its login screen. */
    public static boolean asksToLogIn() {
        return AppHost.waitUntil(() -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(AppHost.app()).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(com.galravio.module_login.LoginActivity.class.getName());
        }, 5000);
    }
}

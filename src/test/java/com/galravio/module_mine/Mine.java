package com.galravio.module_mine;

import android.app.Activity;
import android.view.View;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

/** The way into the mine tab: MainActivity as the splash opens it, then its 我的 tab tapped. */
public final class Mine {

    private static ActivityController<MainActivity> main;

    private Mine() {
    }

    /** The app started, signed in as demo (unless null), MainActivity shown on its 我的 tab. */
    public static MainActivity tab(String account, String password) throws Exception {
        close();
        AppHost.startApp();
        if (account != null) {
            AppHost.signIn(account, password);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.pass(1500);
        View tab = AppHost.findText(main.get().findViewById(com.galravio.aymedia.R.id.main_bottomTab5), "我的");
        assertNotNull("我的 tab", tab);
        while (!(tab.getParent() instanceof com.angcyo.tablayout.DslTabLayout)) {
            tab = (View) tab.getParent();
        }
        touch((View) tab.getParent(), tab.getLeft() + tab.getWidth() / 2f, tab.getTop() + tab.getHeight() / 2f);
        AppHost.pass(1500);
        return main.get();
    }

    public static MainActivity tab() throws Exception {
        return tab("demo", "demo1234");
    }

    /** A finger's tap at (x, y) of the view (the tab bar selects on touch, not on click). */
    public static void touch(View v, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the view (waiting out the app's fast-click guard) and starts the screen it asks for. */
    public static Activity tap(Activity on, int id) throws Exception {
        AppHost.pass(1100);
        on.findViewById(id).performClick();
        return AppHost.nextScreen(10000);
    }

    /** Taps the row or grid item showing the text (the view that listens for it). */
    public static Activity item(Activity on, String text) throws Exception {
        AppHost.pass(1100);
        View v = AppHost.findText(on.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        return AppHost.nextScreen(10000);
    }

    /** Opens a route as its caller does (extras as name, value pairs) and starts its screen. */
    public static Activity route(String path, String... extras) throws Exception {
        com.alibaba.android.arouter.facade.Postcard p = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            p.withString(extras[i], extras[i + 1]);
        }
        p.navigation();
        return AppHost.nextScreen(10000);
    }

    /** Taps the entry showing exactly the text in the latest dialog (the last one: a title may repeat it). */
    public static void choose(String text) {
        AppHost.pass(300);
        View v = exactly(AppHost.latestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        AppHost.pass(500);
    }

    private static View exactly(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = exactly(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the screen shows the text, waiting for the server's answer. */
    public static boolean shows(Activity a, String text) {
        return AppHost.waitUntil(() -> AppHost.findText(a.getWindow().getDecorView(), text) != null, 10000);
    }

    /** What MainActivity shows now. */
    public static View screen() {
        return main.get().getWindow().getDecorView();
    }

    /** Ends the last MainActivity as the system would (it clears the tab cache on destroy). */
    public static void close() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }
}

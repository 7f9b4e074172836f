package com.galravio.module_mine;

import android.app.Activity;
import android.view.View;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

/** Part D's way in: MainActivity as the splash opens it, then its 我的 tab tapped. */
public final class Mine {

    private static ActivityController<MainActivity> main;

    private Mine() {
    }

    /** The app started, signed in as demo (unless null), MainActivity shown on its 我的 tab. */
    public static MainActivity tab(String account, String password) throws Exception {
        close();
        freshRouter();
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
    static void touch(View v, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the view (waiting out the app's fast-click guard) and starts the screen it asks for. */
    public static Activity tap(Activity on, int id) throws Exception {
        AppHost.pass(1100);
        on.findViewById(id).performClick();
        return AppHost.nextScreen(5000);
    }

    /**
     * ARouter keeps the Application of its first init in static state, so a later test's app would
     * start its screens through the previous test's context; ended here (debug mode allows it) so
     * that the new MyApp's init takes hold, as a fresh process would. (A phone has one Application
     * per process; a JVM running several tests has one per test.)
     */
    static void freshRouter() throws Exception {
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        } catch (RuntimeException notYetInitialised) {
            // first app of this JVM
        }
        // likewise UserStatusUtils copies the first app's user preferences once
        java.lang.reflect.Field f = com.galravio.module_base.utils.UserStatusUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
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

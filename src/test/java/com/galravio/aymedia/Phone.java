package com.galravio.aymedia;

import android.view.ViewGroup;

import com.galravio.host.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** One run of the app per test, as a new process on a phone: MainActivity is destroyed when the test ends. */
final class Phone {

    private static final List<ActivityController<MainActivity>> open = new ArrayList<>();

    private Phone() {
    }

    static void startApp(String... settings) throws Exception {
        AppHost.startApp(settings);
    }

    /** Opens MainActivity and waits for the server's bottom tabs. */
    static MainActivity openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        open.add(c);
        MainActivity main = c.get();
        ViewGroup tabs = main.findViewById(R.id.main_bottomTab5);
        assertTrue("bottom tabs shown", AppHost.waitUntil(() -> tabs.getChildCount() == 2, 10000));
        AppHost.pass(1000);
        return main;
    }

    /** Ends the run: MainActivity destroyed, and the server's address freed for other sandboxes. */
    static void closeAll() throws Exception {
        for (ActivityController<MainActivity> c : open) {
            c.pause().stop().destroy();
        }
        open.clear();
        AppHost.server().stop();
    }
}

package com.galravio.aymedia;

import android.app.Activity;
import android.app.Dialog;

import com.galravio.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app as a user starts it (README: the start command), under Robolectric as its host, against
 * the stand-in server: first launch, the agreement accepted, the splash, then MainActivity's tabs.
 * Each screen passed is printed (class and texts) and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.storeServerSetting();
        System.out.println("stand-in server at " + AppHost.server().baseUrl());

        Activity init = AppHost.launch(InitActivity.class);
        assertTrue("agreement shown", AppHost.waitUntil(() -> AppHost.latestDialog() != null
                && AppHost.latestDialog().isShowing(), 10000));
        Dialog agreement = AppHost.latestDialog();
        AppHost.show("01-agreement", agreement, agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_yes).performClick();

        Activity splash = AppHost.nextScreen(10000);
        assertNotNull("splash started", splash);
        AppHost.show("02-" + splash.getClass().getSimpleName(), splash);

        Activity main = AppHost.nextScreen(15000);
        assertNotNull("main screen started", main);
        AppHost.pass(3000);
        AppHost.show("03-" + main.getClass().getSimpleName(), main);
    }
}

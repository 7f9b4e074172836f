/*
 * Tests the splash screen StartActivity. Each test starts the app, waits until the server's advert
 * is in the LitePal cache, launches the splash and follows the activities it starts. next pops
 * started intents in order, so a test can see MainActivity first and the advert's web page after
 * it. The last test seeds home-banner settings instead and checks the intro screen between the
 * splash and MainActivity.
 */
package com.galravio.aymedia;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash with the server's advert (seeded: 5 s, linking to an H5 page), and the intro. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashTest {

    @After
    public void closeApp() throws Exception {
        Phone.closeAll();
    }

    private static StartActivity splashWithAdvert() throws Exception {
        Phone.startApp();
        // The splash reads the advert from this cache, so launching before the row exists would
        // show no advert.
        assertTrue("advert cached", AppHost.waitUntil(() -> !LitePal.findAll(ADCacheTable.class).isEmpty(), 10000));
        return AppHost.launch(StartActivity.class);
    }

    private static String label(Activity splash) {
        // trim drops padding around the label, while the inner spaces stay, as in the expected "5
        // | 跳过".
        return ((TextView) splash.findViewById(R.id.start_count)).getText().toString().trim();
    }

    /**
     * Waits up to ms for a start, then pops it, so the next call sees the following start. It
     * gives null when nothing started in time.
     */
    private static Intent next(long ms) {
        AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, ms);
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void advertCountsDownToMain() throws Exception {
        StartActivity splash = splashWithAdvert();
        assertEquals("5  | 跳过", label(splash));
        // After 1500 ms, the seeded 5-second countdown should read 4.
        AppHost.pass(1500);
        assertEquals("4  | 跳过", label(splash));
        // The rest of the countdown runs out within 9000 ms, after which MainActivity is started
        // and the splash finishes itself.
        assertEquals(MainActivity.class.getName(), next(9000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipGoesToMainAtOnce() throws Exception {
        StartActivity splash = splashWithAdvert();
        // The countdown label doubles as the skip button.
        splash.findViewById(R.id.start_count).performClick();
        assertEquals(MainActivity.class.getName(), next(1000).getComponent().getClassName());
    }

    @Test
    public void tappingTheAdvertOpensItsLinkOverMain() throws Exception {
        StartActivity splash = splashWithAdvert();
        splash.findViewById(R.id.start_img).performClick();
        // MainActivity is started first and the web page second, so the page opens over main. Its
        // webUrl is the server base plus the advert's path.
        assertEquals(MainActivity.class.getName(), next(1000).getComponent().getClassName());
        Intent web = next(5000);
        assertEquals("com.galravio.module_base.view.activity.WebActivity", web.getComponent().getClassName());
        assertEquals(AppHost.server().baseUrl() + "/h5/page/welcome", web.getStringExtra("webUrl"));
    }

    @Test
    public void advertTappedAtTheLastSecondStillGoesToMain() throws Exception {
        StartActivity splash = splashWithAdvert();
        // The trailing space limits the match to the countdown's 1. The tap then comes at the last
        // second, which must still lead to main.
        assertTrue(AppHost.waitUntil(() -> label(splash).startsWith("1 "), 9000));
        splash.findViewById(R.id.start_img).performClick();
        Intent main = next(3000);
        assertNotNull("went on to main", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void immersiveIntroShowsWhenTheHomeBannerIsSet() throws Exception {
        // Settings go as key, value pairs. The banner JSON nests webColConf as an escaped string
        // and lists one article, whose title the intro shows.
        Phone.startApp("homeShowMlBanner", "true", "immerseBannerData",
                "{\"webColId\":\"10\",\"webColStyle\":10003,\"webColConf\":\"{\\\"themeColor\\\":\\\"#BE1928\\\",\\\"isImmerse\\\":\\\"1\\\"}\","
                        + "\"webPublishAppEntities\":[{\"webPubId\":\"3201\",\"webSrcType\":1,\"webConePath\":\"101\","
                        + "\"webSrcTitle\":\"市民广场完成改造 周末向公众开放\"}]}");
        AppHost.launch(StartActivity.class).findViewById(R.id.start_count).performClick();
        Activity intro = AppHost.nextScreen(2000);
        assertTrue(String.valueOf(intro), intro instanceof ML_StartActivity);
        AppHost.show("intro", intro);
        // Only the first part of the seeded title is looked for.
        assertNotNull(AppHost.findText(intro.getWindow().getDecorView(), "市民广场完成改造"));
        intro.findViewById(R.id.ML_Start_go).performClick();
        assertEquals(MainActivity.class.getName(), next(1000).getComponent().getClassName());
    }
}

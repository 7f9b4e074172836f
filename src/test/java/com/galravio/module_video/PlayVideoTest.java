/*
 * Robolectric tests of the video article screen, PlayVideoActivity, reached from the home tab and
 * from an account's page, and of a cached video ad shown before the video. Screens are opened and
 * tapped through helpers from other modules' tests (PlayNewsTest, SubscriptionsTest, HomeTabTest,
 * Steps). Outcomes are checked on the test server's state: like and follow counts, read through
 * AppHost.server(). They are also checked on what the views show. Waits use AppHost.waitUntil or
 * AppHost.pass, because the requests and the ad countdown finish later than the taps that start
 * them.
 */
package com.galravio.module_video;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_home.HomeTabTest;
import com.galravio.module_net_ask_politics.Steps;
import com.galravio.module_news.PlayNewsTest;
import com.galravio.module_pae_number.SubscriptionsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Toggles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video article (PlayVideoActivity) from the home tab; the player is a stand-in that plays nothing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
public class PlayVideoTest {

    @Test
    public void videoOpensWithItsTitleAndALikeIsCounted() throws Exception {
        Activity video = PlayNewsTest.open("航拍：春日里的城市绿道", true);
        assertTrue(video instanceof PlayVideoActivity);
        assertNotNull(AppHost.findText(video.getWindow().getDecorView(), "航拍：春日里的城市绿道"));
        assertTrue(Steps.shows(video.getWindow().getDecorView(), "演示融媒"));
        // Here the follow icon must stay hidden. In the account video of the next test it has to
        // appear.
        assertFalse(video.findViewById(R.id.playVideo_attention).isShown());
        video.findViewById(R.id.playVideo_Zan).performClick();
        // Lets the like request reach the server before the count is read.
        AppHost.pass(1500);
        // Exactly one LIKE toggle for item 3302. A second counted toggle from the one click would
        // fail this.
        assertEquals(1, AppHost.server().toggles().count(Toggles.LIKE, "3302"));
    }

    @Test
    public void anAccountsVideoShowsItsTitleAndItsFollowButtonFollows() throws Exception {
        Steps.tap(SubscriptionsTest.home(true), "人气榜");
        Activity rank = AppHost.nextScreen(3000);
        // Lets the rank screen settle before its row is tapped.
        AppHost.pass(1100);
        Steps.tap(rank.getWindow().getDecorView(), "生活百事通");
        Activity account = AppHost.nextScreen(3000);
        assertTrue(Steps.shows(account.getWindow().getDecorView(), "一分钟学会辨别过期食品"));
        Steps.tapRow(account.getWindow().getDecorView(), "一分钟学会辨别过期食品");
        Activity video = AppHost.nextScreen(3000);
        assertTrue(video instanceof PlayVideoActivity);
        View screen = video.getWindow().getDecorView();
        assertTrue(Steps.shows(screen, "一分钟学会辨别过期食品"));
        assertTrue(Steps.shows(screen, "生活百事通"));
        ImageView follow = video.findViewById(R.id.playVideo_attention);
        // The follow icon is not asserted at once but waited for. It may become visible only after
        // the screen has loaded the account.
        assertTrue(AppHost.waitUntil(follow::isShown, 5000));
        Steps.fingerTap(video, follow);
        // Following is checked on the server for account 4202, not only on the icon.
        assertTrue(AppHost.waitUntil(() -> SubscriptionsTest.following("4202"), 5000));
        // After following, the icon's drawable must have been created from
        // R.mipmap.is_subscription. The drawable is read through Robolectric's shadow.
        assertTrue(AppHost.waitUntil(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.is_subscription, 5000));
        // A second tap on the same icon must undo the follow on the server.
        Steps.fingerTap(video, follow);
        assertTrue(AppHost.waitUntil(() -> !SubscriptionsTest.following("4202"), 5000));
    }

    /**
     * A cached video ad whose clip is on the server (a 1 s clip that takes 2 s to fetch) before a
     * 3 s ad: the clip is not fetched on the page's UI thread, and since it is shorter than the ad,
     * the countdown still ends the ad and the page goes on to its video.
     */
    @Test
    public void aVideoAdsClipIsFetchedOffThePageAndTheCountdownEndsTheAd() throws Exception {
        // The ad is stored after the home tab is open, and before the article is tapped, so the
        // video page finds it in the cache when it opens.
        Activity main = HomeTabTest.home("reader", "reader123");
        String clip = AppHost.server().baseUrl() + "/web-manager/file/manager/redirect/101/1/ad.mp4";
        ADCacheTable ad = new ADCacheTable();
        ad.setWebAdvertArea(2);
        ad.setWebAdvertType(3);
        ad.setWebAdvertPath(clip);
        // A 3 s ad, as the method comment states. It is longer than the 1 s clip set below, so
        // only the countdown can end it.
        ad.setWebAdvertDuration(3);
        ad.setBaseUrl(BaseApp.baseUrl);
        // save() reports success as a boolean. A failed save would leave the page with no cached
        // ad, so the test stops here instead.
        assertTrue(ad.save());
        // A copy-on-write list, because the provider may add from a worker thread while the test
        // thread reads the list.
        List<Thread> fetchedOn = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Only the ad clip's source is described. Every other source gets null from this
            // provider.
            if (!source.equals(DataSource.toDataSource(clip))) {
                return null;
            }
            fetchedOn.add(Thread.currentThread());
            // Robolectric's MediaInfo takes the clip's duration and then its preparation delay, in
            // ms. That gives the 1 s clip that takes 2 s to fetch.
            return new ShadowMediaPlayer.MediaInfo(1000, 2000);
        });
        PlayNewsTest.tapRow(main.findViewById(com.galravio.module_home.R.id.fragment_home_default_viewPager), "航拍：春日里的城市绿道");
        Activity video = AppHost.nextScreen(5000);
        assertTrue(video instanceof PlayVideoActivity);
        View adLayer = video.findViewById(R.id.playVideo_AD_Video_Layout);
        assertTrue("ad shown", AppHost.waitUntil(() -> adLayer.getVisibility() == View.VISIBLE, 5000));
        // Waits until the clip has been requested at least once. Without that, the thread check
        // below would pass on an empty list.
        assertTrue(AppHost.waitUntil(() -> !fetchedOn.isEmpty(), 5000));
        // The clip must not be fetched on the main looper's thread, which is the page's UI thread.
        assertFalse("clip fetched on the UI thread", fetchedOn.contains(android.os.Looper.getMainLooper().getThread()));
        // The ad layer going GONE shows that the countdown ended the ad, even though the clip is
        // shorter. The longer wait covers the 2 s fetch plus the 3 s ad.
        assertTrue("ad ended", AppHost.waitUntil(() -> adLayer.getVisibility() == View.GONE, 10000));
    }
}

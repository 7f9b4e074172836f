/*
 * Checks the subscription-account screens against the server. home starts the app, signs in as
 * demo if asked, selects the 订阅号 channel and returns the view of its
 * SubscriptionNum_High_Fragment. Each test then taps a text or opens a screen by item or route,
 * takes it with nextScreen, and waits for seeded texts with Steps.shows. Follow and unfollow are
 * checked through following, on the server's subscribe toggle rather than on screen.
 */
package com.galravio.module_pae_number;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.host.AppHost;
import com.galravio.module_net_ask_politics.Steps;
import com.galravio.module_pae_number.view.activity.SubscriptionNumActivity;
import com.galravio.module_pae_number.view.activity.SubscriptionNumInfoActivity;
import com.galravio.module_pae_number.view.activity.SubscriptionNumMoreActivity;
import com.galravio.module_pae_number.view.activity.high.SubHighMyRecommendActivity;
import com.galravio.module_pae_number.view.activity.high.SubHighMySubscribeActivity;
import com.galravio.module_pae_number.view.activity.high.SubscriptionHighPopularityActivity;
import com.galravio.module_pae_number.view.activity.high.SubscriptionHigh_HotList_Activity;
import com.galravio.module_pae_number.view.fragment.high.SubscriptionNum_High_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Subscription accounts (订阅号) from the home channel 订阅号 and the 推荐 channel's link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SubscriptionsTest {

    /**
     * Returns the fragment's view, so later searches stay inside the channel's fragment rather
     * than the whole window.
     */
    public static View home(boolean signedIn) throws Exception {
        Steps.start();
        if (signedIn) {
            AppHost.signIn("demo", "demo1234");
        }
        return Steps.fragment(Steps.channel(Steps.main(), "订阅号"), SubscriptionNum_High_Fragment.class).getView();
    }

    static View screen(Activity a) {
        // The decor view is the root of the activity's window, so every view of the screen lies
        // under it.
        return a.getWindow().getDecorView();
    }

    @Test
    public void homeShowsRecommendedArticles() throws Exception {
        View home = home(false);
        // shows waits up to 5 s for each text, since the channel's lists fill after it is
        // selected.
        assertTrue(Steps.shows(home, "春运首日全市道路交通运行平稳"));
        assertTrue(Steps.shows(home, "人气榜"));
    }

    @Test
    public void homeAsAPageFromTheRecommendChannelLink() throws Exception {
        Steps.start();
        // Item 4791, opened the way a tap opens it, must give the same home as a standalone
        // SubscriptionNumActivity page.
        Activity page = Steps.openItem(Steps.main(), "4791");
        assertTrue(page instanceof SubscriptionNumActivity);
        assertTrue(Steps.shows(screen(page), "热文榜"));
    }

    @Test
    public void popularityRankingOpensAnAccountsPage() throws Exception {
        Steps.tap(home(false), "人气榜");
        Activity rank = AppHost.nextScreen(3000);
        assertTrue(rank instanceof SubscriptionHighPopularityActivity);
        assertTrue(Steps.shows(screen(rank), "生活百事通"));
        AppHost.pass(1100);
        // Steps.tap climbs from the name to its first clickable ancestor, so the row's own click
        // opens the account's page.
        Steps.tap(screen(rank), "生活百事通");
        Activity info = AppHost.nextScreen(3000);
        assertTrue(info instanceof SubscriptionNumInfoActivity);
        assertTrue(Steps.shows(screen(info), "粉丝"));
    }

    @Test
    public void monthlyHotArticles() throws Exception {
        Steps.tap(home(false), "热文榜");
        Activity hot = AppHost.nextScreen(3000);
        assertTrue(hot instanceof SubscriptionHigh_HotList_Activity);
        assertTrue(Steps.shows(screen(hot), "市政府召开2026年第一次常务会议"));
    }

    @Test
    public void allAccountsByCategory() throws Exception {
        Steps.start();
        // Reached by its ARouter path rather than by a tap, with MainActivity as the context the
        // navigation starts from.
        ARouter.getInstance().build("/module_pae_number/SubscriptionNumMoreActivity").navigation(Steps.main());
        Activity more = AppHost.nextScreen(3000);
        assertTrue(more instanceof SubscriptionNumMoreActivity);
        assertTrue(Steps.shows(screen(more), "城市资讯"));
    }

    @Test
    public void myFollowedAccounts() throws Exception {
        // Signed in, since the followed list is demo's.
        Steps.tap(home(true), "我的关注");
        Activity mine = AppHost.nextScreen(3000);
        assertTrue(mine instanceof SubHighMySubscribeActivity);
        assertTrue(Steps.shows(screen(mine), "交通广播"));
    }

    @Test
    public void followAndUnfollowFromARow() throws Exception {
        Steps.tap(home(true), "号列表");
        Activity list = AppHost.nextScreen(3000);
        assertTrue(list instanceof SubHighMyRecommendActivity);
        assertTrue(Steps.shows(screen(list), "社区之声"));
        // inRow climbs from the account's name until an ancestor holds item_A_R_R_Recommend,
        // giving that row's button and not another row's.
        Steps.inRow(screen(list), "社区之声", R.id.item_A_R_R_Recommend).performClick();
        // The follow is checked where it is stored; waitUntil polls the toggle for up to 5 s after
        // the click.
        assertTrue(AppHost.waitUntil(() -> following("4205"), 5000));
        // The same button, found again from the name, is clicked a second time and must clear the
        // toggle.
        Steps.inRow(screen(list), "社区之声", R.id.item_A_R_R_Recommend).performClick();
        assertTrue(AppHost.waitUntil(() -> !following("4205"), 5000));
    }

    @Test
    public void signingInShowsEachBannerSlideOnce() throws Exception {
        // The banner's real count is taken as a guest first, once it is above zero.
        com.youth.banner.Banner banner = home(false).findViewById(R.id.subscription_high_banner);
        assertTrue(AppHost.waitUntil(() -> banner.getRealCount() > 0, 5000));
        int slides = banner.getRealCount();
        // Signing in while the screen is shown must leave the count equal. For example, 3 slides
        // before and 3 after, not 6 from the slides being added again.
        AppHost.signIn("demo", "demo1234");
        AppHost.pass(1500);
        assertEquals(slides, banner.getRealCount());
    }

    /**
     * Turns any exception from the server into an unchecked one, so callers such as the waitUntil
     * lambdas above need no handler.
     */
    public static boolean following(String account) {
        try {
            return AppHost.server().toggles().isOn("subscribe", "1001", account);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Tests module_fact's centre-tab container fragments and two signed-in screens. container builds a
 * container by ARouter path, passes three titles paired by index with three page routes, and shows
 * it in MainActivity's fragment slot. The other tests sign in and open a screen by route. After a
 * delete or an unfollow they wait for the server's stored posts or follow toggles to change.
 */
package com.galravio.module_fact;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.aymedia.MainActivity;
import com.galravio.aymedia.utils.App_Main_FragmentFactory;
import com.galravio.host.AppHost;
import com.galravio.module_net_ask_politics.Steps;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The centre tab containers, my own posts and the users I follow. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CentreAndFollowsTest {

    /**
     * The container as App_Main_FragmentFactory.getFactFragment builds it (with every module
     * permission on), shown as MainActivity shows a bottom tab's page.
     */
    static View container(String path) throws Exception {
        Steps.start();
        MainActivity main = Steps.main();
        // titlesList and pagePathList run in parallel: 订阅号, 问政 and 服务 match the three routes in
        // this order.
        Fragment centre = (Fragment) ARouter.getInstance().build(path)
                .withStringArrayList("titlesList", new ArrayList<>(Arrays.asList("订阅号", "问政", "服务")))
                .withStringArrayList("pagePathList", new ArrayList<>(Arrays.asList(
                        "/module_pae_number/SubscriptionNum_High_Fragment",
                        "/module_net_ask_politics/NetAskPolitics_High_Fragment",
                        "/module_service/ServiceFragmentDefault")))
                .navigation();
        // The fragment goes into main_fragment_layout of the activity from Steps.main and is given
        // time before its view is read. getView is null if the view was never created.
        App_Main_FragmentFactory.switchPager(centre, com.galravio.aymedia.R.id.main_fragment_layout, main.getSupportFragmentManager());
        AppHost.pass(2000);
        return centre.getView();
    }

    @Test
    public void centreTabsBuiltFromTheModuleSettings() throws Exception {
        View centre = container("/module_fact/CentreFragment");
        assertTrue(Steps.shows(centre, "人气榜"));
        // 人气榜 shows on the first page. Tapping the 问政 title must then show text from the second
        // route's page.
        Steps.tapTab(AppHost.findText(centre, "问政"));
        assertTrue(Steps.shows(centre, "建议在社区增设快递柜"));
    }

    @Test
    public void olderCentreTabs() throws Exception {
        View centre = container("/module_fact/FactFragment");
        assertTrue(Steps.shows(centre, "人气榜"));
        // The older container must show the first page's content and also list the 服务 title.
        assertNotNull(AppHost.findText(centre, "服务"));
    }

    /**
     * The mine tab opens this page by its route only in the basis build (AppResource FactVersion
     * 111); this build's FactVersion 222 opens module_mine's MyFactDataActivity instead.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    public void myPostsSwipeToDelete() throws Exception {
        Steps.start();
        AppHost.signIn("demo", "demo1234");
        // Opens the basis screen directly by its route, with MainActivity as the navigation
        // context. The next started screen must be MyFactDataBasisActivity.
        ARouter.getInstance().build("/module_fact/MyFactDataBasisActivity").navigation(Steps.main());
        Activity mine = AppHost.nextScreen(3000);
        assertTrue(mine instanceof MyFactDataBasisActivity);
        assertTrue(Steps.shows(mine.getWindow().getDecorView(), "老街的豆腐脑"));
        SwipeRecyclerView list = mine.findViewById(R.id.myFactBasis_rec);
        View row = AppHost.findText(list, "老街的豆腐脑");
        // Climbs to the list's direct child so getChildAdapterPosition receives a row, not an
        // inner view. That row's right swipe menu is opened before 删除 is tapped.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.smoothOpenRightMenu(list.getChildAdapterPosition(row));
        AppHost.pass(500);
        Steps.tap(row, "删除");
        Dialog confirm = AppHost.latestDialog();
        Steps.tapButton(confirm.getWindow().getDecorView(), "确定");
        // Post 4505 must be gone from the server's posts within 5000 ms after 确定 is tapped.
        assertTrue(AppHost.waitUntil(() -> PostsTest.facts("webPersonalnewsId", "4505").isEmpty(), 5000));
    }

    @Test
    public void usersIFollowAndUnfollow() throws Exception {
        Steps.start();
        AppHost.signIn("demo", "demo1234");
        ARouter.getInstance().build("/module_fact/FollowersListActivity").navigation(Steps.main());
        Activity follows = AppHost.nextScreen(3000);
        assertTrue(follows instanceof FollowersListActivity);
        assertTrue(Steps.shows(follows.getWindow().getDecorView(), "读者小王"));
        Steps.inRow(follows.getWindow().getDecorView(), "读者小王", R.id.followers_rec_attention_btn).performClick();
        // The row's attention button must turn the follow toggle for user 1002 off within 5000 ms.
        assertTrue(AppHost.waitUntil(() -> !following("1002"), 5000));
    }

    @Test
    public void usersIFollowShowTheirSignature() throws Exception {
        Steps.start();
        AppHost.signIn("demo", "demo1234");
        ARouter.getInstance().build("/module_fact/FollowersListActivity").navigation(Steps.main());
        Activity follows = AppHost.nextScreen(3000);
        assertTrue(Steps.shows(follows.getWindow().getDecorView(), "读者小王"));
        // Besides the name, a followed user's row must also show their signature text.
        assertTrue(Steps.shows(follows.getWindow().getDecorView(), "每天读新闻"));
    }

    static boolean following(String user) {
        try {
            // Reads the follow toggle from 1001 to user. Any exception from the lookup is rethrown
            // as IllegalStateException, so the method declares none and can sit in the waitUntil
            // condition.
            return AppHost.server().toggles().isOn("follow", "1001", user);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

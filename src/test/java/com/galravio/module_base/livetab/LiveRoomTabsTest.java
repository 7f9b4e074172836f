/*
 * Opens the live room through ARouter with id and roomId 2501, either signed in or as a guest, and
 * reaches each tab by paging the ViewPager2. Tabs are found by fragment class. The pager only
 * makes fragments for pages it has shown, so tab() moves page by page until a fragment of that
 * class has a view. Tests then wait for seeded texts, send a comment and read it back from
 * AppHost.server()'s store, or follow the screen the app opens next. The shop test reaches into
 * the web page's JavaScript bridge by reflection.
 */
package com.galravio.module_base.livetab;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.host.AppHost;
import com.galravio.module_base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The activity live room (route with the id and room its caller sends) and its tabs over the stand-in's socket. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LiveRoomTabsTest {

    private FragmentActivity openRoom(boolean signedIn) throws Exception {
        // ViewsTest.startApp also points ARouter's context and the UserStatusUtils singleton at
        // this test's Application. Without that, a sign-in or navigation would use the first
        // test's one.
        com.galravio.module_base.view.ViewsTest.startApp();
        if (signedIn) {
            AppHost.signIn("demo", "demo1234");
        }
        // Navigating with the Application context starts the activity as a new screen, which
        // nextScreen then picks up.
        ARouter.getInstance().build("/module_live_event/ActiveLiveActivity")
                .withString("id", "2501").withString("roomId", "2501").navigation(AppHost.app());
        // Waits up to 5000 ms for the room. The cast relies on the room being a FragmentActivity,
        // because tab() reads its fragment manager.
        return (FragmentActivity) AppHost.nextScreen(5000);
    }

    /** Shows each tab of the pager in turn and returns the fragment of the given class. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(FragmentActivity room, Class<T> cls) {
        // The pager's id comes from the live event module's R, not module_base's.
        ViewPager2 pager = room.findViewById(com.fentato.module_live_event.R.id.activeLive_vp2);
        // The adapter is set only after the room's tab list has loaded, so paging before that
        // would find zero pages.
        AppHost.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0, 5000);
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            // With smooth scrolling off, the page changes at once, and 200 ms is enough for its
            // fragment to be created and get a view.
            pager.setCurrentItem(i, false);
            AppHost.pass(200);
            // The whole fragment list is searched after each page. A tab made earlier is returned
            // as soon as it has a view, even if it is not the current page.
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    return (T) f;
                }
            }
        }
        // Reached only when every page was shown and no fragment of the class had a view.
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    private static boolean shows(Fragment f, String text) {
        // findText returns null when no view in the tree shows the text, so this is false until
        // the rows have rendered.
        return AppHost.findText(f.getView(), text) != null;
    }

    @Test
    public void commentTabLoadsHistoryAndSendsOverTheSocket() throws Exception {
        FragmentActivity room = openRoom(true);
        LiveCommentFragment comments = tab(room, LiveCommentFragment.class);
        // The history is loaded when the tab opens, so it must appear before anything is sent.
        assertTrue("history", AppHost.waitUntil(() -> shows(comments, "现场气氛真好"), 5000));
        ((TextView) comments.getView().findViewById(R.id.live_edComment)).setText("开场很精彩");
        comments.getView().findViewById(R.id.live_submit).performClick();
        // The own message is expected to appear from the socket's echo, not from the input box,
        // whose text is the same.
        assertTrue("own message comes back", AppHost.waitUntil(() -> shows(comments, "开场很精彩"), 5000));
        // Also checks that the server kept the message under the room's liveId, 2501.
        assertTrue("stored on the server", AppHost.server().store().col("liveRoomMessages")
                .where("liveId", "2501").stream().anyMatch(o -> o.toString().contains("开场很精彩")));
    }

    @Test
    public void otherTabsShowTheirRows() throws Exception {
        FragmentActivity room = openRoom(true);
        // Each tab() call starts again at page 0, so the order of these calls does not depend on
        // where the pager was left.
        Fragment chat = tab(room, LiveInteractiveChatFragment.class);
        assertTrue("chat", AppHost.waitUntil(() -> shows(chat, "东县来的"), 5000));
        Fragment intro = tab(room, LiveIntroductionFragment.class);
        assertTrue("intro", AppHost.waitUntil(() -> shows(intro, "两路画面"), 3000));
        Fragment pictures = tab(room, LivePictureTextFragment.class);
        // The shown texts go into the failure message, so a wrong tab content is visible without a
        // debugger.
        assertTrue("picture-text " + AppHost.texts(pictures.getView()), AppHost.waitUntil(() -> shows(pictures, "精彩片段回顾"), 5000));
        Fragment qa = tab(room, LiveInteractiveQuestionAnswerFragment.class);
        assertTrue("q&a", AppHost.waitUntil(() -> shows(qa, "有回放吗"), 5000));
        Fragment buy = tab(room, LiveBuyWatchingFragment.class);
        assertTrue("buy", AppHost.waitUntil(() -> shows(buy, "活动纪念帆布袋"), 5000));
        Fragment recommend = tab(room, LiveRecommendFragment.class);
        assertTrue("recommend " + AppHost.texts(recommend.getView()), AppHost.waitUntil(() -> shows(recommend, "市民广场完成改造"), 5000));
    }

    @Test
    public void commentTabAsksAGuestToSignIn() throws Exception {
        FragmentActivity room = openRoom(false);
        // For a guest, only reaching the comment tab is enough to open the sign-in screen. No tap
        // is needed.
        tab(room, LiveCommentFragment.class);
        Activity next = AppHost.nextScreen(3000);
        assertNotNull(next);
        assertTrue(next instanceof com.galravio.module_login.LoginActivity);
    }

    @Test
    public void buyButtonOpensTheShopInTheWebPageWithItsBridge() throws Exception {
        FragmentActivity room = openRoom(true);
        Fragment buy = tab(room, LiveBuyWatchingFragment.class);
        // The buy button lives in a loaded row, so it exists only after the tab's list has
        // arrived.
        assertTrue(AppHost.waitUntil(() -> buy.getView().findViewById(R.id.item_buy_watch_btn) != null, 5000));
        buy.getView().findViewById(R.id.item_buy_watch_btn).performClick();
        Activity web = AppHost.nextScreen(3000);
        assertTrue(web instanceof com.galravio.module_base.view.activity.WebActivity);
        AppHost.pass(500);
        com.galravio.module_base.view.fragment.PlayWebFragment page = (com.galravio.module_base.view.fragment.PlayWebFragment)
                ((FragmentActivity) web).getSupportFragmentManager().findFragmentById(R.id.web_container);
        // The fragment's web holder returns the platform WebView as its view, and Robolectric's
        // shadow of it records the loaded URLs and the added JavaScript interfaces.
        android.webkit.WebView sys = (android.webkit.WebView) page.playWebFragment_web.getView();
        assertTrue(shadowOf(sys).getLastLoadedUrl(), shadowOf(sys).getLastLoadedUrl().endsWith("/h5/page/netMall"));
        // The page asks whether the user is signed in: it is answered 1.
        Object bridge = shadowOf(sys).getJavascriptInterface("android");
        // getMethod finds only public methods. setAccessible lets the invoke through even when the
        // bridge's own class is not public.
        java.lang.reflect.Method isLogin = bridge.getClass().getMethod("appIsLogin");
        isLogin.setAccessible(true);
        // Calling the bridge method stands in for the page's script asking whether the user is
        // signed in.
        isLogin.invoke(bridge);
        AppHost.pass(200);
        // The answer comes back as a javascript: URL loaded into the same view. Spaces are removed
        // so only the call and its argument are compared.
        assertEquals("javascript:setIsLogin(1)", shadowOf(sys).getLastLoadedUrl().replace(" ", ""));
    }
}

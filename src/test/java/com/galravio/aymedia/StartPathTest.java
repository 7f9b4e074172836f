/*
 * Follows first launch through InitActivity: the configuration fetch and its cache, and the
 * agreement dialog with its accept, refuse and link actions. It also covers deep links that start
 * InitActivity outside the task root, and the agreement MainActivity shows again when the saved
 * acceptance is missing. firstLaunchAgreement prepares the settings, launches InitActivity and
 * returns the dialog once shown, while started pops the next started intent so tests can follow
 * the activity chain. One test calls the network layer directly, checking that a cached request
 * with nothing stored and no server fails once. The @After hook ends each run through
 * Phone.closeAll.
 */
package com.galravio.aymedia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravio.host.AppHost;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_news.PlayNewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First launch: configuration, the agreement and its pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartPathTest {

    @After
    public void closeApp() throws Exception {
        Phone.closeAll();
    }

    private static Dialog firstLaunchAgreement() throws Exception {
        // Called with no settings, so the launch counts as first and the agreement dialog is
        // expected.
        AppHost.storeServerSetting();
        AppHost.launch(InitActivity.class);
        assertTrue("agreement shown", AppHost.waitUntil(() -> AppHost.latestDialog() != null
                && AppHost.latestDialog().isShowing(), 10000));
        return AppHost.latestDialog();
    }

    private static Intent started() {
        // Waits up to 10 s, then pops the intent. It gives null when nothing started, which the
        // offline relaunch guards with assertNotNull.
        AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 10000);
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void configurationFetchedOnFirstLaunchThenReadFromCache() throws Exception {
        firstLaunchAgreement().findViewById(R.id.tv_yes).performClick();
        // Accepting stores the fetched configuration under AppConfigV3, and its agreement url
        // points at the server's base.
        String cached = BaseApp.AppSp.getString("AppConfigV3", "");
        assertTrue(cached, cached.contains(AppHost.server().baseUrl() + "/h5/page/agreement"));
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());

        // With the server down, the second launch can only reach StartActivity from the cached
        // configuration.
        AppHost.server().stop();
        AppHost.launch(InitActivity.class);
        Intent next = started();
        assertNotNull("went on without the network", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchWithoutTheServerStillShowsTheAgreement() throws Exception {
        AppHost.storeServerSetting();
        // The server stops before InitActivity launches, so the dialog must appear without a
        // configuration answer.
        AppHost.server().stop();
        AppHost.launch(InitActivity.class);
        assertTrue("agreement shown", AppHost.waitUntil(() -> AppHost.latestDialog() != null
                && AppHost.latestDialog().isShowing(), 10000));
    }

    @Test
    public void cachedRequestWithoutTheServerAndNothingStoredFailsOnce() throws Exception {
        AppHost.storeServerSetting();
        AppHost.app();
        AppHost.server().stop();
        // delivered records every callback, so comparing it with a one-item list proves exactly
        // one fail with code 201 and no success.
        List<String> delivered = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("comConfTypes", "10");
        BaseServiceImp.getInstance().doGetNoPrivacy(UrlConstant.Config, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                delivered.add("success " + success);
            }

            @Override
            public void fail(OkHttpException error) {
                delivered.add("fail " + error.getEcode());
            }
        }, CommonBean.class, true);
        AppHost.waitUntil(() -> !delivered.isEmpty(), 10000);
        // The extra 500 ms gives a second callback time to arrive before the list is checked.
        AppHost.pass(500);
        assertEquals(Collections.singletonList("fail 201"), delivered);
    }

    @Test
    public void deepLinkIntoAnotherTaskOpensItsPageWhileTheLauncherReentryEnds() throws Exception {
        Phone.startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aymedia://newsDetail?webPubId=3201"));
        link.setClass(AppHost.app(), InitActivity.class);
        // The deep link arrives while InitActivity is not the task root, and the link's page must
        // still open with its webPubId.
        notTaskRoot(link);
        Activity page = AppHost.nextScreen(10000);
        assertTrue(String.valueOf(page), page instanceof PlayNewsActivity);
        assertEquals("3201", page.getIntent().getStringExtra("webPubId"));

        shadowOf(AppHost.app()).clearNextStartedActivities();
        // A plain launcher intent into a task another activity already roots should make
        // InitActivity finish. Nothing should be started after 1000 ms.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setClass(AppHost.app(), InitActivity.class);
        assertTrue(notTaskRoot(launcher).isFinishing());
        AppHost.pass(1000);
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
    }

    /** InitActivity started with the intent into a task that another activity already roots. */
    private static InitActivity notTaskRoot(Intent intent) {
        ActivityController<InitActivity> c = Robolectric.buildActivity(InitActivity.class, intent);
        // isTaskRoot is forced to false before setup, so onCreate already sees the task as rooted
        // elsewhere.
        shadowOf(c.get()).setIsTaskRoot(false);
        c.setup();
        AppHost.pass(300);
        return c.get();
    }

    @Test
    public void agreementAcceptedStartsSdksAndSplash() throws Exception {
        firstLaunchAgreement().findViewById(R.id.tv_yes).performClick();
        // Accepting saves isFirstOpen as true.
        assertTrue(BaseApp.AppSp.getBoolean("isFirstOpen", false));
        // imgDownLoadThreadPool is used as the sign that the SDKs were started.
        assertNotNull("SDKs started", BaseApp.imgDownLoadThreadPool);
        Activity splash = AppHost.nextScreen(5000);
        assertTrue(splash instanceof StartActivity);
        assertNotNull(AppHost.findText(splash.getWindow().getDecorView(), "跳过"));
    }

    @Test
    public void agreementRefusedExitsTheApp() throws Exception {
        Dialog agreement = firstLaunchAgreement();
        // Refusing calls System.exit. ExitGuard returns its status 0, and the acceptance stays
        // unsaved.
        Integer status = ExitGuard.exitStatus(() -> agreement.findViewById(R.id.tv_no).performClick());
        assertEquals(Integer.valueOf(0), status);
        assertFalse(BaseApp.AppSp.getBoolean("isFirstOpen", false));
    }

    @Test
    public void agreementLinksOpenTheConfiguredPages() throws Exception {
        Dialog agreement = firstLaunchAgreement();
        String base = AppHost.server().baseUrl();
        // Both links carry the AppName query on the configured base url.
        assertEquals(base + "/h5/page/agreement?AppName=融媒体", openLink(agreement, "《用户协议》"));
        assertEquals(base + "/h5/page/privacy?AppName=融媒体", openLink(agreement, "《隐私政策》"));
    }

    @Test
    public void mainScreensOwnAgreementLinksOpenTheirPages() throws Exception {
        Phone.startApp();
        // MainActivity asks again when the saved acceptance is missing (InitActivity has started the SDKs)
        BaseApp.AppSp.edit().putBoolean("isFirstOpen", false).commit();
        Phone.openMain();
        TextView content = null;
        // Keeps the first shown dialog that has a clickText view; if none has one, content stays
        // null and openMainLink fails on it.
        for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            content = content != null ? content : shown.findViewById(R.id.clickText);
        }
        String base = AppHost.server().baseUrl();
        // MainActivity's text titles the agreement link differently from the start-up dialog, yet
        // both open the same agreement page.
        assertEquals(base + "/h5/page/agreement?AppName=融媒体", openMainLink(content, "《服务协议》"));
        assertEquals(base + "/h5/page/privacy?AppName=融媒体", openMainLink(content, "《隐私政策》"));
    }

    /** Taps the link in MainActivity's agreement text; the url that the opened web page is given. */
    private static String openMainLink(TextView content, String title) throws Exception {
        // Earlier starts are cleared, so nextScreen returns the page this link opens.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf(title);
        // The span is taken at the title's first character. The title must be in the text, since
        // indexOf gives -1 otherwise.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        Activity page = AppHost.nextScreen(5000);
        // The page is finished so the second link's nextScreen returns a new page. The url is read
        // from the intent's webUrl extra.
        page.finish();
        return page.getIntent().getStringExtra("webUrl");
    }

    /** Taps the link in the agreement text; the url the opened page loads. */
    private static String openLink(Dialog agreement, String title) throws Exception {
        TextView content = agreement.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf(title);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(content);
        Activity page = AppHost.nextScreen(5000);
        // The dialog's links open PrimordialWebActivity. Its WebView's last loaded url is
        // returned, not an intent extra, and the page is finished first so the next link gets a
        // new one.
        assertTrue(page instanceof PrimordialWebActivity);
        WebView web = page.findViewById(R.id.primordialWeb_web);
        page.finish();
        return shadowOf(web).getLastLoadedUrl();
    }
}

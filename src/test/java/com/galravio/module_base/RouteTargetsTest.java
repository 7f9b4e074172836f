/*
 * Robolectric tests that drive the app from its home channels, or from the mine tab, to the
 * screens each tap opens, tapping as a user would and then checking which Activity opened and what
 * it received. Each test reaches its start through Steps or Mine, waits with AppHost.pass for the
 * app's asynchronous work and the double-tap guard, and takes the next screen from
 * AppHost.nextScreen. Data comes from the seeded server behind AppHost.server(). The screen
 * qualifier gives every test a 360 by 1800 dp window, and views are found by their shown text, so
 * the seed's titles must match the ones used here.
 */
package com.galravio.module_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.view.MyWidgetView.video.JzvdStd;
import com.galravio.module_base.view.activity.BigVideoActivity;
import com.galravio.module_base.view.activity.MoreDataListActivity;
import com.galravio.module_base.view.activity.OnlyNewsHotMoreActivity;
import com.galravio.module_base.view.activity.PlayVideoInPageActivity;
import com.galravio.module_base.view.activity.RemotePDFActivity;
import com.galravio.module_base.view.activity.SmallProgramWebActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;
import com.galravio.module_mine.Mine;
import com.galravio.module_net_ask_politics.Steps;
import com.galravio.module_net_ask_politics.activity.NetAskHighDetailsActivity;
import com.galravio.module_net_ask_politics.fragment.NetAskPolitics_High_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens each reached from the app's start by the tap that opens it: the home
 * channel 热点 (seed routes.json) with a list component's 更多, a 40002 hot block, a document link
 * and a small-program link; a user post's video; a petition's video attachment; a video recorded
 * for feedback.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
public class RouteTargetsTest {

    /**
     * The window's decor view, the root that text lookups search for a whole Activity.
     */
    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The home channel 热点, after the double-tap guard's second. */
    private static View hotChannel() throws Exception {
        View root = screen(Steps.homeChannel("热点"));
        assertTrue(Steps.shows(root, "便民资讯"));
        // Without this pause, a tap right after opening the channel would fall inside the guard's
        // second and be ignored, and every test starting here taps next.
        AppHost.pass(1100);
        return root;
    }

    @Test
    public void columnMoreListsAllTheColumnsItems() throws Exception {
        // column_title_more is looked up inside the row showing 便民资讯, so that column's 更多 is
        // clicked and not another's.
        Steps.inRow(hotChannel(), "便民资讯", R.id.column_title_more).performClick();
        Activity more = AppHost.nextScreen(3000);
        assertTrue(more instanceof MoreDataListActivity);
        AppHost.show("routes-more-data", more);
        // the home shows three of the column's five items; the more page all of them
        assertTrue(Steps.shows(screen(more), "城区新增三处公共停车场"));
    }

    @Test
    public void hotBlockMoreListsTheHotColumnsItems() throws Exception {
        Steps.inRow(hotChannel(), "热点精选", R.id.component_Rec_H_title_more).performClick();
        Activity more = AppHost.nextScreen(3000);
        assertTrue(more instanceof OnlyNewsHotMoreActivity);
        AppHost.show("routes-hot-more", more);
        assertTrue(Steps.shows(screen(more), "全市春季植树活动启动"));
        // The more page must also carry the block's heading among its texts.
        assertTrue(AppHost.texts(screen(more)).contains("热点精选"));
    }

    @Test
    public void hotBlockPagesShowTheTabsItemsAndOpenThem() throws Exception {
        View root = hotChannel();
        assertTrue(Steps.shows(root, "民生：菜篮子价格保持平稳"));
        AppHost.show("routes-hot-block", root, root);
        Steps.tapRow(root, "民生：菜篮子价格保持平稳");
        Activity news = AppHost.nextScreen(3000);
        assertEquals("PlayNewsActivity", news.getClass().getSimpleName());
    }

    @Test
    public void hotBlocksSecondTabShowsItsItems() throws Exception {
        View root = hotChannel();
        assertTrue(Steps.shows(root, "民生：菜篮子价格保持平稳"));
        // a finger's tap on the tab 教育 (the tab strip reads touches); the old tab is deselected
        android.view.ViewGroup tabs = root.findViewById(R.id.news_hot_style2_tab);
        View tab = tabs.getChildAt(1);
        // Touch coordinates are in the strip's own space, so the tab's position is shifted by the
        // strip's horizontal scroll: a tab at left 400 with width 120, in a strip scrolled by 100,
        // is touched at x 400 + 60 - 100 = 360.
        float x = tab.getLeft() + tab.getWidth() / 2f - tabs.getScrollX();
        float y = tab.getTop() + tab.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag or a long
        // press.
        tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        tabs.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(Steps.shows(root, "教育：中小学寒假安排公布"));
        AppHost.show("routes-hot-block-tab2", root, root);
    }

    /** The view's bounds in the block's pager that shows it. */
    private static Rect inPager(View v) {
        // The rect starts in the view's own coordinates and is shifted through each parent up to
        // the pager, so the result is relative to the pager's top left.
        Rect at = new Rect(0, 0, v.getWidth(), v.getHeight());
        pagerOf(v).offsetDescendantRectToMyCoords(v, at);
        return at;
    }

    private static ViewGroup pagerOf(View v) {
        ViewParent p = v.getParent();
        // The view must lie inside a ViewPager2; otherwise the walk runs past the root and fails
        // on a null parent.
        while (!(p instanceof ViewPager2)) {
            p = p.getParent();
        }
        return (ViewGroup) p;
    }

    /** A finger's tap at the view's centre, through the block's pager that shows it. */
    private static void touchInPager(View v) {
        Rect at = inPager(v);
        // Touching the pager rather than the view lets the pager and its pages route the touch as
        // they would a finger's, and the 300 ms pause lets the tap's handling run.
        Mine.touch(pagerOf(v), at.exactCenterX(), at.exactCenterY());
        AppHost.pass(300);
    }

    /** A finger's tap on the 查看更多 of the block's page that shows the row, through the block's pager. */
    private static void tapLookMore(View root, String row) {
        TextView label = (TextView) AppHost.findText(Steps.inRow(root, row, R.id.news_hot_style2_item_look_more), "查看更多");
        // The label's height must reach one line's height, so the label is not clipped by its page
        // when its centre is touched.
        assertTrue("查看更多 shows whole", label.getHeight() >= label.getLineHeight());
        touchInPager(label);
    }

    @Test
    public void hotPagesLookMoreOpensTheTabsListUnderFiveRowsAndUnderOne() throws Exception {
        View root = hotChannel();
        assertTrue(Steps.shows(root, "民生：公交线路优化征求意见"));
        tapLookMore(root, "民生：公交线路优化征求意见");
        Activity more = AppHost.nextScreen(3000);
        assertTrue(more instanceof MoreDataListActivity);
        assertTrue(Steps.shows(screen(more), "民生：公交线路优化征求意见"));
        // The test switches to the second tab and waits out the double-tap guard, so the same 查看更多
        // path is checked for the second tab's list too.
        Steps.tapTab(((ViewGroup) root.findViewById(R.id.news_hot_style2_tab)).getChildAt(1));
        assertTrue(Steps.shows(root, "教育：中小学寒假安排公布"));
        AppHost.pass(1100);
        tapLookMore(root, "教育：中小学寒假安排公布");
        more = AppHost.nextScreen(3000);
        assertTrue(more instanceof MoreDataListActivity);
        assertTrue(Steps.shows(screen(more), "教育：中小学寒假安排公布"));
    }

    @Test
    public void hotSubjectPageShowsItsThreeRowsWholeAndAFingerOnTheThirdOpensIt() throws Exception {
        View root = hotChannel();
        assertTrue(Steps.shows(root, "城建：环城绿道二期完工"));
        // The bounds of 查看更多 in the pager mark the line that no row may cross.
        Rect more = inPager(Steps.inRow(root, "城建：新建过街天桥投入使用", R.id.ll_look_more));
        for (String title : new String[]{"城建：环城绿道二期完工", "城建：老街改造方案公示", "城建：新建过街天桥投入使用"}) {
            Rect row = inPager(Steps.inRow(root, title, R.id.rl_root));
            // Each row must start at or below the pager's top and end at or above the top of 查看更多,
            // so all three rows show whole.
            assertTrue(title + " lies inside the page above 查看更多: " + row + " " + more, row.top >= 0 && row.bottom <= more.top);
        }
        touchInPager(Steps.inRow(root, "城建：新建过街天桥投入使用", R.id.rl_root));
        Activity news = AppHost.nextScreen(3000);
        assertEquals("PlayNewsActivity", news.getClass().getSimpleName());
        // The webPubId extra ties the opened screen to the third row's item.
        assertEquals("9553", news.getIntent().getStringExtra("webPubId"));
    }

    @Test
    public void documentLinkDownloadsTheFileAndHandsItToAViewer() throws Exception {
        Steps.tapRow(hotChannel(), "办事指南（PDF 下载）");
        Activity doc = AppHost.nextScreen(3000);
        assertTrue(doc instanceof RemotePDFActivity);
        assertTrue(Steps.shows(screen(doc), "办事指南.pdf"));
        // The download runs asynchronously, so the test waits up to 5000 ms. Peeking leaves the
        // viewer's Intent queued, so it can still be taken after the screenshot.
        assertTrue(AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 5000));
        AppHost.show("routes-document", doc);
        Intent view = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        File file = new File(new File(AppHost.app().getFilesDir(), "download"), "办事指南.pdf");
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes compare directly
        // with %PDF.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void smallProgramLinkOpensItsPage() throws Exception {
        Steps.tapRow(hotChannel(), "小程序：便民服务");
        Activity web = AppHost.nextScreen(3000);
        assertTrue(web instanceof SmallProgramWebActivity);
        // The 500 ms pause lets the fragment create its WebView and load its page before the
        // shadow's last loaded URL is read.
        AppHost.pass(500);
        PlayWebFragment page = (PlayWebFragment) ((FragmentActivity) web).getSupportFragmentManager().findFragmentById(R.id.web_container);
        android.webkit.WebView sys = (android.webkit.WebView) page.playWebFragment_web.getView();
        assertEquals(AppHost.server().baseUrl() + "/h5/page/guide", shadowOf(sys).getLastLoadedUrl());
    }

    @Test
    public void postsVideoPlaysOnTheWholeScreen() throws Exception {
        MainActivity main = Steps.homeChannel("随手拍");
        View root = Steps.fragment(main, com.galravio.module_fact.FactListFragment.class).getView();
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(com.galravio.module_fact.R.id.fact_list_rec);
        // Scrolls by 600 px at most ten times, 6000 px in all, stopping as soon as the post's text
        // is found.
        for (int i = 0; i < 10 && AppHost.findText(root, "路口的志愿者在引导行人过马路") == null; i++) {
            list.scrollBy(0, 600);
            AppHost.pass(300);
        }
        assertTrue(Steps.shows(root, "路口的志愿者在引导行人过马路"));
        // Lets a second pass since the channel was opened, so the click is not swallowed by the
        // double-tap guard.
        AppHost.pass(1100);
        Steps.inRow(root, "路口的志愿者在引导行人过马路", R.id.fact_list_file_item_video_layout).performClick();
        Activity video = AppHost.nextScreen(3000);
        assertTrue(video instanceof BigVideoActivity);
        AppHost.show("routes-big-video", video);
        JzvdStd player = video.findViewById(R.id.play_video_in_page_player);
        // The player's source must be the transcode redirect on the seeded server's base URL.
        assertEquals(AppHost.server().baseUrl() + "/web-manager/file/manager/redirect/4041/transcode",
                player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void petitionsVideoAttachmentPlaysInThePage() throws Exception {
        MainActivity main = Steps.homeChannel("问政");
        View home = Steps.fragment(main, NetAskPolitics_High_Fragment.class).getView();
        Steps.tap(home, "已回复");
        Activity replied = AppHost.nextScreen(3000);
        assertTrue(Steps.shows(screen(replied), "建议在滨河公园增设健身器材"));
        Steps.tap(screen(replied), "建议在滨河公园增设健身器材");
        Activity detail = AppHost.nextScreen(3000);
        assertTrue(detail instanceof NetAskHighDetailsActivity);
        View attachment = detail.findViewById(com.galravio.module_net_ask_politics.R.id.net_ask_high_details_file_videoLayout);
        // The detail loads its attachments asynchronously, so the test waits up to 5000 ms for the
        // video layout to show before clicking it.
        assertTrue(AppHost.waitUntil(attachment::isShown, 5000));
        attachment.performClick();
        Activity video = AppHost.nextScreen(3000);
        assertTrue(video instanceof PlayVideoInPageActivity);
        AppHost.show("routes-video-in-page", video);
        JzvdStd player = video.findViewById(R.id.play_video_in_page_player);
        assertEquals(AppHost.server().baseUrl() + "/web-manager/file/manager/redirect/4041/transcode",
                player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void feedbacksRecordedVideoPlaysInThePage() throws Exception {
        Activity feedback = Mine.item(Mine.tab(), "意见反馈");
        // Granting camera and storage permissions first means any permission check in the app
        // finds them granted, so the recorder is asked for directly.
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        androidx.recyclerview.widget.RecyclerView files = feedback.findViewById(com.galravio.module_mine.R.id.feedback_file_rec);
        files.getChildAt(0).performClick();
        Mine.choose("录像");
        // the phone's recorder writes the video where the app asked and answers RESULT_OK
        Intent record = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The file is written at the path the app keeps for the consult video, and the result's
        // data carries back the output Uri the app put in the recorder Intent.
        File recorded = new File(FilePath.ConsultVideo + "consultVideo.mp4");
        Files.write(recorded.toPath(), "mp4".getBytes("UTF-8"));
        shadowOf(feedback).receiveResult(record, Activity.RESULT_OK,
                new Intent().setData(record.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)));
        AppHost.pass(1100);
        // Drops any starts still queued from the recording step, so the next screen found comes
        // from the second click.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        files.getChildAt(0).performClick();
        Activity video = AppHost.nextScreen(3000);
        assertTrue(video instanceof PlayVideoInPageActivity);
        JzvdStd player = video.findViewById(R.id.play_video_in_page_player);
        // Once a recording exists, the player is given the local file's path rather than a server
        // URL.
        assertEquals(recorded.getPath(), player.jzDataSource.getCurrentUrl().toString());
    }
}

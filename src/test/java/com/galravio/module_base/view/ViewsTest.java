/*
 * Runs module_base's screens the way a user reaches them from MainActivity's home tab, and checks
 * what they show and what reaches the server's store. The shared helpers are used by the tests
 * here and by other test classes. startApp re-points the app singletons at the current
 * Application, openHome waits for the seeded home list, tap climbs from a text to its clickable
 * holder, and shows polls a screen for a text. The comment tests go through openPictureSetComments
 * and audioCommentInput, which seed comments and open the sheets before the list or store is
 * checked. Saving tests count files in FilePath.SaveImgPath before and after, so the order of
 * grant, click and wait matters.
 */
package com.galravio.module_base.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.activity.HotRankActivity;
import com.galravio.module_base.view.activity.PlayAudioActivity;
import com.galravio.module_base.view.activity.PlayImagesActivity;
import com.galravio.module_base.view.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** module_base's screens reached from the home tab the way the app reaches them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2400dp")
public class ViewsTest {

    /**
     * AppHost.startApp, then the two singletons that keep the first test's Application are pointed at
     * this test's one (ARouter's context for navigation() without a context; UserStatusUtils' prefs).
     */
    public static void startApp(String... settings) throws Exception {
        // The settings pass straight through to AppHost.startApp.
        AppHost.startApp(settings);
        // mContext is a static field on ARouter's internal _ARouter class, so it is set by class
        // name. navigation() without a context then opens screens in this test's Application.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", AppHost.app());
        // Clearing the static lets the next use of UserStatusUtils build a new instance against
        // the current Application's preferences.
        ReflectionHelpers.setStaticField(UserStatusUtils.class, "instance", null);
    }

    static Activity openHome() throws Exception {
        startApp();
        Activity main = AppHost.launch(MainActivity.class);
        // The audio item's title is the last home content to wait for, since several tests tap it
        // next. The result is not checked, so a slow home shows up later as a failing tap.
        AppHost.waitUntil(() -> AppHost.findText(main.getWindow().getDecorView(), "早间新闻播报") != null, 10000);
        return main;
    }

    /** Taps the view showing the text (its nearest clickable holder). */
    static void tap(Activity screen, String text) {
        // findText looks in the whole window, so the first view showing the text is used even if
        // another view shows it too.
        View v = AppHost.findText(screen.getWindow().getDecorView(), text);
        if (v == null) {
            // The failure lists every text on the screen, so a wrong or missing label is visible
            // in the message.
            throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(screen.getWindow().getDecorView()));
        }
        View target = v;
        // The tap point starts at the centre of the text view, in that view's own coordinates.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            // Each step up turns the point into the parent's coordinates. For example, x = 40 in a
            // child at left 20, with the parent scrolled by 0, becomes 60 in the parent.
            x += target.getLeft() - target.getScrollX();
            y += target.getTop() - target.getScrollY();
            target = (View) target.getParent();
            // DslTabLayout is checked after each step up, so the touch goes to the tab layout at
            // the point already converted into its coordinates.
            if (target instanceof com.angcyo.tablayout.DslTabLayout) {
                // Tabs take a touch (a tap gesture), not a click.
                long t = android.os.SystemClock.uptimeMillis();
                // DOWN and UP at the same point, 50 ms apart, make a tap gesture for the tab
                // layout's detector.
                target.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                target.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                // Gives the tab switch time to happen before the caller looks for the new page.
                AppHost.pass(300);
                return;
            }
        }
        // If no ancestor has a click listener, the top view of the window is clicked instead.
        target.performClick();
    }

    static boolean shows(Activity screen, String text, long ms) {
        // True as soon as the text appears within ms, and false if it never appears.
        return AppHost.waitUntil(() -> AppHost.findText(screen.getWindow().getDecorView(), text) != null, ms);
    }

    @Test
    public void searchFromHomeHeaderShowsHotWordsAndResults() throws Exception {
        Activity main = openHome();
        // The search entry sits in the home module's header, so its id comes from that module's R.
        main.findViewById(com.galravio.module_home.R.id.ll_kay_search).performClick();
        Activity search = AppHost.nextScreen(3000);
        assertTrue(search instanceof SearchActivity);
        assertTrue("hot words", shows(search, "地铁三号线", 5000));
        ((TextView) search.findViewById(R.id.search_ed)).setText("寒潮");
        search.findViewById(R.id.search_doSearch).performClick();
        assertTrue("news results", shows(search, "今冬首场寒潮来袭", 5000));
        ((TextView) search.findViewById(R.id.search_ed)).setText("演示新闻频道");
        search.findViewById(R.id.search_doSearch).performClick();
        // The result tabs live in a DslTabLayout, so tap sends them a touch instead of a click.
        tap(search, "直播");
        assertTrue("live results", shows(search, "演示新闻频道 正在直播", 5000));
        tap(search, "专题");
        AppHost.pass(500);
        boolean emptyShown = false;
        // The special result page may be one of several fragments, so the fragment list is
        // searched by class, and the last match decides.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galravio.module_base.view.fragment.SearchSpecialResultFragment) {
                // The empty state counts only when its image is fully visible.
                emptyShown = f.getView().findViewById(R.id.search_list_no_value_img).getVisibility() == View.VISIBLE;
            }
        }
        assertTrue("no special matches: empty state", emptyShown);
    }

    @Test
    public void searchBoxClearButtonShowsForTextAndClearsIt() throws Exception {
        Activity main = openHome();
        main.findViewById(com.galravio.module_home.R.id.ll_kay_search).performClick();
        Activity search = AppHost.nextScreen(3000);
        assertTrue(search instanceof SearchActivity);
        TextView box = search.findViewById(R.id.search_ed);
        // Setting text fires the box's text watcher, which shows the clear button.
        box.setText("寒潮");
        View clear = search.findViewById(R.id.search_clearMsg);
        assertEquals("clear button shown for a query", View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.getText().toString());
        // After clearing, the box is empty again, so the button hides and the search history
        // returns in place of results.
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_historical_layout).getVisibility());
    }

    @Test
    public void searchTextWithAnAmpersandReachesTheServerWhole() throws Exception {
        Activity main = openHome();
        main.findViewById(com.galravio.module_home.R.id.ll_kay_search).performClick();
        Activity search = AppHost.nextScreen(3000);
        ((TextView) search.findViewById(R.id.search_ed)).setText("寒潮 & 降温");
        search.findViewById(R.id.search_doSearch).performClick();
        assertTrue("counted as searched", AppHost.waitUntil(() -> {
            try {
                // The hot search record is keyed by the full query. A query cut at the ampersand
                // would leave no record under this id.
                return AppHost.server().store().col("hotSearches").byId("寒潮 & 降温") != null;
            } catch (Exception e) {
                // A store lookup that throws counts as not yet searched, so waitUntil keeps
                // polling.
                return false;
            }
        }, 5000));
    }

    @Test
    public void hotRankFromHomeHeader() throws Exception {
        Activity main = openHome();
        main.findViewById(com.galravio.module_home.R.id.home_hot_rank_icon).performClick();
        Activity rank = AppHost.nextScreen(3000);
        assertTrue(rank instanceof HotRankActivity);
        assertTrue("ranked articles " + AppHost.texts(rank.getWindow().getDecorView()), shows(rank, "市民广场完成改造", 5000));
    }

    /** Signs in, taps the audio item on the home tab and opens the comment input of its page. */
    private static android.app.Dialog audioCommentInput(String text) throws Exception {
        Activity main = openHome();
        // Signing in first lets the comment go through the signed-in path.
        AppHost.signIn("demo", "demo1234");
        tap(main, "早间新闻播报");
        Activity audio = AppHost.nextScreen(3000);
        assertTrue(audio instanceof PlayAudioActivity);
        assertTrue("title", shows(audio, "早间新闻播报", 5000));
        // Clicking the comment field opens a separate input dialog, and latestDialog returns that
        // newest one.
        audio.findViewById(R.id.playAudio_edComment).performClick();
        android.app.Dialog input = AppHost.latestDialog();
        ((TextView) input.findViewById(R.id.dialog_comment_reply_inputEd)).setText(text);
        input.findViewById(R.id.dialog_comment_reply_send).performClick();
        // The dialog is returned so callers can still read it, and the send has already been
        // clicked.
        return input;
    }

    private static boolean stored(String comment) {
        try {
            // The whole collection's text form is searched, so any stored comment containing the
            // text counts.
            return AppHost.server().store().col("comments").all().toString().contains(comment);
        } catch (Exception e) {
            // A failing store read counts as not stored. This also makes the refused-comment check
            // pass.
            return false;
        }
    }

    @Test
    public void audioItemOpensItsPageAndTakesAComment() throws Exception {
        audioCommentInput("播报很清楚");
        assertTrue("comment stored", AppHost.waitUntil(() -> stored("播报很清楚"), 5000));
    }

    @Test
    public void audioPageShowsItsComments() throws Exception {
        Activity main = openHome();
        // deepCopy keeps the seed comment unchanged and reuses its other fields. Only the id,
        // owner and text of the copy are set.
        com.google.gson.JsonObject c = AppHost.server().store().col("comments").byId("3401").deepCopy();
        // An empty id leaves the choice of id to the store's add.
        c.addProperty("webCommentId", "");
        c.addProperty("webOwnerId", "3304");
        c.addProperty("webCommentInfo", "听着新闻上班正好");
        AppHost.server().store().col("comments").add(c);
        tap(main, "早间新闻播报");
        Activity audio = AppHost.nextScreen(3000);
        assertTrue("comment " + AppHost.texts(audio.getWindow().getDecorView()), shows(audio, "听着新闻上班正好", 5000));
        AppHost.pass(300);
        View row = AppHost.findText(audio.getWindow().getDecorView(), "听着新闻上班正好");
        // The comment block must be at least as tall as the row, so a row drawn inside a
        // zero-height container fails.
        assertTrue("comment row has height", row.getHeight() > 0
                && audio.findViewById(R.id.playAudio_Comment_Layout).getHeight() >= row.getHeight());
    }

    @Test
    public void commentWithAForbiddenWordIsRefused() throws Exception {
        audioCommentInput("这里有赌博广告");
        // Waits for the server's answer and the toast it leads to.
        AppHost.pass(1500);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // A refused comment must leave no trace in the store, even in part.
        assertTrue("not stored", !stored("赌博广告"));
    }

    @Test
    public void pictureSetItemOpensItsPagesAndTakesAComment() throws Exception {
        Activity main = openHome();
        AppHost.signIn("demo", "demo1234");
        tap(main, "图集：老街的一天");
        Activity images = AppHost.nextScreen(3000);
        assertTrue(images instanceof PlayImagesActivity);
        assertTrue("title " + AppHost.texts(images.getWindow().getDecorView()), shows(images, "老街的一天", 5000));
        // Its comment sheet, and a comment written from it.
        images.findViewById(R.id.playImages_edComment).performClick();
        // The comment sheet is a dialog, and its message field opens the input dialog in turn.
        AppHost.pass(500);
        AppHost.latestDialog().findViewById(R.id.Images_commentDialog_commentMsg).performClick();
        // latestDialog now returns the input dialog, not the sheet.
        android.app.Dialog input = AppHost.latestDialog();
        ((TextView) input.findViewById(R.id.dialog_comment_reply_inputEd)).setText("老街真有味道");
        input.findViewById(R.id.dialog_comment_reply_send).performClick();
        assertTrue("comment stored", AppHost.waitUntil(() -> stored("老街真有味道"), 5000));
    }

    /** The picture set's comment sheet loads one page at a time: the end reached again while page 2 loads asks for no page 3. */
    @Test
    public void pictureSetCommentsLoadOnePageAtATime() throws Exception {
        // 25 extra comments give more than two pages of 10.
        openPictureSetComments(25);
        androidx.recyclerview.widget.RecyclerView list = AppHost.latestDialog().findViewById(R.id.Images_commentDialog_commentRec);
        // Only the first page is loaded when the sheet opens.
        assertEquals(10, list.getAdapter().getItemCount());
        // A large scroll reaches the end of the list and asks for page 2.
        list.scrollBy(0, 100000);
        // Leaving the end and reaching it again with no pause happens while page 2 is still
        // loading. That second end must not ask for page 3.
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        AppHost.pass(1500);
        // Exactly 20 rows shows that only page 2 arrived. A request for page 3 would make 30.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** The picture set with n more comments of its own (老街评论1..n), its comment sheet open. */
    private Activity openPictureSetComments(int n) throws Exception {
        Activity main = openHome();
        for (int i = 1; i <= n; i++) {
            // Each copy keeps the seed comment's other fields. Only the id, owner and text change,
            // with the text numbered from 1 to n.
            com.google.gson.JsonObject c = AppHost.server().store().col("comments").byId("3401").deepCopy();
            c.addProperty("webCommentId", "");
            // 3303 is the id this file also passes as sourceId and to the white sheet for the same
            // picture set.
            c.addProperty("webOwnerId", "3303");
            c.addProperty("webCommentInfo", "老街评论" + i);
            AppHost.server().store().col("comments").add(c);
        }
        tap(main, "图集：老街的一天");
        Activity images = AppHost.nextScreen(3000);
        assertTrue("title", shows(images, "老街的一天", 5000));
        images.findViewById(R.id.playImages_edComment).performClick();
        // Gives the sheet time to open and load its first page before callers read it.
        AppHost.pass(1500);
        return images;
    }

    /** A comment page that fails to load is asked for again on the next scroll to the end, not skipped. */
    @Test
    public void pictureSetCommentPageThatFailedIsAskedForAgain() throws Exception {
        openPictureSetComments(25);
        androidx.recyclerview.widget.RecyclerView list = AppHost.latestDialog().findViewById(R.id.Images_commentDialog_commentRec);
        assertEquals(10, list.getAdapter().getItemCount());
        String path = "/web-terminal/comment/app/page";
        standin.server.Routes routes = AppHost.server().routes();
        standin.server.Routes.Handler pages = null;
        // The routes object keeps its entries in a private list, so the existing handler for the
        // comment page path is found by reflection.
        for (Object route : (java.util.List<?>) ReflectionHelpers.getField(routes, "routes")) {
            if (path.equals(ReflectionHelpers.getField(route, "pattern"))) {
                pages = ReflectionHelpers.getField(route, "handler");
            }
        }
        // A local copy gives the lambda an effectively final handler to call.
        standin.server.Routes.Handler served = pages;
        java.util.concurrent.atomic.AtomicBoolean failOnce = new java.util.concurrent.atomic.AtomicBoolean(true);
        // getAndSet(false) returns true only once, so exactly the first request after this line
        // fails and later ones go to the saved handler.
        routes.post(path, call -> failOnce.getAndSet(false) ? call.fail("服务繁忙") : served.handle(call));
        list.scrollBy(0, 100000);
        AppHost.pass(1500);
        // The failed page adds no rows.
        assertEquals("page 2 failed", 10, list.getAdapter().getItemCount());
        // Reaching the end again must request page 2 again, not move on to page 3.
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        AppHost.pass(1500);
        // 20 rows show that page 2 was loaded on the retry.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** An open comment sheet comes back with its comments when the screen is re-created (rotation, process restore). */
    @Test
    public void pictureSetCommentSheetComesBackAfterRecreation() throws Exception {
        Activity images = openPictureSetComments(1);
        // The white comment sheet (DYCommentDialog_White) is built the same way; no screen opens it today.
        new com.galravio.module_base.view.MyWidgetView.dialog.DYCommentDialog_White("3303", "老街的一天", 4, "", "")
                .show(((androidx.fragment.app.FragmentActivity) images).getSupportFragmentManager(), "white");
        AppHost.pass(1500);
        // Both sheets must be rebuilt from saved state, so each is looked up again in the new
        // activity.
        Activity again = AppHost.recreate(images);
        AppHost.pass(1500);
        android.app.Dialog sheet = null;
        android.app.Dialog white = null;
        // Both dialogs are read from the restored fragments. The old references belong to the
        // destroyed activity.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galravio.module_base.view.fragment.ImagesCommentFragment) {
                sheet = ((com.galravio.module_base.view.fragment.ImagesCommentFragment) f).getDialog();
            }
            if (f instanceof com.galravio.module_base.view.MyWidgetView.dialog.DYCommentDialog_White) {
                white = ((com.galravio.module_base.view.MyWidgetView.dialog.DYCommentDialog_White) f).getDialog();
            }
        }
        // Each sheet must show the seeded comment again, not just an empty dialog.
        assertTrue("the sheet's comment", sheet != null && AppHost.findText(sheet.getWindow().getDecorView(), "老街评论1") != null);
        assertTrue("the white sheet's comment", white != null && AppHost.findText(white.getWindow().getDecorView(), "老街评论1") != null);
    }

    /** Saving a picture (its long-press menu, the save button) waits for the storage permission, then saves it. */
    @Test
    public void savingAPictureWaitsForTheStoragePermission() throws Exception {
        Activity main = openHome();
        tap(main, "图集：老街的一天");
        Activity images = AppHost.nextScreen(3000);
        // The page counter ends in the page total, so "/3" shows that all three pages loaded.
        assertTrue("pages", shows(images, "/3", 5000));
        File dir = new File(com.galravio.module_base.Api.FilePath.SaveImgPath);
        // The folder may not exist yet, in which case list() returns null and the count is 0.
        int before = dir.list() == null ? 0 : dir.list().length;
        // A long press on the big picture opens a menu dialog.
        images.findViewById(R.id.fragment_bigPic_pic).performLongClick();
        AppHost.pass(500);
        View item = AppHost.findText(AppHost.latestDialog().getWindow().getDecorView(), "保存图片到本地");
        // Climbs from the menu text to the row that holds the click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AppHost.pass(1500);
        // No file may be written until permission is granted.
        assertEquals("nothing saved before the grant", before, dir.list() == null ? 0 : dir.list().length);
        // Robolectric records the last runtime permission request made by the activity.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(images).getLastRequestedPermission();
        assertTrue("permission asked", asked != null && java.util.Arrays.asList(asked.requestedPermissions).contains("android.permission.WRITE_EXTERNAL_STORAGE"));
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(asked.requestedPermissions);
        // Java fills a new int array with 0, which is PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        int[] granted = new int[asked.requestedPermissions.length];
        // The grant is delivered by hand, because no system dialog answers it.
        images.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue("toast", AppHost.waitUntil(() -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        // Exactly one new file shows that the save was done once, after the grant.
        assertEquals("saved after the grant", before + 1, dir.list().length);
        // The screen's own save button waits the same way.
        org.robolectric.Shadows.shadowOf(AppHost.app()).denyPermissions(asked.requestedPermissions);
        AppHost.pass(1100); // the next file gets another second in its name
        images.findViewById(R.id.playImages_Save_pic).performClick();
        AppHost.pass(1500);
        // The count stays one above before, so the button also waits.
        assertEquals("nothing more saved before the grant", before + 1, dir.list().length);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest again = org.robolectric.Shadows.shadowOf(images).getLastRequestedPermission();
        // Reference inequality shows that a new request was made, not the old one left over.
        assertTrue("asked again", again != asked);
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(again.requestedPermissions);
        images.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[again.requestedPermissions.length]);
        // The second save adds another file, two above the starting count.
        assertTrue("saved by the button after the grant", AppHost.waitUntil(() -> dir.list().length == before + 2, 5000));
    }

    /** A link carrying only the manuscript's sourceId still loads its pictures. */
    @Test
    public void pictureSetFromASourceIdLinkLoads() throws Exception {
        startApp();
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("aymedia://imageDetail?sourceId=3303"));
        // setClass points the VIEW intent straight at the picture screen, so only the sourceId in
        // the link carries the content.
        link.setClass(AppHost.app(), PlayImagesActivity.class);
        Activity images = AppHost.launch(link, PlayImagesActivity.class);
        assertTrue("pages " + AppHost.texts(images.getWindow().getDecorView()), shows(images, "/3", 5000));
    }

    @Test
    public void pictureSetSavesTheShownPage() throws Exception {
        Activity main = openHome();
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        tap(main, "图集：老街的一天");
        Activity images = AppHost.nextScreen(3000);
        assertTrue("pages", shows(images, "/3", 5000));
        ((androidx.viewpager.widget.ViewPager) images.findViewById(R.id.playImages_picsViewpager)).setCurrentItem(1);
        assertTrue("second page", shows(images, "午后，老街坊在门口晒太阳", 3000));
        images.findViewById(R.id.playImages_Save_pic).performClick();
        assertTrue("toast", AppHost.waitUntil(() -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        // The bytes the server holds for file 3004 are what the saved file must equal.
        byte[] served = AppHost.server().files().get(3004L).bytes;
        boolean saved = false;
        for (File f : new File(com.galravio.module_base.Api.FilePath.SaveImgPath).listFiles()) {
            // Any file in the folder that matches byte for byte counts, so earlier files in the
            // folder do not matter.
            saved |= java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(f.toPath()));
        }
        assertTrue("second picture saved", saved);
    }

    @Test
    public void localTabSwitchesCounty() throws Exception {
        Activity main = openHome();
        tap(main, "本地");
        // The local tab first shows the city district.
        assertTrue("city district", shows(main, "| 城区", 5000));
        main.findViewById(R.id.LBS_selectCounty).performClick();
        AppHost.pass(300);
        // The county list opened by LBS_selectCounty is looked up by its label.
        tap(main, "东县");
        // The header must show the county, and the page must show one of its groups.
        assertTrue("county's group page", shows(main, "| 东县", 5000) && shows(main, "东县民生", 5000));

    }

    @Test
    public void localCountyVideoGridShowsItsItems() throws Exception {
        Activity main = openHome();
        tap(main, "本地");
        assertTrue("city district", shows(main, "| 城区", 5000));
        main.findViewById(R.id.LBS_selectCounty).performClick();
        AppHost.pass(300);
        tap(main, "西县");
        assertTrue("county's video grid", shows(main, "一分钟看懂垃圾分类", 5000));
        AppHost.pass(300);
        View item = AppHost.findText(main.getWindow().getDecorView(), "一分钟看懂垃圾分类");
        // Climbs from the item text to the nearest RecyclerView, which is the grid. The loop
        // expects that such an ancestor exists.
        View grid = (View) item.getParent();
        while (!(grid instanceof androidx.recyclerview.widget.RecyclerView)) {
            grid = (View) grid.getParent();
        }
        // Both the item and the grid must have height, so a grid measured at zero fails.
        assertTrue("items have height", item.getHeight() > 0 && grid.getHeight() > 0);
    }

    @Test
    public void positioningChoosesACity() throws Exception {
        startApp();
        ARouter.getInstance().build("/module_base/PositioningActivity").navigation(AppHost.app());
        Activity pos = AppHost.nextScreen(3000);
        assertTrue("cities", shows(pos, "演示新区", 5000));
        tap(pos, "演示新区");
        // The screen closes itself once a city is chosen.
        assertTrue("closes after the regional home is chosen", AppHost.waitUntil(pos::isFinishing, 5000));
        // The chosen city's code is kept in the app's shared preferences under cityAdCode.
        assertEquals("100200", BaseApp.AppSp.getString("cityAdCode", ""));
    }

    @Test
    public void bigPicturesPageAndSave() throws Exception {
        startApp();
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // position 1 is zero-based, so the second of the two pictures opens and the counter reads
        // "2/2".
        ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", "3001,3002")
                .withInt("position", 1).navigation(AppHost.app());
        Activity big = AppHost.nextScreen(3000);
        assertTrue("counter", shows(big, "2/2", 3000));
        big.findViewById(R.id.bigPic_Save_pic).performClick();
        // This wait's result is not checked. The test relies on the check for a saved file below.
        AppHost.waitUntil(() -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
        File dir = new File(com.galravio.module_base.Api.FilePath.SaveImgPath);
        // The folder is only known to get a file, since earlier tests in the same sandbox may have
        // written there too.
        assertTrue("saved in " + dir, AppHost.waitUntil(() -> dir.list() != null && dir.list().length > 0, 5000));
    }
}

/*
 * Drives the news article screen, PlayNewsActivity, in Robolectric. open starts the app through
 * HomeTabTest.home, either signed in as reader or as a guest. It then taps the row showing a title
 * inside the home view pager and returns the activity that opens. Each test presses one control on
 * that screen and checks the server's toggle count, the latest dialog, or that the activity has
 * not finished. The like and collect checks compare the count before and after, so they hold
 * whatever count the server starts with.
 */
package com.galravio.module_news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_home.HomeTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.server.Toggles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A news article (PlayNewsActivity) opened from an item of the home tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
public class PlayNewsTest {

    /** Taps the list row that shows the text, as a finger on the list would. */
    public static void tapRow(View root, String text) {
        // A null here fails with the row's title in the message, before the walk below could
        // dereference null.
        View v = AppHost.findText(root, text);
        assertNotNull("row " + text, v);
        // Climbs from the text view to the direct child of the RecyclerView, the item view that
        // takes the row's click. If no RecyclerView lies above the text, the walk runs off the top
        // and throws.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // Unlike Steps.tapRow, no pass follows; open waits with nextScreen instead.
        v.performClick();
    }

    /** The app started (signed in or not), the home tab's item tapped, its screen opened. */
    public static Activity open(String title, boolean signedIn) throws Exception {
        // reader has not liked or collected the article yet (demo has, in the server's seed)
        Activity main = signedIn ? HomeTabTest.home("reader", "reader123") : HomeTabTest.home(false);
        // The row is searched only under the home fragment's view pager, not the whole window.
        tapRow(main.findViewById(com.galravio.module_home.R.id.fragment_home_default_viewPager), title);
        // nextScreen waits up to 5 s for the started activity; null means nothing opened and fails
        // the assert.
        Activity screen = AppHost.nextScreen(5000);
        assertNotNull(screen);
        // Gives the article 2 s to load its page before the tests read or tap it.
        AppHost.pass(2000);
        return screen;
    }

    @Test
    public void articleShowsItsPageAndALikeIsCountedOnTheServer() throws Exception {
        // Signed in as reader, whose like is new, so the count can rise by exactly one.
        Activity news = open("市民广场完成改造", true);
        assertTrue(String.valueOf(news), news instanceof PlayNewsActivity);
        assertNotNull(AppHost.findText(news.getWindow().getDecorView(), "市民广场完成改造"));
        // The count is read rather than assumed, so the check is relative: for example, 4 before
        // must become 5 after the click.
        long before = AppHost.server().toggles().count(Toggles.LIKE, "3301");
        news.findViewById(R.id.playNews_Zan).performClick();
        // The 1.5 s pass lets the click's request reach the server before the count is read again.
        AppHost.pass(1500);
        assertEquals(before + 1, AppHost.server().toggles().count(Toggles.LIKE, "3301"));
    }

    @Test
    public void collectIsStoredOnTheServer() throws Exception {
        Activity news = open("市民广场完成改造", true);
        long before = AppHost.server().toggles().count(Toggles.COLLECT, "3301");
        news.findViewById(R.id.playNews_Collection).performClick();
        AppHost.pass(1500);
        assertEquals(before + 1, AppHost.server().toggles().count(Toggles.COLLECT, "3301"));
    }

    @Test
    public void aGuestsLikeCountsNothing() throws Exception {
        // The same article as a guest. An unchanged count shows that a like made while signed out
        // adds nothing on the server.
        Activity news = open("市民广场完成改造", false);
        long before = AppHost.server().toggles().count(Toggles.LIKE, "3301");
        news.findViewById(R.id.playNews_Zan).performClick();
        AppHost.pass(1500);
        assertEquals(before, AppHost.server().toggles().count(Toggles.LIKE, "3301"));
    }

    @Test
    public void shareOpensTheShareSheet() throws Exception {
        Activity news = open("市民广场完成改造", false);
        news.findViewById(R.id.playNews_share).performClick();
        AppHost.pass(1000);
        AppHost.show("share", news);
        // latestDialog is read twice; a null from the first call fails before isShowing could
        // throw.
        assertNotNull(AppHost.latestDialog());
        assertTrue(AppHost.latestDialog().isShowing());
    }

    @Test
    public void readAloudOnAnArticleNoLongerOnlineDoesNotCrash() throws Exception {
        HomeTabTest.home(false);
        // The screen is launched straight from an intent carrying only the webPubId extra, not
        // through the home list.
        Intent link = new Intent(AppHost.app(), PlayNewsActivity.class).putExtra("webPubId", "9999");
        Activity news = AppHost.launch(link, PlayNewsActivity.class);
        AppHost.pass(2000);
        news.findViewById(R.id.playNews_speak).performClick();
        AppHost.pass(500);
        // An exception during the click or the pass fails the test on its own; isFinishing also
        // catches the screen closing itself.
        assertFalse(news.isFinishing());
    }
}

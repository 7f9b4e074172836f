/*
 * Robolectric tests that open the seed's list columns through ListHost and check each row's
 * holder, width, texts and taps. The style column is loaded page by page until all 54 items are
 * in. Each row's style number is then read back from its title and mapped through FAMILY to the
 * holder-class prefix the row must have. Taps are checked against the Intent each one starts,
 * before and after signing in. Other tests add a bookmark column to the server store at run time,
 * or look for one item's read count.
 */
package com.galravio.module_base.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_base.utils.PageUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A list column (seed column 160: one item per item style, webPubStyle NN titled "样式 NN 的条目")
 * shown by ComponentViewFragment as the home shows a channel: each row in the holder its style
 * selects, with its data, across the list's width; a tap opens the screen PageUtils picks.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColumnListTest {

    /**
     * Indexed by style / 10: style 21 gives index 2, Video, so its holder must start with
     * ScriptStyle_Video_, and style 161 gives index 16, TrafficLive.
     */
    private static final String[] FAMILY = {"", "News", "Video", "Audio", "Images", "Link", "TVLive_Cloud",
            "BroadCast", "EventLive", "TvLive", "VirtualLive", "", "", "", "", "", "TrafficLive"};

    /** The style column with all its pages loaded (pulling up for more as a user does). */
    private static RecyclerView styles(FragmentActivity main) {
        RecyclerView rv = ListHost.open(main, PageUtils.getInstance().getComponentViewFragment("160", "", 0), "column-160");
        // At most eight load-more pulls, each given 1500 ms to answer; afterwards the count must
        // be exactly 54.
        for (int n = 0; n < 8 && rv.getAdapter().getItemCount() < 54; n++) {
            ((SmartRefreshLayout) rv.getParent()).autoLoadMore();
            AppHost.pass(1500);
        }
        assertEquals(54, rv.getAdapter().getItemCount());
        return rv;
    }

    private static String title(RecyclerView.ViewHolder h) {
        for (String t : AppHost.texts(h.itemView)) {
            if (t.contains("样式 ")) {
                return t;
            }
        }
        // A row with no such text yields the empty string, and the parse that follows then fails
        // with NumberFormatException.
        return "";
    }

    @Test
    public void everyItemStyleShowsItsDataInTheHolderItsStyleSelects() throws Exception {
        RecyclerView rv = styles(ListHost.main());
        for (int i = 0; i < 54; i++) {
            RecyclerView.ViewHolder h = ListHost.row(rv, i);
            String title = title(h);
            // The pattern keeps the digits between 样式 and the next space: 样式 41 的条目 gives 41.
            int style = Integer.parseInt(title.replaceAll(".*样式 (\\d+) .*", "$1"));
            String holder = h.getClass().getSimpleName();
            // Style 999 is checked against one named holder instead of its FAMILY entry.
            String expected = style == 999 ? "ScriptStyle_News_LeftImage" : "ScriptStyle_" + FAMILY[style / 10] + "_";
            assertTrue(style + " in " + holder, holder.startsWith(expected));
            assertEquals("row " + style + " spans the list", rv.getWidth(), h.itemView.getWidth());
            List<String> texts = AppHost.texts(h.itemView);
            if (style == 21 || style == 31) {
                assertTrue(texts.toString(), texts.contains("02:05"));
            }
            if (style == 41) {
                assertTrue(texts.toString(), texts.contains("4图"));
            }
        }
        ListHost.checkUncaught();
    }

    /** A bookmark column's more page (a column of the bookmark layout 70004) shows its items in the bookmark holder. */
    @Test
    public void bookmarkColumnsMorePageShowsItsItemsInTheBookmarkHolder() throws Exception {
        ListHost.main();
        // deepCopy leaves the seeded column and item untouched; the copies are added as a new
        // column 1519 under 9, with layout 70004 and one item in it.
        JsonObject column = AppHost.server().store().col("columns").byId("1515").deepCopy();
        column.addProperty("webColId", "1519");
        column.addProperty("webColPid", "9");
        column.addProperty("webColStyle", 70004);
        AppHost.server().store().col("columns").add(column);
        JsonObject item = AppHost.server().store().col("publish").byId("110054").deepCopy();
        item.addProperty("webPubId", "");
        item.addProperty("colId", "1519");
        item.addProperty("webPubStyle", "70004");
        item.addProperty("webSrcTitle", "书摘第1条");
        AppHost.server().store().col("publish").add(item);
        // Opens column 1519's more page; the 1500 ms pause lets its list fill before the first row
        // is read.
        PageUtils.getInstance().toColumnActivity(null, false, "1519");
        Activity more = AppHost.nextScreen(3000);
        AppHost.pass(1500);
        RecyclerView.ViewHolder h = ListHost.row(ListHost.find(more.getWindow().getDecorView()), 0);
        assertEquals("ScriptStyle_BookMarks", h.getClass().getSimpleName());
        assertTrue(AppHost.texts(h.itemView).contains("书摘第1条"));
    }

    /** A read count of 2400 is cut to one decimal: 2.4K, not the 2.3K of 2400 / 1000.0 as a double. */
    @Test
    public void readCountIsCutFromTheExactValue() throws Exception {
        RecyclerView rv = ListHost.open(ListHost.main(), PageUtils.getInstance().getComponentViewFragment("3102", "", 0), "column-3102");
        // Walks every loaded row looking for the item's title; the first match decides and ends
        // the test, and no match fails naming item 3213.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            List<String> texts = AppHost.texts(ListHost.row(rv, i).itemView);
            if (texts.contains("今冬首场寒潮来袭 注意防寒保暖")) {
                assertTrue(texts.toString(), texts.contains("2.4K阅读"));
                return;
            }
        }
        throw new AssertionError("no row for item 3213");
    }

    @Test
    public void tapOpensTheScreenForTheItemsTypeAndLiveTypesAskForSignIn() throws Exception {
        FragmentActivity main = ListHost.main();
        RecyclerView rv = styles(main);
        Map<Integer, RecyclerView.ViewHolder> first = new HashMap<>();
        Map<Integer, String> expect = new HashMap<>();
        expect.put(11, "module_news.PlayNewsActivity resourceId=s110065");
        expect.put(21, "module_video.PlayVideoActivity resourceId=s110071");
        expect.put(31, "PlayAudioActivity resourceId=s110076");
        expect.put(41, "PlayImagesActivity imagesTitle=样式 41 的条目");
        expect.put(51, "WebActivity webUrl=https://example.com/s51");
        expect.put(71, "PlayBroadcast2Activity dataString=");
        expect.put(81, "WebActivity webUrl=" + AppHost.server().baseUrl() + "/h5/share/activity-live");
        expect.put(91, "TVLiveActivity roomId=s110107");
        expect.put(101, "WebActivity webUrl=" + AppHost.server().baseUrl() + "/h5/share/virtual-live");
        expect.put(61, "module_login.LoginActivity");
        expect.put(161, "module_login.LoginActivity");
        for (int i = 0; i < 54; i++) {
            RecyclerView.ViewHolder h = ListHost.row(rv, i);
            int style = Integer.parseInt(title(h).replaceAll(".*样式 (\\d+) .*", "$1"));
            if (expect.containsKey(style)) {
                String[] want = expect.get(style).split(" ", 2);
                Intent next = ListHost.tap(h.itemView);
                // got joins the started class with the extras' toString, and the extras fragment
                // is searched for in it.
                String got = next.getComponent().getClassName() + " " + next.getExtras();
                assertTrue(style + " -> " + got, next.getComponent().getClassName().endsWith(want[0]));
                assertTrue(style + " -> " + got, want.length == 1 || got.contains(want[1]));
            }
        }
        // Signed in, the cloud live opens the live room and the traffic live its own screen.
        AppHost.signIn("demo", "demo1234");
        for (int i = 0; i < 54; i++) {
            RecyclerView.ViewHolder h = ListHost.row(rv, i);
            String t = title(h);
            // The space after 样式 keeps 样式 61 from matching inside 样式 161, and the trailing space
            // keeps it from matching a longer number.
            if (t.contains("样式 61 ") || t.contains("样式 161 ")) {
                Intent next = ListHost.tap(h.itemView);
                // Before sign-in both styles led to LoginActivity; now 161 must open
                // TrafficLiveActivity and 61 must open TVLiveActivity.
                assertTrue(t + " -> " + next.getComponent(), next.getComponent().getClassName().endsWith(
                        t.contains("161") ? "TrafficLiveActivity" : "TVLiveActivity"));
            }
        }
        ListHost.checkUncaught();
    }
}

/*
 * Robolectric tests that open seed column 150 through ListHost, one row per component, and check
 * what each row shows and opens. SHOWN holds, in row order, a text each row must contain, and the
 * channel cell's entry is computed from the clock. Several tests first change the server store
 * before the page is opened, turning columns 1501 and 1503 into style 20002 banners or removing
 * 1501's items. Others reach into ComponentRecAdapter's list field by reflection to empty a row's
 * items and rebind it, or into BannerView's timer to see that it ended with the page.
 */
package com.galravio.module_base.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.utils.PageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A composed column page (seed column 150: one child column per component style, items titled
 * "15xx 第N条") shown by ComponentViewFragment: each component renders its title and items.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentPageTest {

    /** The seed's TV programme on now (four of six hours each from midnight): the channel cell shows it. */
    private static final String NOW_ON = "新闻综合 " + new String[]{"夜间节目", "早间新闻", "午间时事", "晚间新闻"}[
            java.time.LocalTime.now().getHour() / 6];

    /**
     * Row i of the page must show SHOWN[i]. Entry 12 is NOW_ON, picked when the class loads by the
     * hour divided by six, so at 14:00 index 2 gives 新闻综合 午间时事.
     */
    private static final String[] SHOWN = {"1501 第1条", "快讯：今日要闻第1条", "1503 第1条", "视频第1条", "图集第1组",
            "1506 第1条", "1507 第1条", "1508 第1条", "正在直播的活动", "即将开始的活动", "1511 第1条", "电视节目单",
            NOW_ON, "1514 第1条", "期刊第1期", "直播预告1", "1517 第1条", "自定义模板", "自定义模板：大图新闻", "热榜第1名"};

    /**
     * Opens column 150 fresh inside ListHost's main screen, so any store change must come before
     * this call.
     */
    private static RecyclerView page() throws Exception {
        return ListHost.open(ListHost.main(), PageUtils.getInstance().getComponentViewFragment("150", "", 0), "column-150");
    }

    /** The first clickable view around the text in the row. */
    private static View clickable(RecyclerView.ViewHolder h, String text) {
        View v = AppHost.findText(h.itemView, text);
        // Climbs from the text's view to the nearest ancestor with a click listener, since the
        // listener may sit on a container rather than on the text; a missing text leaves null and
        // fails the assertion.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertNotNull(text + " tappable", v);
        return v;
    }

    @Test
    public void eachComponentStyleRendersItsItems() throws Exception {
        RecyclerView rv = page();
        // There must be one row per SHOWN entry, and a zero-height row fails even if its text is
        // bound.
        assertEquals(SHOWN.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < SHOWN.length; i++) {
            RecyclerView.ViewHolder h = ListHost.row(rv, i);
            List<String> texts = AppHost.texts(h.itemView);
            assertTrue(h.getClass().getSimpleName() + " " + texts, h.itemView.getHeight() > 0 && texts.toString().contains(SHOWN[i]));
        }
        ListHost.checkUncaught();
    }

    @Test
    public void tappingGridAndChannelCellsOpensTheirScreens() throws Exception {
        RecyclerView rv = page();
        for (int i = 0; i < 12; i++) {
            ListHost.row(rv, i);
        }
        Intent channel = ListHost.tap(clickable(ListHost.row(rv, 12), NOW_ON));
        // The channel cell opens TVLiveActivity2, with a JSON list naming the channel in its
        // jsonListStr extra.
        assertTrue(String.valueOf(channel), channel.getComponent().getClassName().endsWith("TVLiveActivity2"));
        assertTrue(String.valueOf(channel.getExtras()), channel.getStringExtra("jsonListStr").contains("新闻综合"));
        Intent grid = ListHost.tap(clickable(ListHost.row(rv, 10), "1511 第1条"));
        assertNotNull("grid cell opens its item", grid);
        ListHost.checkUncaught();
    }

    /** A banner column (style 20002) with no items yet shows its placeholder, and a tap on it opens nothing. */
    @Test
    public void tappingAnEmptyBannerOpensNothing() throws Exception {
        FragmentActivity main = ListHost.main();
        standin.server.Store.Collection items = AppHost.server().store().col("publish");
        AppHost.server().store().col("columns").byId("1501").addProperty("webColStyle", 20002);
        // Removes every seeded item of column 1501 before the page opens, so the banner is bound
        // with none.
        items.where("colId", "1501").forEach(items::remove);
        RecyclerView rv = ListHost.open(main, PageUtils.getInstance().getComponentViewFragment("150", "", 0), "column-150");
        View pic = ListHost.row(rv, 0).itemView.findViewById(com.galravio.module_base.R.id.iv_icon);
        assertNotNull(pic);
        // A null Intent means the tap on the placeholder started nothing.
        assertEquals(null, ListHost.tap(pic));
        ListHost.checkUncaught();
    }

    /** Two banner columns (1501 and 1503 as style 20002) on one page: a tap on the first opens its own item, not the second's. */
    @Test
    public void tappingTheFirstOfTwoBannersOpensItsOwnItem() throws Exception {
        FragmentActivity main = ListHost.main();
        AppHost.server().store().col("columns").byId("1501").addProperty("webColStyle", 20002);
        AppHost.server().store().col("columns").byId("1503").addProperty("webColStyle", 20002);
        RecyclerView rv = ListHost.open(main, PageUtils.getInstance().getComponentViewFragment("150", "", 0), "column-150");
        View pic = ListHost.row(rv, 0).itemView.findViewById(com.galravio.module_base.R.id.iv_icon);
        assertNotNull(ListHost.row(rv, 2).itemView.findViewById(com.galravio.module_base.R.id.iv_icon));
        Intent item = ListHost.tap(pic);
        // The extras must name one of s110001 to s110004, matched anywhere in their text.
        assertTrue(String.valueOf(item), item != null && String.valueOf(item.getExtras()).matches(".*s11000[1-4].*"));
        ListHost.checkUncaught();
    }

    /** A banner (1501 as style 20002) refilled without items drops the pages of its old items. */
    @Test
    public void aBannerRefilledWithoutItemsDropsItsOldPages() throws Exception {
        FragmentActivity main = ListHost.main();
        AppHost.server().store().col("columns").byId("1501").addProperty("webColStyle", 20002);
        RecyclerView rv = ListHost.open(main, PageUtils.getInstance().getComponentViewFragment("150", "", 0), "column-150");
        assertTrue(AppHost.texts(ListHost.row(rv, 0).itemView).toString().contains("1501 第"));
        // The adapter keeps its rows in a field named list, which the test reads by reflection so
        // it can empty the first row's items in place.
        java.lang.reflect.Field list = ComponentRecAdapter.class.getDeclaredField("list");
        list.setAccessible(true);
        ColumnChildConfigBean bean = ((List<ColumnChildConfigBean>) list.get(rv.getAdapter())).get(0);
        bean.getWebPublishAppEntities().clear();
        // Passing the bean as payload rebinds the row through the partial-update path, and its old
        // pages must be dropped even there.
        rv.getAdapter().notifyItemChanged(0, bean);
        String texts = AppHost.texts(ListHost.row(rv, 0).itemView).toString();
        assertFalse(texts, texts.contains("1501 第"));
        ListHost.checkUncaught();
    }

    /** A banner (1501 as style 20002) pages on after being scrolled away and back, and its timer ends when its page is closed. */
    @Test
    public void aBannerPagesOnAfterScrollingBackAndItsTimerEndsWithItsPage() throws Exception {
        FragmentActivity main = ListHost.main();
        AppHost.server().store().col("columns").byId("1501").addProperty("webColStyle", 20002);
        androidx.fragment.app.Fragment page = PageUtils.getInstance().getComponentViewFragment("150", "", 0);
        RecyclerView rv = ListHost.open(main, page, "column-150");
        androidx.viewpager.widget.ViewPager banner = ListHost.row(rv, 0).itemView.findViewById(com.galravio.module_base.R.id.bannerView);
        // Fetching the last row scrolls the banner row off the list and detaches its ViewPager,
        // which the assertion confirms.
        ListHost.row(rv, SHOWN.length - 1);
        assertFalse("scrolled away", banner.isAttachedToWindow());
        // The banner is looked up again after the row is scrolled back, since the row may now be
        // bound to a different view.
        banner = ListHost.row(rv, 0).itemView.findViewById(com.galravio.module_base.R.id.bannerView);
        int shown = banner.getCurrentItem();
        // After 6500 ms of clock the banner must show a later page; a banner that stopped paging
        // on detach and never restarted would stay put.
        AppHost.pass(6500);
        assertTrue(shown + " -> " + banner.getCurrentItem(), banner.getCurrentItem() > shown);
        // commitNow removes the page at once, and the 300 ms pause lets its teardown finish before
        // the timer is probed.
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        AppHost.pass(300);
        java.lang.reflect.Field timer = com.galravio.module_base.customview.banner.BannerView.class.getDeclaredField("timer");
        timer.setAccessible(true);
        try {
            ((java.util.Timer) timer.get(banner)).schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            throw new AssertionError("the closed page's banner timer still runs");
        } catch (IllegalStateException cancelled) {
            // the timer and its thread have ended
        }
        ListHost.checkUncaught();
    }

    @Test
    public void aRowRefilledWithoutItemsDropsItsOldItems() throws Exception {
        RecyclerView rv = page();
        int hot = SHOWN.length - 1;
        assertTrue(AppHost.texts(ListHost.row(rv, hot).itemView).toString().contains("热榜第1名"));
        java.lang.reflect.Field list = ComponentRecAdapter.class.getDeclaredField("list");
        list.setAccessible(true);
        // The last row holds the hot list; its item list is emptied in the adapter's own bean, and
        // the row is rebound with that bean as payload.
        ColumnChildConfigBean bean = ((List<ColumnChildConfigBean>) list.get(rv.getAdapter())).get(hot);
        bean.getWebPublishAppEntities().clear();
        rv.getAdapter().notifyItemChanged(hot, bean);
        String texts = AppHost.texts(ListHost.row(rv, hot).itemView).toString();
        assertFalse(texts, texts.contains("热榜第1名"));
        ListHost.checkUncaught();
    }
}

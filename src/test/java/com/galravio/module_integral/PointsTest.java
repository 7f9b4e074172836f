/*
 * Checks the points screens reached from the mine tab's 积分 entry, using the Mine helpers to open
 * the tab, tap entries and read text. The more() helper opens the points page's popup and clicks
 * one row by id, waiting up to 10000 ms for the next screen. One test seeds today's daily-task
 * records for user 1001 into "pointsRecords" before opening the page. Another taps each lucky-draw
 * tab by touch and expects the not-open notice.
 */
package com.galravio.module_integral;

import android.app.Activity;
import android.view.View;

import com.galravio.host.AppHost;
import com.galravio.module_integral.view.activity.ExchangeRecordActivity;
import com.galravio.module_integral.view.activity.IntegralDetailsActivity;
import com.galravio.module_integral.view.activity.MyIntegralActivity;
import com.galravio.module_integral.view.activity.RaffleActivity;
import com.galravio.module_mine.Mine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** My points (from the mine tab's 积分), its task list, records, exchanges and the lucky draw. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class PointsTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void end() {
        Mine.close();
    }

    private static Activity myPoints() throws Exception {
        Activity points = Mine.tap(Mine.tab(), com.galravio.module_mine.R.id.mine_integral_Layout);
        assertTrue(points instanceof MyIntegralActivity);
        return points;
    }

    /** A row of the "more" popup of the points page. */
    private static Activity more(Activity points, int row) throws Exception {
        points.findViewById(R.id.myIntegral_more).performClick();
        AppHost.pass(300);
        // The popup's views are not in the activity's window, so the row is reached through the
        // latest PopupWindow known to Robolectric's application shadow.
        org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        return AppHost.nextScreen(10000);
    }

    @Test
    public void myPointsAndTaskList() throws Exception {
        Activity points = myPoints();
        assertTrue(Mine.shows(points, "120"));
        assertTrue(Mine.shows(points, "签到"));
        assertTrue(Mine.shows(points, "今日已领"));
    }

    @Test
    public void todaysEarnedPointsAddUpTodaysDailyTasks() throws Exception {
        Activity main = Mine.tab();
        // demo (1001) signed in and read a news item today: 5 + 2 points from daily tasks
        for (String[] task : new String[][]{{"1", "5"}, {"2", "2"}}) {
            // One record per task: the task key, its points, record type 1, and the time now, so
            // it counts as today's.
            com.google.gson.JsonObject rec = new com.google.gson.JsonObject();
            rec.addProperty("webUserId", "1001");
            rec.addProperty("comDicValue", task[0]);
            rec.addProperty("pointsNum", Integer.parseInt(task[1]));
            rec.addProperty("poiRecType", 1);
            // Formatted as yyyy-MM-dd HH:mm:ss with the local clock.
            rec.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            AppHost.server().store().col("pointsRecords").add(rec);
        }
        Activity points = Mine.tap(main, com.galravio.module_mine.R.id.mine_integral_Layout);
        assertTrue(points instanceof MyIntegralActivity);
        // 5 + 2 = 7 must appear in the summary text. The separate counter below is polled because
        // it may fill in later.
        assertTrue(Mine.shows(points, "今日已领7分"));
        android.widget.TextView earned = points.findViewById(R.id.myIntegral_TodayIntegral);
        assertTrue(AppHost.waitUntil(() -> "7".equals(earned.getText().toString()), 5000));
    }

    @Test
    public void pointsDetails() throws Exception {
        Activity details = more(myPoints(), R.id.MyIntegral_MorePop_IntegralDetails);
        assertTrue(details instanceof IntegralDetailsActivity);
        assertTrue(Mine.shows(details, "每日签到"));
    }

    @Test
    public void exchangeRecords() throws Exception {
        Activity exchanges = more(myPoints(), R.id.MyIntegral_MorePop_ExchangeRecord);
        assertTrue(exchanges instanceof ExchangeRecordActivity);
        assertTrue(Mine.shows(exchanges, "保温杯"));
    }

    @Test
    public void raffleTabsAreNotOpenYet() throws Exception {
        Activity raffle = Mine.tap(myPoints(), R.id.myIntegral_AdPic);
        assertTrue(raffle instanceof RaffleActivity);
        for (String tab : new String[]{"刮刮乐", "摇一摇", "大转盘"}) {
            // The bar is looked up on each round, and the label is climbed to the bar's direct
            // child, the whole tab.
            android.view.ViewGroup bar = raffle.findViewById(R.id.raffle_tab);
            View label = AppHost.findText(bar, tab);
            while (label.getParent() != bar) {
                label = (View) label.getParent();
            }
            // Touched at the tab's centre in the bar's coordinates (left + width / 2, top + height
            // / 2).
            Mine.touch(bar, label.getLeft() + label.getWidth() / 2f, label.getTop() + label.getHeight() / 2f);
            AppHost.pass(500);
            // The tab name is the assertion message, so a failure names the tab.
            assertTrue(tab, Mine.shows(raffle, "暂未开放"));
        }
    }
}

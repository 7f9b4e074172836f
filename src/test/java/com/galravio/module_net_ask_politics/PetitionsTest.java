/*
 * Robolectric tests of petitions reached from the home channel 问政: the home fragment's lists, the
 * institution and ranking screens, a bill's solve-and-rate path, and the leave-message form with
 * its notice popup. politicsHome takes the view of NetAskPolitics_High_Fragment inside
 * MainActivity, and shows polls a view tree up to 5 s for a text. bill, bills and field read the
 * server's politicsBills collection. politicsHome and bills are also used by the package's other
 * petition tests, so changes to them reach those tests too.
 */
package com.galravio.module_net_ask_politics;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_net_ask_politics.activity.AllInstitutionsActivity;
import com.galravio.module_net_ask_politics.activity.AllUnitsActivity;
import com.galravio.module_net_ask_politics.activity.NetAskHighDetailsActivity;
import com.galravio.module_net_ask_politics.activity.NetAskLeaveMsgActivity;
import com.galravio.module_net_ask_politics.activity.NetAskResponseRateActivity;
import com.galravio.module_net_ask_politics.activity.NetAskSatisfactionRateActivity;
import com.galravio.module_net_ask_politics.activity.UnitDetailsNewActivity;
import com.galravio.module_net_ask_politics.fragment.NetAskPolitics_High_Fragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Petitions (网络问政) from the home channel 问政. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PetitionsTest {

    /**
     * Steps.fragment finds the fragment on MainActivity; getView stays null until the fragment has
     * created its view.
     */
    static View politicsHome(MainActivity main) {
        return Steps.fragment(main, NetAskPolitics_High_Fragment.class).getView();
    }

    /**
     * Polls like Mine.shows, but on a view tree and with a 5 s limit.
     */
    static boolean shows(View root, String text) {
        return AppHost.waitUntil(() -> AppHost.findText(root, text) != null, 5000);
    }

    static JsonObject bill(String id) throws Exception {
        return AppHost.server().store().col("politicsBills").byId(id);
    }

    @Test
    public void homeShowsReplyRatePodiumAndNewestBills() throws Exception {
        View home = politicsHome(Steps.homeChannel("问政"));
        assertTrue(shows(home, "市交通运输局"));
        assertTrue(shows(home, "建议在社区增设快递柜"));
        assertTrue(shows(home, "热门机构"));
    }

    @Test
    public void allInstitutionsByCategory() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "全部机构");
        Activity all = AppHost.nextScreen(3000);
        assertTrue(all instanceof AllInstitutionsActivity);
        View root = all.getWindow().getDecorView();
        assertTrue(shows(root, "市住房和城乡建设局"));
        // The category tab is selected through Steps.tapTab; afterwards the list must show a unit
        // of 公共服务.
        Steps.tapTab(AppHost.findText(root, "公共服务"));
        assertTrue(shows(root, "市供水公司"));
    }

    @Test
    public void replyRateRanking() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "回复率榜");
        Activity rank = AppHost.nextScreen(3000);
        assertTrue(rank instanceof NetAskResponseRateActivity);
        assertTrue(shows(rank.getWindow().getDecorView(), "城东街道办事处"));
    }

    @Test
    public void replyRateRowTakesAFingersTap() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "回复率榜");
        Activity rank = AppHost.nextScreen(3000);
        assertTrue(shows(rank.getWindow().getDecorView(), "城东街道办事处"));
        // Waits out the fast-click guard; by the test's name the row needs a finger's tap, which
        // Steps.fingerTap gives instead of performClick.
        AppHost.pass(1100);
        Steps.fingerTap(rank, AppHost.findText(rank.getWindow().getDecorView(), "城东街道办事处"));
        assertTrue(AppHost.nextScreen(3000) instanceof UnitDetailsNewActivity);
    }

    @Test
    public void satisfactionRanking() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "满意率榜");
        Activity rank = AppHost.nextScreen(3000);
        assertTrue(rank instanceof NetAskSatisfactionRateActivity);
        assertTrue(shows(rank.getWindow().getDecorView(), "市供电公司"));
    }

    @Test
    public void satisfactionPodiumTapAfterARefreshWithNoUnitsOpensNothing() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "满意率榜");
        Activity rank = AppHost.nextScreen(3000);
        assertTrue(shows(rank.getWindow().getDecorView(), "市供电公司"));
        // Sets webPlatStatus to 0 on every stored platform, then refreshes; the test relies on
        // this leaving the ranking with no units.
        for (JsonObject platform : AppHost.server().store().col("platforms").all()) {
            platform.addProperty("webPlatStatus", 0);
        }
        ((SmartRefreshLayout) rank.findViewById(R.id.net_ask_satisfaction_rate_SRLayout)).autoRefresh();
        // 2 s lets the refresh finish before the podium tap.
        AppHost.pass(2000);
        Steps.fingerTap(rank, rank.findViewById(R.id.satisfaction_popular_ranking_1_Layout));
        // A null peek means the tap started no screen.
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
    }

    @Test
    public void authorMarksBillSolvedAndRatesIt() throws Exception {
        Steps.start();
        // Signed in as demo, expected to be the author of bill 4401, the one titled 建议增开12路公交早班车.
        AppHost.signIn("demo", "demo1234");
        View home = politicsHome(Steps.channel(Steps.main(), "问政"));
        assertTrue(shows(home, "建议增开12路公交早班车"));
        Steps.tap(home, "建议增开12路公交早班车");
        Activity detail = AppHost.nextScreen(3000);
        assertTrue(detail instanceof NetAskHighDetailsActivity);
        assertTrue(shows(detail.getWindow().getDecorView(), "12路公交早上第一班车"));
        detail.findViewById(R.id.net_ask_high_details_solve).performClick();
        // Solving is confirmed on the server by webBilStatus 1; field returns empty on a failed
        // read, so the poll just goes on.
        assertTrue(AppHost.waitUntil(() -> bill4401().equals("1"), 5000));
        View stars = detail.findViewById(R.id.net_ask_comments_rating);
        assertTrue(AppHost.waitUntil(stars::isShown, 5000));
        // The touch at 0.9 must give the top score: the test waits for webGsScore 5.
        Steps.touch(stars, 0.9f);
        detail.findViewById(R.id.net_ask_submit).performClick();
        assertTrue(AppHost.waitUntil(() -> field("4401", "webGsScore").equals("5"), 5000));
    }

    private static String bill4401() {
        return field("4401", "webBilStatus");
    }

    /**
     * Queries the collection by one field's value; checked exceptions become IllegalStateException
     * so lambdas can call it without catching.
     */
    static java.util.List<JsonObject> bills(String field, String value) {
        try {
            return AppHost.server().store().col("politicsBills").where(field, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Any failure, a missing bill or field included, yields an empty string, so equals comparisons
     * fail instead of throwing.
     */
    private static String field(String id, String name) {
        try {
            return bill(id).get(name).getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void leaveMessagePickingAUnit() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "我要留言");
        Activity leave = AppHost.nextScreen(3000);
        assertTrue(leave instanceof NetAskLeaveMsgActivity);
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_title, "路灯不亮");
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_msg, "和平路北段的路灯已经连续一周晚上不亮，行人出行很不方便。");
        AppHost.pass(1100); // the page ignores a tap within 1 s of the last one (ClickUtils)
        leave.findViewById(R.id.net_ask_leaveMsg_department).performClick();
        Activity units = AppHost.nextScreen(3000);
        assertTrue(units instanceof AllUnitsActivity);
        assertTrue(shows(units.getWindow().getDecorView(), "市交通运输局"));
        Steps.tap(units.getWindow().getDecorView(), "市交通运输局");
        // The units screen finishes itself after the tap, and its result is read only once it is
        // finishing.
        assertTrue(AppHost.waitUntil(units::isFinishing, 3000));
        shadowOf(leave).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        // Picks the suggestion type; the saved bill must carry webBilType 1.
        leave.findViewById(R.id.net_ask_leaveMsg_askType_suggestion).performClick();
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_name, "张三");
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_phone, "13900000009");
        // Requests an SMS code for 13900000009, and 1 s passes before Steps.smsCode reads it.
        leave.findViewById(R.id.net_ask_leaveMsg_getCode).performClick();
        AppHost.pass(1000);
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_code, Steps.smsCode("13900000009"));
        leave.findViewById(R.id.net_ask_leaveMsg_commit).performClick();
        assertTrue(AppHost.waitUntil(() -> !bills("webBilTitle", "路灯不亮").isEmpty(), 8000));
        JsonObject saved = AppHost.server().store().col("politicsBills").where("webBilTitle", "路灯不亮").get(0);
        // The bill must name unit 4102, expected to be the 市交通运输局 picked above.
        assertEquals("4102", saved.get("webPolId").getAsString());
        assertEquals(1, saved.get("webBilType").getAsInt());
    }

    static PopupWindow notice() {
        // The latest PopupWindow on the application, null until one has been shown.
        return shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    @Test
    public void leaveMessageNoticeIsAgreedOnlyAfterItsCountdown() throws Exception {
        Steps.tap(politicsHome(Steps.homeChannel("问政")), "我要留言");
        assertTrue(AppHost.nextScreen(3000) instanceof NetAskLeaveMsgActivity);
        // The notice pops up by itself when the form opens.
        assertTrue(AppHost.waitUntil(() -> notice() != null && notice().isShowing(), 3000));
        PopupWindow notice = notice();
        View agree = notice.getContentView().findViewById(R.id.confirm);
        // A touch on agree after 1 s leaves the notice open because its countdown is still
        // running; after 4 s more, 5 s in all, the same touch closes it.
        Steps.touch(agree, 0.5f);
        AppHost.pass(1000);
        assertTrue(notice.isShowing());
        AppHost.pass(4000);
        Steps.touch(agree, 0.5f);
        assertFalse(notice.isShowing());
    }
}

/*
 * Robolectric tests of MainActivity's 我的 tab: the header and counters shown for demo, the
 * server-side effect of signing in, and the screens each row, counter or grid item opens. Every
 * test starts with Mine.tab(), which restarts the app, signs in as demo unless given nulls, and
 * selects the tab. Mine.tap and Mine.item then open the next screen, and Mine.shows polls up to 10
 * s for a text. The browse-history tests store local records through LearnDurationManager before
 * opening the list and read them back after deleting. The @After hook destroys the MainActivity so
 * each test builds its own.
 */
package com.galravio.module_mine;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.litePalTable.LearnRecordTable;
import com.galravio.module_base.Bean.litePalTable.LearnDurationManager;
import com.galravio.module_mine.view.activity.BrowseHistoryActivity;
import com.galravio.module_mine.view.activity.FollowersAndFansListActivity;
import com.galravio.module_mine.view.activity.InvitationRecordActivity;
import com.galravio.module_mine.view.activity.MessageCenterActivity;
import com.galravio.module_mine.view.activity.MyInvitationMsgActivity;
import com.galravio.module_mine.view.activity.MyLikeActivity;
import com.galravio.module_mine.view.activity.OnlyListActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainActivity's 我的 tab signed in as demo: its header, counters and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class MineTabTest {

    @After
    public void end() {
        Mine.close();
    }

    /**
     * Reads user 1001's webPointsNum from its nested webUserDetailEntity object; sign-in is judged
     * by the rise over the earlier value, so the starting figure does not matter.
     */
    private static long points() throws Exception {
        return AppHost.server().sessions().users().byId("1001").getAsJsonObject("webUserDetailEntity").get("webPointsNum").getAsLong();
    }

    @Test
    public void showsTheUserHisCountsAndButtons() throws Exception {
        Activity main = Mine.tab();
        // Each text is polled on its own, and a missing one fails with that text as the assertion
        // message.
        for (String text : new String[]{"演示用户", "热爱生活", "120", "关注", "粉丝", "设置", "浏览历史", "邀请好友"}) {
            assertTrue(text, Mine.shows(main, text));
        }
    }

    @Test
    public void signInCreditsPointsOnTheServer() throws Exception {
        Activity main = Mine.tab();
        long before = points();
        // Lets the fast-click guard expire before tapping sign-in.
        AppHost.pass(1100);
        main.findViewById(R.id.sign_in).performClick();
        // Passes once points exceed the value read before; a read that throws counts as not yet.
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return points() > before;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void messagesOpenFromTheBell() throws Exception {
        Activity messages = Mine.tap(Mine.tab(), R.id.fl_message);
        assertTrue(messages instanceof MessageCenterActivity);
        assertTrue(Mine.shows(messages, "欢迎使用云媒体演示平台"));
    }

    @Test
    public void followsAndFansList() throws Exception {
        Activity main = Mine.tab();
        Activity follows = Mine.tap(main, R.id.mine_attention_Layout);
        assertTrue(follows instanceof FollowersAndFansListActivity);
        assertTrue(Mine.shows(follows, "读者小王"));
        // Both lists open from the same MainActivity, which stays alive behind the first; Mine.tap
        // again waits 1.1 s before the second tap.
        Activity fans = Mine.tap(main, R.id.mine_fans_Layout);
        assertTrue(Mine.shows(fans, "读者小王"));
    }

    @Test
    public void myLikes() throws Exception {
        Activity likes = Mine.tap(Mine.tab(), R.id.mine_ClickLike_Layout);
        assertTrue(likes instanceof MyLikeActivity);
        assertTrue(Mine.shows(likes, "市民广场"));
    }

    @Test
    public void myCollections() throws Exception {
        Activity collections = Mine.tap(Mine.tab(), R.id.mine_Collection_Layout);
        assertTrue(collections instanceof OnlyListActivity);
        assertTrue(Mine.shows(collections, "市民广场"));
    }

    @Test
    public void myCommentsPage() throws Exception {
        Mine.tab();
        // No entry is tapped here: Mine.route builds the ARouter path, navigates and takes the
        // started screen, while Mine.tab() first gets the app running and signed in.
        Activity comments = Mine.route("/module_mine/MyCommentActivity");
        assertTrue(Mine.shows(comments, "我的评论"));
    }

    @Test
    public void browseHistoryOpensFromTheGrid() throws Exception {
        Activity history = Mine.item(Mine.tab(), "浏览历史");
        assertTrue(history instanceof BrowseHistoryActivity);
        assertTrue(Mine.shows(history, "浏览历史"));
    }

    @Test
    public void browseHistoryDeletesOnlyTheRowsLeftChecked() throws Exception {
        Activity main = Mine.tab();
        // Two local history records, sole ids 3301 and 3302, are saved before the screen opens, so
        // its list loads them.
        LearnDurationManager.getInstance().saveLearnRecord("3301", 0L, new Gson().fromJson(
                "{\"webPubId\":\"3201\",\"webSoleId\":\"3301\",\"webSrcType\":1,\"webSrcTitle\":\"第一篇\"}", ScriptsBean.class));
        LearnDurationManager.getInstance().saveLearnRecord("3302", 0L, new Gson().fromJson(
                "{\"webPubId\":\"3202\",\"webSoleId\":\"3302\",\"webSrcType\":1,\"webSrcTitle\":\"第二篇\"}", ScriptsBean.class));
        Activity history = Mine.item(main, "浏览历史");
        assertTrue(Mine.shows(history, "第一篇"));
        // The title's right button switches the list into edit mode, and select-all then checks
        // every row.
        history.findViewById(R.id.base_top_title_RightBut).performClick();
        AppHost.pass(500);
        history.findViewById(R.id.base_only_list_selectAll_Layout).performClick();
        AppHost.pass(500);
        // Walks up from the title text to the view directly inside the RecyclerView, which is the
        // row; clicking it unchecks 第一篇, so only 第二篇 stays checked.
        View row = AppHost.findText(history.getWindow().getDecorView(), "第一篇");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        history.findViewById(R.id.base_only_list_delete).performClick();
        // Delete asks for confirmation, and 删除 in that dialog carries it out.
        Mine.choose("删除");
        // Read back from local storage, not the screen: 2 saved minus 1 deleted leaves one record,
        // 3301, the unchecked one.
        List<LearnRecordTable> left = LearnDurationManager.getInstance().getLearnRecord();
        assertEquals(1, left.size());
        assertEquals("3301", left.get(0).getWebSoleId());
    }

    @Test
    public void browseHistoryShowsAPeriodicalInThePeriodicalLayout() throws Exception {
        Activity main = Mine.tab();
        // A record with webSrcType 90001, which the test expects the list to render with its
        // periodical layout.
        LearnDurationManager.getInstance().saveLearnRecord("3303", 0L, new Gson().fromJson(
                "{\"webPubId\":\"3203\",\"webSoleId\":\"3303\",\"webSrcType\":90001,\"webSrcTitle\":\"期刊第一期\"}", ScriptsBean.class));
        Activity history = Mine.item(main, "浏览历史");
        assertTrue(Mine.shows(history, "期刊第一期"));
        View row = AppHost.findText(history.getWindow().getDecorView(), "期刊第一期");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The layout is identified by the row's view holder class, compared by simple name.
        assertEquals("ScriptStyle_BookPeriodicals", ((RecyclerView) row.getParent()).getChildViewHolder(row).getClass().getSimpleName());
    }

    @Test
    public void invitationCodeAndRecords() throws Exception {
        Activity invite = Mine.item(Mine.tab(), "邀请好友");
        assertTrue(invite instanceof MyInvitationMsgActivity);
        // DEMO1001 is the invitation code expected for demo's account.
        assertTrue(Mine.shows(invite, "DEMO1001"));
        Activity records = Mine.tap(invite, R.id.inviteRecord);
        assertTrue(records instanceof InvitationRecordActivity);
        assertTrue(Mine.shows(records, "读者小王"));
    }

    @Test
    public void loggedOutTabSendsTapsToLogin() throws Exception {
        // Null skips signIn, so the tab shows its logged-out header.
        Activity main = Mine.tab(null, null);
        assertTrue(Mine.shows(main, "未登录"));
        // A counter tap while logged out must start the login screen, checked by class name.
        assertEquals("com.galravio.module_login.LoginActivity",
                Mine.tap(main, R.id.mine_integral_Layout).getClass().getName());
    }
}

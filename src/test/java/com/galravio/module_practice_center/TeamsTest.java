/*
 * Checks the team and position screens through the UI and the server store. Lists are reached from
 * the home 文明实践 column or opened by route, searched through their IME search action, and opened
 * row by row with Practice. Joining and quitting go through a confirm dialog and are checked on
 * the pcTeamApplies records. The position list is filtered through a tree picker opened from the
 * drop-down menu's tab bar.
 */
package com.galravio.module_practice_center;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galravio.host.AppHost;
import com.galravio.module_practice_center.register.group.BastionDetailActivity;
import com.galravio.module_practice_center.register.group.OwnerPositionActivity;
import com.galravio.module_practice_center.register.group.TeamDetailActivity;
import com.galravio.module_practice_center.register.group.VolunteerTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Teams (list, ranking, detail, join, quit, my team, application status) and positions (list, tree picker). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TeamsTest {

    @Test
    public void searchTeamsFromHome() throws Exception {
        Activity teams = Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_teams);
        EditText search = teams.findViewById(R.id.search_edit);
        search.setText("环保");
        // Search is fired as the keyboard would. After the wait the list must show the matching
        // team and drop 阳光志愿服务队.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pass(1500);
        assertNotNull(Practice.text(teams, "绿色家园环保队"));
        assertNull(Practice.text(teams, "阳光志愿服务队"));
    }

    @Test
    public void teamRankingOpensATeam() throws Exception {
        Activity ranking = Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_team_rank);
        // A ranking row opens the team detail, which must show that team's description.
        Activity detail = Practice.tapInRow(ranking, R.id.team_ranking_list_recycler, "阳光志愿服务队", 0);
        assertTrue(detail instanceof TeamDetailActivity);
        assertNotNull(Practice.text(detail, "以理论宣讲和文明劝导为主的志愿服务队。"));
    }

    @Test
    public void joinARecruitingTeam() throws Exception {
        Activity teams = Practice.tap(Practice.home("reader", "reader123"), R.id.pc_home_teams);
        // The pcTeamApplies entry with key 2 is removed before the detail opens, so the reader has
        // no application and the detail offers 加入团队.
        AppHost.server().store().col("pcTeamApplies").remove("2");
        Activity detail = Practice.tapInRow(teams, R.id.volunteerTeam_recycler, "银龄助老服务队", 0);
        assertNotNull(Practice.text(detail, "加入团队"));
        detail.findViewById(R.id.team_detail_join_team_btn).performClick();
        // The join takes effect only after the dialog's 确定. A new application for webCivId 3 and
        // webVolId 2 is expected with status 0.
        Practice.dialogTap("确定");
        assertEquals("0", Practice.stored("pcTeamApplies", "webCivId", "3", "webVolId", "2").get("webApyStatus").getAsString());
    }

    @Test
    public void memberQuitsTheTeamFromTheMineTab() throws Exception {
        Practice.start("reader", "reader123");
        // The detail is opened by route with platId 1, and the same join button then reads 退出团队.
        Activity detail = Practice.open("/module_practice_center/TeamDetailActivity", "platId", "1");
        assertNotNull(Practice.text(detail, "退出团队"));
        detail.findViewById(R.id.team_detail_join_team_btn).performClick();
        Practice.dialogTap("确定");
        // After quitting, no record with webCivId 1, webVolId 2 and status 1 may remain.
        assertNull(Practice.stored("pcTeamApplies", "webCivId", "1", "webVolId", "2", "webApyStatus", "1"));
    }

    @Test
    public void volunteerWithoutTeamGoesToJoinOne() throws Exception {
        Practice.start("reader", "reader123");
        // With that application removed, the no-team screen's settle_team button must lead to the
        // team list.
        AppHost.server().store().col("pcTeamApplies").remove("2");
        Activity none = Practice.open("/module_practice_center/MyTeamNoDataActivity");
        Activity teams = Practice.tap(none, R.id.settle_team);
        assertTrue(teams instanceof VolunteerTeamActivity);
    }

    @Test
    public void teamApplicationStatusOfTheLeader() throws Exception {
        Practice.start("demo", "demo1234");
        Activity status = Practice.open("/module_practice_center/TeamApplyStatusActivity");
        // For demo, the application status screen must list 阳光志愿服务队.
        assertNotNull(Practice.text(status, "阳光志愿服务队"));
    }

    @Test
    public void positionsFilteredByTheTreePicker() throws Exception {
        Activity positions = Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_bastions);
        assertTrue(Practice.listShows(positions, R.id.bastionDisplay_recycler, "丰产路街道文明实践站"));
        // The menu's first child holds the tabs; the tab at index 1 opens the tree picker screen.
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) positions.findViewById(R.id.mDropDownMenu)).getChildAt(0);
        Activity tree = Practice.tap(tabBar.getChildAt(1));
        assertTrue(tree instanceof OwnerPositionActivity);
        // Only the row's ivCheck box is tapped, and the choice applies after confirm and the wait.
        // The list must then keep 金水区文明实践所 and drop the 丰产路街道 station.
        Practice.tapInRow(tree, R.id.ownerPosition_recycler, "新时代文明实践中心", R.id.ivCheck);
        tree.findViewById(R.id.ownerPosition_confirm).performClick();
        AppHost.pass(1500);
        assertTrue(Practice.listShows(positions, R.id.bastionDisplay_recycler, "金水区文明实践所"));
        assertFalse(Practice.listShows(positions, R.id.bastionDisplay_recycler, "丰产路街道文明实践站"));
    }

    @Test
    public void treePickerSearchFindsEveryMatchingPosition() throws Exception {
        Activity positions = Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_bastions);
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) positions.findViewById(R.id.mDropDownMenu)).getChildAt(0);
        Activity tree = Practice.tap(tabBar.getChildAt(1));
        EditText search = tree.findViewById(R.id.search_edit);
        search.setText("区文明实践所");
        // One search term must list every position whose name contains it, here both district 实践所
        // rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pass(1500);
        assertTrue(Practice.listShows(tree, R.id.ownerPosition_recycler, "金水区文明实践所"));
        assertTrue(Practice.listShows(tree, R.id.ownerPosition_recycler, "二七区文明实践所"));
    }

    @Test
    public void positionDetailOpens() throws Exception {
        Activity positions = Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_bastions);
        // The detail of a position row must show its address.
        Activity detail = Practice.tapInRow(positions, R.id.bastionDisplay_recycler, "金水区文明实践所", 0);
        assertTrue(detail instanceof BastionDetailActivity);
        assertNotNull(Practice.text(detail, "金水区经三路 8 号"));
    }
}

/*
 * Exercises the practice centre's activity screens through the Practice helper. Each test starts
 * the app signed in as demo, as reader or as no one. It opens a screen by a tap or by a route path
 * with extras, acts on it, and checks either the texts shown or rows stored on the server via
 * Practice.stored. Stored rows are matched by field and value pairs, so each check names the
 * activity, volunteer or record ids and the status it expects.
 */
package com.galravio.module_practice_center;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_practice_center.activities.ActivitiesDetailActivity;
import com.galravio.module_practice_center.activities.EnrollManageActivity;
import com.galravio.module_practice_center.activities.IdentityDataActivity;
import com.galravio.module_practice_center.activities.SignDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Activities: browse and search, my activities, detail with enrolment, sign in and out, sign records, enrolment review. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActivitiesTest {

    @Test
    public void searchActivitiesFromHomeAndOpenOne() throws Exception {
        // Practice.tap returns the screen that the tapped home view opens, here the activity list.
        MainActivity main = Practice.home("demo", "demo1234");
        Activity list = Practice.tap(main, R.id.pc_home_activities);
        EditText search = list.findViewById(R.id.search_edit);
        search.setText("交通");
        // The search is run by the keyboard's search action, as on a device, not by a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pass(1500);
        // One matching title and one non-matching title show that the list was filtered, not
        // merely loaded.
        assertNotNull(Practice.text(list, "周末文明交通劝导"));
        assertTrue(Practice.text(list, "社区理论宣讲进万家") == null);
        // After the filter, row 0 is the matching activity, whose title the detail screen must
        // then show.
        Activity detail = Practice.row(list, R.id.volunteerActivities_recycler, 0);
        assertTrue(detail instanceof ActivitiesDetailActivity);
        AppHost.show("pc-activity-detail", detail);
        assertNotNull(Practice.text(detail, "活动地点"));
        assertNotNull(Practice.text(detail, "周末文明交通劝导"));
    }

    @Test
    public void myActivitiesListsEnrolledOnes() throws Exception {
        Practice.start("demo", "demo1234");
        Activity mine = Practice.open("/module_practice_center/MyVolunteerActivitiesActivity");
        assertNotNull(Practice.text(mine, "我的活动"));
        assertNotNull(Practice.text(mine, "敬老院爱心陪伴"));
        assertTrue(Practice.text(mine, "科普知识进校园") == null);
    }

    @Test
    public void enrolInAnOpenActivity() throws Exception {
        Practice.start("demo", "demo1234");
        // The actId extra picks the activity. In these tests 101 gives the detail button the enrol
        // role, 102 the sign-in role and 103 the sign-out role.
        Activity detail = Practice.open("/module_practice_center/ActivitiesDetailActivity", "actId", "101");
        assertNotNull(Practice.text(detail, "我要报名"));
        detail.findViewById(R.id.activities_detail_btn).performClick();
        // Enrolment waits on a confirm dialog; without the 确定 tap nothing is stored.
        Practice.dialogTap("确定");
        // The click must leave a stored enrolment for activity 101 and volunteer 1 with
        // webEnrStatus 0.
        assertNotNull(Practice.stored("pcEnrolls", "webActId", "101", "webVolId", "1", "webEnrStatus", "0"));
        // Once enrolled, the button stops being clickable, so a second enrolment cannot be sent
        // from it.
        assertFalse("enrolled: pending review", detail.findViewById(R.id.activities_detail_btn).isClickable());
    }

    @Test
    public void signInInsideTheWindow() throws Exception {
        Practice.start("demo", "demo1234");
        Activity detail = Practice.open("/module_practice_center/ActivitiesDetailActivity", "actId", "102");
        assertNotNull(Practice.text(detail, "活动签到"));
        Activity sign = Practice.tap(detail, R.id.activities_detail_btn);
        assertTrue(sign instanceof SignDetailActivity);
        sign.findViewById(R.id.ll_sign_btn).performClick();
        AppHost.pass(1500);
        // Gson's getAsString throws on a JSON null, and a missing field gives null here. So the
        // line passes only when a sign-in time was stored.
        assertNotNull(Practice.stored("pcSigns", "webActId", "102", "webVolId", "1").get("signInTime").getAsString());
    }

    @Test
    public void signOutAfterTheEnd() throws Exception {
        Practice.start("demo", "demo1234");
        Activity detail = Practice.open("/module_practice_center/ActivitiesDetailActivity", "actId", "103");
        Activity sign = Practice.tap(detail, R.id.activities_detail_btn);
        assertTrue(sign instanceof SignDetailActivity);
        sign.findViewById(R.id.ll_sign_btn).performClick();
        AppHost.pass(1500);
        // Looked up by webSignId 1, so the check is on an existing sign record whose signOutTime
        // must no longer be JSON null.
        assertFalse(Practice.stored("pcSigns", "webSignId", "1").get("signOutTime").isJsonNull());
    }

    @Test
    public void signRecordsListed() throws Exception {
        Practice.start("demo", "demo1234");
        Activity records = Practice.open("/module_practice_center/SignRecordActivity");
        assertNotNull(Practice.text(records, "敬老院爱心陪伴"));
        assertNotNull(Practice.text(records, "签到时间"));
    }

    @Test
    public void adminApprovesAnEnrolment() throws Exception {
        Practice.start("demo", "demo1234");
        Activity detail = Practice.open("/module_practice_center/ActivitiesDetailActivity", "actId", "101");
        // The registration-manage view on the detail screen, shown to demo, leads to the enrolment
        // list.
        Activity manage = Practice.tap(detail, R.id.activity_detail_registration_manage);
        assertTrue(manage instanceof EnrollManageActivity);
        assertNotNull(Practice.text(manage, "王小读"));
        // Row 0 of the enrolment list opens that enrollee's IdentityDataActivity.
        Activity identity = Practice.row(manage, R.id.pc_list_recycler, 0);
        assertTrue(identity instanceof IdentityDataActivity);
        identity.findViewById(R.id.identity_data_btn2).performClick();
        Practice.dialogTap("确定");
        // Enrolment 1 must now carry webEnrStatus 1, compared with the 0 stored straight after an
        // enrolment.
        assertNotNull(Practice.stored("pcEnrolls", "webEnrId", "1", "webEnrStatus", "1"));
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyState() throws Exception {
        // home(null, null) starts signed out; searching needs no account.
        Activity list = Practice.tap(Practice.home(null, null), R.id.pc_home_activities);
        EditText search = list.findViewById(R.id.search_edit);
        search.setText("没有这个活动");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pass(1500);
        // Only the empty-state image's visibility is checked, not the number of rows.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.no_data_img).getVisibility());
    }

    @Test
    public void enrolWhileSignedOutAsksToSignIn() throws Exception {
        Practice.start(null, null);
        Activity detail = Practice.open("/module_practice_center/ActivitiesDetailActivity", "actId", "101");
        // Signed out, the detail button leads to LoginActivity instead of enrolling.
        Activity next = Practice.tap(detail, R.id.activities_detail_btn);
        assertTrue(next instanceof com.galravio.module_login.LoginActivity);
    }

    @Test
    public void nonAdminSeesNoEnrolmentManagement() throws Exception {
        Practice.start("reader", "reader123");
        Activity detail = Practice.open("/module_practice_center/ActivitiesDetailActivity", "actId", "101");
        // Any visibility other than VISIBLE passes, so GONE and INVISIBLE both count as hidden.
        assertTrue(detail.findViewById(R.id.activity_detail_registration_manage).getVisibility() != android.view.View.VISIBLE);
    }
}

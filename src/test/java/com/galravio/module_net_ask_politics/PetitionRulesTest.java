/*
 * Robolectric tests of the rules around petition bills: the leave-a-message form refuses a short
 * description and a code not issued to its mobile, 我的问政 sends a signed-out user to login, and a
 * reader who did not write a bill sees no solve button. form() drives the 问政 channel's
 * leave-message page up to the code field, passing AllUnitsActivity's result back by hand, and
 * returns the page for each test to finish. Refusals are checked by a toast, by the page staying
 * open, and by no 噪音扰民 bill reaching the server.
 */
package com.galravio.module_net_ask_politics;

import android.app.Activity;
import android.view.View;

import com.galravio.host.AppHost;
import com.galravio.module_login.LoginActivity;
import com.galravio.module_net_ask_politics.activity.NetAskHighDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the petition jobs rest on: what a message needs, who may close a bill, who may see their own. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PetitionRulesTest {

    /** The leave-a-message form from the 问政 channel with a unit picked and every field but the code filled. */
    static Activity form(String description) throws Exception {
        // Opens the form from the 问政 channel's home fragment.
        Steps.tap(PetitionsTest.politicsHome(Steps.homeChannel("问政")), "我要留言");
        Activity leave = AppHost.nextScreen(3000);
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_title, "噪音扰民");
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_msg, description);
        AppHost.pass(1100); // the page ignores a tap within 1 s of the last one (ClickUtils)
        leave.findViewById(R.id.net_ask_leaveMsg_department).performClick();
        Activity units = AppHost.nextScreen(3000);
        assertTrue(Steps.shows(units.getWindow().getDecorView(), "市交通运输局"));
        Steps.tap(units.getWindow().getDecorView(), "市交通运输局");
        // Hands the units screen's result to the form, since Robolectric does not deliver it.
        shadowOf(leave).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        leave.findViewById(R.id.net_ask_leaveMsg_askType_complain).performClick();
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_name, "王五");
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_phone, "13900000007");
        return leave;
    }

    @Test
    public void shortDescriptionIsRefusedBeforeSending() throws Exception {
        // 晚上太吵了 has 5 characters, under the 20 the toast names.
        Activity leave = form("晚上太吵了");
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_code, "123456");
        leave.findViewById(R.id.net_ask_leaveMsg_commit).performClick();
        assertEquals("描述内容不得少于 20 个字", ShadowToast.getTextOfLatestToast());
        // After the toast, 1 s passes so any request would have reached the server before the
        // check that no bill exists.
        AppHost.pass(1000);
        assertTrue(PetitionsTest.bills("webBilTitle", "噪音扰民").isEmpty());
    }

    @Test
    public void codeNotIssuedToThatMobileIsRefused() throws Exception {
        // This description is long enough for the length rule, so any refusal must come from the
        // code 123456, which was never requested for 13900000007.
        Activity leave = form("小区旁边的工地每天夜里十二点以后还在施工，噪音很大，影响休息。");
        Steps.type(leave, R.id.net_ask_leaveMsg_ed_code, "123456");
        leave.findViewById(R.id.net_ask_leaveMsg_commit).performClick();
        AppHost.pass(3000);
        assertTrue(PetitionsTest.bills("webBilTitle", "噪音扰民").isEmpty());
        assertTrue(!leave.isFinishing());
    }

    @Test
    public void myPetitionsNeedSigningIn() throws Exception {
        // Nobody is signed in here, so 我的问政 must start LoginActivity.
        Steps.tap(PetitionsTest.politicsHome(Steps.homeChannel("问政")), "我的问政");
        assertTrue(AppHost.nextScreen(3000) instanceof LoginActivity);
    }

    @Test
    public void onlyTheAuthorMaySolveABill() throws Exception {
        Steps.start();
        // Signs in as reader, not demo; in PetitionsTest demo solves this same bill, so demo is
        // treated as its author.
        AppHost.signIn("reader", "reader123");
        View home = PetitionsTest.politicsHome(Steps.channel(Steps.main(), "问政"));
        assertTrue(Steps.shows(home, "建议增开12路公交早班车"));
        Steps.tap(home, "建议增开12路公交早班车");
        Activity detail = AppHost.nextScreen(3000);
        assertTrue(detail instanceof NetAskHighDetailsActivity);
        assertTrue(Steps.shows(detail.getWindow().getDecorView(), "12路公交早上第一班车"));
        // isShown is false when the button or any ancestor is not visible.
        assertTrue(!detail.findViewById(R.id.net_ask_high_details_solve).isShown());
    }
}

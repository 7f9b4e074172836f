/*
 * Tests login, registration and password reset, starting from the logged-out mine tab. loginScreen
 * ticks the agreement box and can switch to password mode, type sets field text directly, and
 * loggedIn polls the isLogin flag in BaseApp.userSP. SMS codes and captchas are read back from the
 * server store's "smsLog" and "captchas" collections, using the last entry, so the send must be
 * triggered first. Results are checked through that flag, the latest toast, or the server's
 * sessions.checkPassword.
 */
package com.galravio.module_login;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galravio.app_module_link.GalraVioLib;
import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_mine.Mine;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login, registration and a forgotten password, from the mine tab's "未登录" header. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class LoginTest {

    @After
    public void end() {
        Mine.close();
    }

    /** The login screen as the logged-out mine tab opens it, in password mode, agreement ticked. */
    private static Activity loginScreen(boolean passwordMode) throws Exception {
        // A null account gives the guest mine tab, whose header tap must open LoginActivity.
        // Whatever opened is the assertion message.
        Activity login = Mine.tap(Mine.tab(null, null), R.id.userLayout);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((CompoundButton) login.findViewById(R.id.loginActivity_agreeProtocol)).setChecked(true);
        if (passwordMode) {
            // The default mode is SMS, as the SMS test's loginScreen(false) relies on; this click
            // switches to password fields.
            login.findViewById(R.id.ll_loginActivity_changeLoginType).performClick();
        }
        return login;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static boolean loggedIn() {
        // Gives the flag up to 10000 ms; a flag that is never set reads as false.
        return AppHost.waitUntil(() -> BaseApp.userSP.getBoolean("isLogin", false), 10000);
    }

    /** The code that the server issued to the number (it logs what an SMS gateway would send). */
    public static String smsSentTo(String mobile) throws Exception {
        List<JsonObject> log = AppHost.server().store().col("smsLog").where("mobile", mobile);
        // Fails with the number in the message when no code was logged for it.
        assertFalse("an SMS code was issued to " + mobile, log.isEmpty());
        // Uses the last entry, so after several sends the latest code wins.
        return log.get(log.size() - 1).get("code").getAsString();
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMineTab() throws Exception {
        Activity login = loginScreen(true);
        type(login, R.id.loginActivity_loginType_Password_userName, "demo");
        type(login, R.id.loginActivity_loginType_Password_Pwd, "demo1234");
        login.findViewById(R.id.loginActivity_loginType_Password_Login).performClick();
        assertTrue(loggedIn());
        // A successful login also finishes the login screen.
        assertTrue(AppHost.waitUntil(() -> login.isFinishing(), 3000));
        assertNotNull(AppHost.findText(Mine.screen(), "演示用户"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = loginScreen(true);
        type(login, R.id.loginActivity_loginType_Password_userName, "demo");
        type(login, R.id.loginActivity_loginType_Password_Pwd, "wrong999");
        login.findViewById(R.id.loginActivity_loginType_Password_Login).performClick();
        // A refused login never sets the flag, so a fixed pass stands in for a wait before the
        // flag and the toast are checked.
        AppHost.pass(1500);
        assertFalse(BaseApp.userSP.getBoolean("isLogin", false));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsLoginWithTheIssuedCode() throws Exception {
        Activity login = loginScreen(false);
        type(login, R.id.loginActivity_loginType_ByPhone_userPhone, "13800000001");
        login.findViewById(R.id.loginActivity_loginType_ByPhone_GetShortMsgCode).performClick();
        // Lets the code request reach the server before smsSentTo reads the log.
        AppHost.pass(1000);
        type(login, R.id.loginActivity_loginType_ByPhone_code_input, smsSentTo("13800000001"));
        login.findViewById(R.id.loginActivity_loginType_ByPhone_toLogin).performClick();
        assertTrue(loggedIn());
        // The seed data ties this number to user 1001.
        assertEquals("1001", BaseApp.userSP.getString("userId", ""));
    }

    @Test
    public void registerWithPhoneCreatesTheAccount() throws Exception {
        Activity reg = Mine.tap(loginScreen(true), R.id.loginActivity_register);
        assertTrue(reg instanceof LoginRegisterActivity);
        type(reg, R.id.loginRegister_userName_input, "13900000009");
        ((CompoundButton) reg.findViewById(R.id.loginRegister_agreeProtocol)).setChecked(true);
        reg.findViewById(R.id.loginRegister_userName_GetSmsCode).performClick();
        AppHost.pass(1000);
        type(reg, R.id.loginRegister_userName_code, smsSentTo("13900000009"));
        type(reg, R.id.loginRegister_userPwd_input, "abc12345");
        type(reg, R.id.loginRegister_userPwd_Confirm_input, "abc12345");
        reg.findViewById(R.id.loginRegister_commit).performClick();
        assertTrue(loggedIn());
        // checkPassword returns non-null on a match, so the new account holds the chosen password.
        assertNotNull(AppHost.server().sessions().checkPassword("13900000009", "abc12345"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        Activity forget = Mine.tap(loginScreen(true), R.id.loginActivity_forgetPwd);
        assertTrue(forget instanceof Login_Forget_Pwd_Activity);
        type(forget, R.id.forgetPwd_phone, "13800000002");
        forget.findViewById(R.id.forgetPwd_getCode).performClick();
        AppHost.pass(1000);
        type(forget, R.id.forgetPwd_code, smsSentTo("13800000002"));
        type(forget, R.id.forgetPwd_pwd, "newpass88");
        type(forget, R.id.forgetPwd_pwd_confirm, "newpass88");
        forget.findViewById(R.id.forgetPwd_commit).performClick();
        assertTrue(AppHost.waitUntil(() -> {
            try {
                // The reset for 13800000002 is checked against the account "reader". An exception
                // counts as not yet, so the polling goes on.
                return AppHost.server().sessions().checkPassword("reader", "newpass88") != null;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void dialogForgottenPasswordIsCheckedByTheServer() throws Exception {
        MainActivity main = Mine.tab(null, null);
        // Dialog login type makes toLogin show a Dialog instead of opening an activity.
        GalraVioLib.initLoginType(BaseApp.LoginType_Dialog);
        LoginUtils.getInstance().toLogin(main);
        AppHost.pass(1000);
        Dialog login = AppHost.latestDialog();
        login.findViewById(R.id.login_ForgetPassword).performClick();
        ((TextView) login.findViewById(R.id.dialog_forgetPwd_phone)).setText("13800000002");
        login.findViewById(R.id.dialog_forgetPwd_code_getCode).performClick();
        // Asking for the code opens a second dialog with a captcha input. The wait ends once the
        // latest dialog is not the login dialog and holds that input.
        assertTrue(AppHost.waitUntil(() -> AppHost.latestDialog() != login
                && AppHost.latestDialog().findViewById(R.id.kz_verCodeInput) != null, 5000));
        View captcha = AppHost.latestDialog().findViewById(R.id.kz_verCodeInput);
        ((EditText) ((ViewGroup) captcha).getChildAt(0)).setText(lastCaptcha());
        // Gives the typed captcha time to be handled and the SMS code time to be issued before the
        // log is read.
        AppHost.pass(1000);
        ((TextView) login.findViewById(R.id.dialog_forgetPwd_code)).setText(smsSentTo("13800000002"));
        ((TextView) login.findViewById(R.id.dialog_forgetPwd_pwd)).setText("newpass88");
        login.findViewById(R.id.dialog_forgetPwd_commit).performClick();
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return AppHost.server().sessions().checkPassword("reader", "newpass88") != null;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    private static String lastCaptcha() throws Exception {
        // Uses the newest captcha the server stored, the one shown in the open dialog.
        List<JsonObject> all = AppHost.server().store().col("captchas").all();
        return all.get(all.size() - 1).get("code").getAsString();
    }
}

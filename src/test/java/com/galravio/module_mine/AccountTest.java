/*
 * Robolectric tests that drive the account screens reached from the mine tab and check what they
 * change on the server that AppHost.server() exposes, in BaseApp.userSP, or in the shown views.
 * Each test enters through Mine.tab(), which restarts the app, signs in as demo and selects the 我的
 * tab. It then moves screen to screen with Mine.tap and Mine.item, which return the next started
 * activity, and Mine.choose, which taps an entry in the latest dialog. Server state is read back
 * through demo(), which looks up user record 1001, the record the tests treat as demo's. The
 * @After hook destroys the MainActivity so the next tab() builds a fresh one.
 */
package com.galravio.module_mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galravio.host.AppHost;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_mine.view.activity.ChangeBindingPhoneActivity;
import com.galravio.module_mine.view.activity.ChangeUserDataActivity;
import com.galravio.module_mine.view.activity.FeedbackActivity;
import com.galravio.module_mine.view.activity.MineSettingActivity;
import com.galravio.module_mine.view.activity.UserMsgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account as the mine tab reaches it: settings, logout, profile, avatar and the bound phone. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class AccountTest {

    /**
     * Runs after every test; Mine.close() does nothing when no MainActivity was built, and tab()
     * calls it too before building a new one.
     */
    @After
    public void end() {
        Mine.close();
    }

    /**
     * Reads one field of user 1001 as a string; a missing field makes get return null and
     * getAsString throw, and the polling lambdas below turn that into false so waitUntil keeps
     * trying.
     */
    private static String demo(String field) throws Exception {
        return AppHost.server().sessions().users().byId("1001").get(field).getAsString();
    }

    @Test
    public void settingsShowCacheSizeAndRows() throws Exception {
        // Mine.item finds the 设置 text, climbs to the first ancestor with a click listener, clicks
        // it and returns the screen started within 10 s.
        Activity settings = Mine.item(Mine.tab(), "设置");
        assertTrue(settings instanceof MineSettingActivity);
        // Requiring a digit anywhere accepts any size format, so a text like 0.0B or 12KB passes
        // without fixing the unit.
        String cache = ((TextView) settings.findViewById(R.id.mine_setting_get_cache_text)).getText().toString();
        // The failure message carries the cache text and every text on the screen, so a failed
        // match shows what was actually rendered.
        assertTrue(cache + " " + AppHost.texts(settings.getWindow().getDecorView()), cache.matches(".*[0-9].*"));
        assertTrue(Mine.shows(settings, "退出登录"));
    }

    @Test
    public void logoutFromSettings() throws Exception {
        Activity main = Mine.tab();
        Activity settings = Mine.item(main, "设置");
        // More than 1 s passes before the click so the app's fast-click guard does not drop it.
        AppHost.pass(1100);
        settings.findViewById(R.id.logout_btn).performClick();
        // The button only opens a confirmation dialog; Mine.choose searches the dialog last child
        // first, so the button wins over a title with the same 退出登录 text.
        Mine.choose("退出登录");
        // Logout is checked through the isLogin flag, polled for up to 10 s since it need not
        // change at once.
        assertTrue(AppHost.waitUntil(() -> !BaseApp.userSP.getBoolean("isLogin", false), 10000));
        // The MainActivity still open behind settings, not the settings screen, must then show
        // 未登录.
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).toString(), Mine.shows(main, "未登录"));
    }

    @Test
    public void nicknameEditedIsStoredOnTheServer() throws Exception {
        // Tapping the user header opens the profile screen.
        Activity profile = Mine.tap(Mine.tab(), R.id.userLayout);
        assertTrue(profile instanceof UserMsgActivity);
        Activity nick = Mine.tap(profile, R.id.userMsg_userNick_layout);
        assertTrue(nick instanceof ChangeUserDataActivity);
        ((TextView) nick.findViewById(R.id.changeUserData_input)).setText("新昵称");
        // Saving must reach the server: the test passes only once user 1001's webUserName reads
        // 新昵称, polling up to 10 s and treating a failed read as not yet.
        nick.findViewById(R.id.changeUserData_save).performClick();
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return "新昵称".equals(demo("webUserName"));
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void birthdayConfirmedWithoutScrollingIsTheShownDate() throws Exception {
        Activity profile = Mine.tap(Mine.tab(), R.id.userLayout);
        // Waits out the fast-click guard before opening the date picker.
        AppHost.pass(1100);
        profile.findViewById(R.id.userMsg_birthday_layout).performClick();
        AppHost.pass(300);
        // The picker is a PopupWindow; confirming it untouched must write the date it shows first,
        // which the test expects to be today.
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        // Today in the yyyy-MM-dd pattern the birthday field is compared against.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        TextView shown = profile.findViewById(R.id.userMsg_birthday_select);
        assertTrue(AppHost.waitUntil(() -> today.equals(shown.getText().toString()), 10000));
    }

    @Test
    public void avatarOffersCameraOrAlbumAndOpensThePicker() throws Exception {
        Activity profile = Mine.tap(Mine.tab(), R.id.userLayout);
        // Camera and storage permissions are granted beforehand so the app's permission checks see
        // them granted when the head row is tapped.
        shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.pass(1100);
        profile.findViewById(R.id.userMsg_head_layout).performClick();
        AppHost.pass(300);
        // Choosing the album entry must start an activity; getNextStartedActivity takes the intent
        // the profile screen started, which must carry ACTION_PICK.
        Mine.choose("从相册选择");
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void boundPhoneIsChangedWithTheSmsCode() throws Exception {
        Activity profile = Mine.tap(Mine.tab(), R.id.userLayout);
        Activity binding = Mine.tap(profile, R.id.userMsg_binding_set_layout);
        // The binding screen must first show the account's current number 13800000001.
        assertTrue(AppHost.texts(binding.getWindow().getDecorView()).toString(), Mine.shows(binding, "13800000001"));
        // Tapping the phone row asks for confirmation, and 确定 starts the change screen that
        // nextScreen picks up.
        binding.findViewById(R.id.binding_setting_phone_linear).performClick();
        AppHost.pass(300);
        Mine.choose("确定");
        Activity change = AppHost.nextScreen(10000);
        assertTrue(change instanceof ChangeBindingPhoneActivity);
        ((TextView) change.findViewById(R.id.change_binding_phone_phone_input)).setText("13700000007");
        // After the code request, 1 s passes before LoginTest.smsSentTo is asked for the code sent
        // to 13700000007, which is typed in.
        change.findViewById(R.id.change_binding_phone_GetShortMsgCode).performClick();
        AppHost.pass(1000);
        ((TextView) change.findViewById(R.id.change_binding_phone_code_input)).setText(
                com.galravio.module_login.LoginTest.smsSentTo("13700000007"));
        // Binding succeeds only when the server stores the new mobile for user 1001.
        change.findViewById(R.id.change_binding_phone_Bind).performClick();
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return "13700000007".equals(demo("webUserMobile"));
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        // A final direct read; unlike the polled one, a failure here throws and fails the test.
        assertFalse(demo("webUserMobile").equals("13800000001"));
    }

    @Test
    public void feedbackIsSentWithTheChosenType() throws Exception {
        Activity feedback = Mine.item(Mine.tab(), "意见反馈");
        assertTrue(feedback instanceof FeedbackActivity);
        // Picks the 建议 type; the check below expects it stored as webFeedbackType 2.
        AppHost.findText(feedback.getWindow().getDecorView(), "建议").performClick();
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("首页的字太小了，希望可以调大一些");
        // Over 1 s passes after the type tap so the submit tap is not dropped as a fast repeat.
        AppHost.pass(1100);
        AppHost.findText(feedback.getWindow().getDecorView(), "提交").performClick();
        assertTrue(AppHost.waitUntil(() -> {
            try {
                // The check matches on type only: any row in feedbacks with webFeedbackType 2
                // satisfies it.
                return !AppHost.server().store().col("feedbacks").where("webFeedbackType", "2").isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }
}

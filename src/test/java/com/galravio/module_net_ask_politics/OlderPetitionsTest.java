/*
 * Robolectric tests of the older petitions home and its consulting-question form. olderHome starts
 * the app through Steps, optionally signs in as demo, navigates by ARouter from Steps.main() and
 * asserts that NetAskPoliticsActivity started. The question test fills the form and picks a unit
 * by feeding AllUnitsActivity's result back into the form by hand. It answers the captcha dialog
 * with the last code stored on the server, types the SMS code, and waits for the bill to appear
 * through PetitionsTest.bills.
 */
package com.galravio.module_net_ask_politics;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.host.AppHost;
import com.galravio.module_net_ask_politics.activity.AllUnitsActivity;
import com.galravio.module_net_ask_politics.activity.ConsultingQuestionsActivity;
import com.galravio.module_net_ask_politics.activity.NetAskPoliticsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older petitions home (by its route: nothing in the app opens it) and its consulting question. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OlderPetitionsTest {

    /**
     * Signing in happens before navigation so the home opens as that user.
     */
    static Activity olderHome(boolean signedIn) throws Exception {
        Steps.start();
        if (signedIn) {
            AppHost.signIn("demo", "demo1234");
        }
        // Navigation uses Steps.main() as its context, and nextScreen waits up to 3 s for the
        // started screen.
        ARouter.getInstance().build("/module_net_ask_politics/NetAskPoliticsActivity").navigation(Steps.main());
        Activity home = AppHost.nextScreen(3000);
        assertTrue(home instanceof NetAskPoliticsActivity);
        return home;
    }

    @Test
    public void recommendedUnitsAndHotTopics() throws Exception {
        View home = olderHome(false).getWindow().getDecorView();
        assertTrue(Steps.shows(home, "市住房和城乡建设局"));
        assertTrue(Steps.shows(home, "建议在社区增设快递柜"));
    }

    @Test
    public void askAConsultingQuestion() throws Exception {
        Activity home = olderHome(true);
        home.findViewById(R.id.net_ask_politics_consultation).performClick();
        Activity ask = AppHost.nextScreen(3000);
        assertTrue(ask instanceof ConsultingQuestionsActivity);
        Steps.type(ask, R.id.consulting_questions_input_title, "公交卡办理");
        Steps.type(ask, R.id.consulting_questions_input_content, "学生公交卡在哪里办理？");
        ask.findViewById(R.id.consulting_questions_input_department).performClick();
        Activity units = AppHost.nextScreen(3000);
        assertTrue(units instanceof AllUnitsActivity);
        assertTrue(Steps.shows(units.getWindow().getDecorView(), "市交通运输局"));
        Steps.tap(units.getWindow().getDecorView(), "市交通运输局");
        // Robolectric does not deliver activity results itself, so the units screen's result code
        // and intent are handed to the form.
        shadowOf(ask).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        Steps.type(ask, R.id.consulting_questions_input_name, "李四");
        Steps.type(ask, R.id.consulting_questions_input_phone, "13900000008");
        ask.findViewById(R.id.consulting_questions_get_code).performClick();
        // Requesting the code first raises a captcha dialog; the poll waits until the latest
        // dialog holds the kz_verCodeInput view.
        assertTrue(AppHost.waitUntil(() -> AppHost.latestDialog() != null
                && AppHost.latestDialog().findViewById(com.galravio.module_base.R.id.kz_verCodeInput) != null, 5000));
        View captcha = AppHost.latestDialog().findViewById(com.galravio.module_base.R.id.kz_verCodeInput);
        ((EditText) ((android.view.ViewGroup) captcha).getChildAt(0)).setText(lastCaptcha());
        AppHost.pass(1000);
        Steps.type(ask, R.id.consulting_questions_input_code, Steps.smsCode("13900000008"));
        ask.findViewById(R.id.consulting_questions_submit).performClick();
        assertTrue(AppHost.waitUntil(() -> !PetitionsTest.bills("webBilTitle", "公交卡办理").isEmpty(), 5000));
    }

    /**
     * Takes the last entry in captchas as the one just issued; an empty collection makes get(-1)
     * throw.
     */
    static String lastCaptcha() throws Exception {
        List<JsonObject> all = AppHost.server().store().col("captchas").all();
        return all.get(all.size() - 1).get("code").getAsString();
    }
}

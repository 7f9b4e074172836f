/*
 * Reaches the account application forms and checks their category spinners. form starts the app,
 * signs in as demo and opens item 4793 through Steps.openItem, which must give
 * ApplyForEntryActivity. It then clicks one of that screen's buttons to open a form. pick opens
 * the form's CustomSpinner popup, retrying until the wanted category row shows. It clicks that row
 * through its ListView and checks the text the spinner then shows.
 */
package com.galravio.module_pae_number;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galravio.host.AppHost;
import com.galravio.module_base.view.MyWidgetView.spinner.CustomSpinner;
import com.galravio.module_net_ask_politics.Steps;
import com.galravio.module_pae_number.view.activity.settled.ApplyForEntryActivity;
import com.galravio.module_pae_number.view.activity.settled.Settled_Institutions_Activity;
import com.galravio.module_pae_number.view.activity.settled.Settled_Politics_Activity;
import com.galravio.module_pae_number.view.activity.settled.Settled_V_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Applying for an account from the 推荐 channel's 申请入驻 link. The logo, licence and
 * ID-card pictures come from the camera, the album and the ID-card reader (stand-ins that return
 * nothing), so each test goes as far as the app itself does: the form with the server's categories.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApplyForAccountTest {

    /**
     * The order is start, then signIn, then main, so the form is reached signed in as demo.
     */
    static Activity form(int button) throws Exception {
        Steps.start();
        AppHost.signIn("demo", "demo1234");
        Activity apply = Steps.openItem(Steps.main(), "4793");
        assertTrue(apply instanceof ApplyForEntryActivity);
        // The button id chooses which form opens. nextScreen returns it, or null after 3 s, which
        // the callers' instanceof checks reject.
        apply.findViewById(button).performClick();
        return AppHost.nextScreen(3000);
    }

    /** Opens the category list and picks the category of that name. */
    static void pick(CustomSpinner spinner, String category) {
        // The click is repeated inside waitUntil because a popup shown before the server's
        // categories load lacks the row. The loop clicks again until a showing popup holds the
        // category, or 5 s pass.
        assertTrue(AppHost.waitUntil(() -> {
            spinner.spinner_hint_txt.performClick();
            PopupWindow shown = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
            return shown != null && shown.isShowing() && AppHost.findText(shown.getContentView(), category) != null;
        }, 5000));
        // Re-reads the latest popup, the one the loop last found showing the category.
        View row = AppHost.findText(org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), category);
        // Climbs to the ListView's direct child, because performItemClick takes the row view
        // itself together with its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // Calls the list's item-click handling as a tap on the row would, with the position from
        // getPositionForView and id 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // The spinner's shown text proves that the pick reached the spinner, not just the popup.
        assertEquals(category, spinner.getShowText());
    }

    @Test
    public void personalAccountFormOffersPersonalCategories() throws Exception {
        Activity form = form(R.id.apply_for_entry_v);
        assertTrue(form instanceof Settled_V_Activity);
        pick(form.findViewById(R.id.settled_V_Step_1_Type), "生活");
    }

    @Test
    public void organisationAccountFormOffersOrganisationCategories() throws Exception {
        Activity form = form(R.id.apply_for_entry_institutions);
        assertTrue(form instanceof Settled_Institutions_Activity);
        pick(form.findViewById(R.id.settled_Institutions_Step_1_SubType), "媒体");
    }

    @Test
    public void governmentUnitFormOffersUnitCategories() throws Exception {
        // The unit form's spinner uses the same view id as the organisation form's sub-type
        // spinner.
        Activity form = form(R.id.apply_for_entry_politics);
        assertTrue(form instanceof Settled_Politics_Activity);
        pick(form.findViewById(R.id.settled_Institutions_Step_1_SubType), "公共服务");
    }
}

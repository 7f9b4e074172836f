/*
 * Robolectric tests that the service tab shows its service links and that content items open the
 * matching special screens with their text. Each special is reached through open(), which starts
 * from the main tab, builds a ScriptsBean with a webSrcType and webSrcId, hands it to
 * PageUtils.selectActivity, and returns the screen that AppHost reports next. Mine.close() runs
 * after every test.
 */
package com.galravio.module_service;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galravio.host.AppHost;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_mine.Mine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** The service tab and the specials that a content item opens (PageUtils by webSrcType). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class ServiceTest {

    @After
    public void end() {
        // Runs after every test, including failed ones, so the next test starts from its own
        // Mine.tab() call.
        Mine.close();
    }

    /**
     * Returns the activity that PageUtils starts for an item of this type and id. The main tab is
     * opened first so that selectActivity has an activity to start from.
     */
    private static Activity open(int webSrcType, String webSrcId) throws Exception {
        Activity main = Mine.tab();
        ScriptsBean item = new ScriptsBean();
        item.setWebSrcType(webSrcType);
        item.setWebSrcId(webSrcId);
        PageUtils.getInstance().selectActivity(main, item);
        return AppHost.nextScreen(10000);
    }

    @Test
    public void serviceTabShowsTheServiceLinks() throws Exception {
        Mine.tab();
        // PageUtils.getServiceFragment is how the app gets the tab; hosted in an activity as a tab is
        Fragment tab = PageUtils.getInstance().getServiceFragment();
        // A bare FragmentActivity is built and set up only to give the fragment a content view.
        // commitNow attaches it at once, so its views exist before the text is looked for.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(Mine.shows(host, "社保查询"));
    }

    @Test
    public void boutiqueVideoSpecialShowsItsTitle() throws Exception {
        // Type 31 with id 3901 is expected to route to BoutiqueVideoActivity, and type 21 with id
        // 3902 to DissertationActivity.
        Activity special = open(31, "3901");
        assertTrue(special instanceof BoutiqueVideoActivity);
        assertTrue(Mine.shows(special, "城市印象"));
    }

    @Test
    public void dissertationSpecialShowsItsText() throws Exception {
        Activity special = open(21, "3902");
        assertTrue(special instanceof DissertationActivity);
        assertTrue(Mine.shows(special, "乡村振兴系列论文"));
    }
}

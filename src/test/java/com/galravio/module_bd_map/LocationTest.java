/*
 * Opens the location picker by its route through the Mine helper, picks the entry for showing no
 * location, and checks that the picker finishes with a result intent whose data extra holds that
 * entry. Mine.close runs after each test.
 */
package com.galravio.module_bd_map;

import android.app.Activity;
import android.content.Intent;

import com.galravio.host.AppHost;
import com.galravio.module_bd_map.view.activity.BDMap_Location_Activity;
import com.galravio.module_mine.Mine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The location picker of a new post (no map SDK here: the picker's own choices). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocationTest {

    @After
    public void end() {
        // JUnit runs this after every test method, whether the test passed or failed.
        Mine.close();
    }

    @Test
    public void noLocationChoiceIsReturnedToThePost() throws Exception {
        Mine.tab();
        Activity picker = Mine.route("/module_bd_map/BDMap_Location_Activity");
        assertTrue(picker instanceof BDMap_Location_Activity);
        Mine.item(picker, "不显示位置");
        // The result intent is read from the picker's shadow. The picker must also be finishing,
        // which shows the choice ended the screen rather than only setting a result.
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(picker.isFinishing());
        assertTrue(result.getStringExtra("data").contains("不显示位置"));
    }
}

/*
 * Exercises the channel manager opened from the home tab's channel button. Each test enters edit
 * mode with "编辑", taps the "图集" row and finishes with "完成", then checks the home tab strip. One
 * test relaunches MainActivity to show that the removal survives a new start. The other taps the
 * same channel again outside edit mode and expects it back among the tabs. Fixed pauses after each
 * tap let the screen update before the next lookup.
 */
package com.galravio.module_home;

import android.app.Activity;
import android.view.View;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;
import com.galravio.module_home.channel.ChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Channel management (ChannelActivity) from the home tab's channel button. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChannelTest {

    /**
     * Climbs from the view showing the text to the RecyclerView's direct child, which is the whole
     * row the adapter made clickable. assertNotNull fails with the text as its message when
     * nothing shows it.
     */
    static View row(View root, String text) {
        View v = AppHost.findText(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void removedChannelLeavesTheTabsAndStaysRemovedOnTheNextStart() throws Exception {
        Activity main = HomeTabTest.home();
        main.findViewById(R.id.fragment_home_default_pd).performClick();
        Activity channels = AppHost.nextScreen(3000);
        assertTrue(channels instanceof ChannelActivity);
        View rec = channels.findViewById(R.id.channel_rec);
        AppHost.show("channels", channels);
        AppHost.findText(rec, "编辑").performClick();
        AppHost.pass(500);
        row(rec, "图集").performClick();
        AppHost.pass(500);
        AppHost.findText(rec, "完成").performClick();
        AppHost.pass(1000);
        AppHost.show("channels-after", channels);
        View tabs = main.findViewById(R.id.fragment_home_default_tabLayout);
        // The still-open main activity's tab strip already lacks the removed channel.
        assertFalse(AppHost.texts(tabs).contains("图集"));

        // A new MainActivity without restarting the app. The "要闻" check shows that the tabs have
        // loaded, so the missing "图集" means something.
        Activity again = AppHost.launch(MainActivity.class);
        AppHost.pass(2000);
        View tabs2 = again.findViewById(R.id.fragment_home_default_tabLayout);
        assertTrue(AppHost.texts(tabs2).contains("要闻"));
        assertFalse(AppHost.texts(tabs2).contains("图集"));
    }

    @Test
    public void tappingAnOtherChannelAddsItToTheTabs() throws Exception {
        Activity main = HomeTabTest.home();
        main.findViewById(R.id.fragment_home_default_pd).performClick();
        Activity channels = AppHost.nextScreen(3000);
        View rec = channels.findViewById(R.id.channel_rec);
        AppHost.findText(rec, "编辑").performClick();
        AppHost.pass(500);
        row(rec, "图集").performClick();
        AppHost.pass(500);
        AppHost.findText(rec, "完成").performClick();
        AppHost.pass(1500);
        // With edit mode finished, tapping the same row text is expected to add the channel back.
        row(rec, "图集").performClick();
        AppHost.pass(1000);
        assertTrue(AppHost.texts(main.findViewById(R.id.fragment_home_default_tabLayout)).contains("图集"));
    }
}

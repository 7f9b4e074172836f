package com.galravio.module_base.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentato.module_live_event.view.activity.TVLiveActivity;
import com.galravio.host.AppHost;
import com.galravio.module_base.R;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;
import com.galravio.module_live.LiveScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** A TV channel's live page (Fragment_VP_TV) with casting, and a channel's programme guide for a day. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2400dp")
public class TvLiveTest {

    @Test
    public void channelItemPlaysAndCastSearchFindsNoDevice() throws Exception {
        Activity main = ViewsTest.openHome();
        ViewsTest.tap(main, "演示新闻频道 正在直播");
        Activity tv = AppHost.nextScreen(3000);
        assertTrue("channel name " + AppHost.texts(tv.getWindow().getDecorView()), ViewsTest.shows(tv, "演示新闻频道", 5000));
        View cast = tv.findViewById(R.id.gsyLive_leLink);
        cast.performClick();
        Activity search = AppHost.nextScreen(3000);
        assertTrue(search instanceof LeLinkSearchActivity);
        assertTrue("casting stand-in finds nothing", ViewsTest.shows(search, "没有找到可投屏的设备", 3000));
    }

    /** The channel's live page comes back when the screen is re-created (rotation, process restore). */
    @Test
    public void channelPageComesBackAfterRecreation() throws Exception {
        Activity main = ViewsTest.openHome();
        ViewsTest.tap(main, "演示新闻频道 正在直播");
        Activity tv = AppHost.nextScreen(3000);
        assertTrue("channel name", ViewsTest.shows(tv, "演示新闻频道", 5000));
        Activity again = AppHost.recreate(tv);
        assertTrue("channel name again", ViewsTest.shows(again, "演示新闻频道", 5000));
    }

    @Test
    public void programmeGuideListsTheDaysProgrammes() throws Exception {
        Activity column = ViewsTest.openHome();
        ViewsTest.tap(column, "直播");
        assertTrue(AppHost.waitUntil(() -> column.findViewById(R.id.tvPlaybill_playbill) != null, 8000));
        TextView nowOn = column.findViewById(R.id.tvPlaybill_programmeTitle);
        assertTrue("channels loaded", AppHost.waitUntil(() -> nowOn.getText().length() > 0, 8000));
        AppHost.pass(1000); // one tap a second
        column.findViewById(R.id.tvPlaybill_playbill).performClick();
        // The guide is a dialog of day pages (Fragment_VP_TV_PlayBill), each listing that day's programmes.
        assertTrue("a day's programmes", AppHost.waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) column).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.galravio.module_base.view.fragment.Fragment_VP_TV_PlayBill && f.getView() != null
                        && AppHost.findText(f.getView(), "晚间新闻") != null) {
                    return true;
                }
            }
            return false;
        }, 6000));
    }

    /**
     * The TV room comes back when the system re-creates it (rotation, process restore) with its
     * schedule open: the day pages are made anew from their arguments, and the schedule still opens.
     */
    @Test
    public void tvRoomComesBackWhenRecreatedWithItsScheduleOpen() throws Exception {
        AppHost.startApp();
        LiveScreens.tap(LiveScreens.openLiveTab(), "演示新闻频道");
        Activity tv = AppHost.nextScreen(5000);
        assertTrue(tv instanceof TVLiveActivity);
        LiveScreens.tap(tv, "节目单");
        assertTrue(LiveScreens.shows(tv, "晚间新闻联播"));
        Activity again = AppHost.recreate(tv);
        AppHost.pass(2000);
        LiveScreens.tap(again, "节目单");
        assertTrue("its schedule", LiveScreens.shows(again, "晚间新闻联播"));
    }
}

package com.galravio.module_video;

import android.app.Activity;

import com.galravio.host.AppHost;
import com.galravio.module_news.PlayNewsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.server.Toggles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A video article (PlayVideoActivity) from the home tab; the player is a stand-in that plays nothing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1800dp")
public class PlayVideoTest {

    @Test
    public void videoOpensWithItsTitleAndALikeIsCounted() throws Exception {
        Activity video = PlayNewsTest.open("航拍：春日里的城市绿道", true);
        assertTrue(video instanceof PlayVideoActivity);
        assertNotNull(AppHost.findText(video.getWindow().getDecorView(), "航拍：春日里的城市绿道"));
        video.findViewById(R.id.playVideo_Zan).performClick();
        AppHost.pass(1500);
        assertEquals(1, AppHost.server().toggles().count(Toggles.LIKE, "3302"));
    }
}

/*
 * Checks volunteer screens opened by route or from the home 文明实践 column. Outcomes are read from
 * the server's pcVolunteers records, its uploaded files, the Pictures folder and toasts.
 * Registration goes through the province and city picker screens and back to the form. The
 * certificate tests either pick a phone picture through a dialog or save the card image. One test
 * sets the record's edit limit so that the profile edit is refused.
 */
package com.galravio.module_practice_center;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.galravio.host.AppHost;
import com.galravio.module_practice_center.register.volunteer.SelectRegionCityActivity;
import com.galravio.module_practice_center.register.volunteer.SelectRegionProvincesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Volunteers: registration with its region, application status, certificate, ranking. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VolunteersTest {

    @Test
    public void registerAsVolunteerWithARegion() throws Exception {
        Practice.start("reader", "reader123");
        // The reader's pcVolunteers entry with key 2 is removed so the form opens for a new
        // registration.
        AppHost.server().store().col("pcVolunteers").remove("2");
        Activity form = Practice.open("/module_practice_center/VolunteerRegisterActivity");
        ((EditText) form.findViewById(R.id.pc_volunteer_register_name)).setText("王小读");
        ((EditText) form.findViewById(R.id.pc_volunteer_register_code)).setText("410105199505052345");
        ((EditText) form.findViewById(R.id.pc_volunteer_register_phone)).setText("13800000002");
        Activity provinces = Practice.tap(form, R.id.pc_volunteer_register_region);
        assertTrue(provinces instanceof SelectRegionProvincesActivity);
        // Province first, then city. Both picker screens use the select_provinces_recycler id, and
        // tapping the city returns the name to the form.
        Activity cities = Practice.tapInRow(provinces, R.id.select_provinces_recycler, "河南省", 0);
        assertTrue(cities instanceof SelectRegionCityActivity);
        Practice.tapInRow(cities, R.id.select_provinces_recycler, "郑州市", 0);
        AppHost.pass(500);
        assertNotNull(Practice.text(form, "郑州市"));
        form.findViewById(R.id.pc_volunteer_register_female).performClick();
        // Politics and diploma are lists inside the form, so their rows are tapped in place.
        Practice.tapInRow(form, R.id.pc_volunteer_register_politics, "共青团员", 0);
        Practice.tapInRow(form, R.id.pc_volunteer_register_diploma, "本科", 0);
        form.findViewById(R.id.pc_volunteer_register_submit).performClick();
        AppHost.pass(1500);
        // After the submit and wait, a new record for webUserId 1002 is expected with status 0.
        assertEquals("0", Practice.stored("pcVolunteers", "webUserId", "1002").get("webVolStatus").getAsString());
    }

    @Test
    public void applicationStatusOfAnApprovedVolunteer() throws Exception {
        Practice.start("demo", "demo1234");
        Activity status = Practice.open("/module_practice_center/VolunteerApplyStatusActivity");
        assertEquals(View.VISIBLE, status.findViewById(R.id.apply_status_success).getVisibility());
        assertNotNull(Practice.text(status, "张志愿"));
    }

    @Test
    public void certificatePhotoChosenFromThePhone() throws Exception {
        Practice.start("demo", "demo1234");
        Activity card = Practice.open("/module_practice_center/VolunteerCertificateActivity");
        assertNotNull(Practice.text(card, "张志愿"));
        File photo = AppHost.pictureInPhone("certificate-face.png", Color.GRAY);
        card.findViewById(R.id.add_header_icon).performClick();
        Practice.dialogTap("从相册选择");
        AppHost.pickInDialog("certificate-face.png");
        // save_btn becomes clickable once the photo is set; the test waits up to 5000 ms for that.
        assertTrue(AppHost.waitUntil(() -> card.findViewById(R.id.save_btn).isClickable(), 5000));
        String file = Practice.stored("pcVolunteers", "webVolId", "1").get("webVolIdPhoto").getAsString();
        // webVolIdPhoto holds the uploaded file's id as a string. The bytes stored under that id
        // must equal the phone picture's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), AppHost.server().files().get(Long.parseLong(file)).bytes);
    }

    @Test
    public void certificateCardSavedToPictures() throws Exception {
        Practice.start("demo", "demo1234");
        // The photo id is written straight onto the stored record. The screen is expected to load
        // it, so save_btn is clickable at once.
        Practice.stored("pcVolunteers", "webVolId", "1").addProperty("webVolIdPhoto", "5011");
        // Storage permissions are granted up front so saving to Pictures does not stop on a
        // permission request.
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity card = Practice.open("/module_practice_center/VolunteerCertificateActivity");
        assertTrue(card.findViewById(R.id.save_btn).isClickable());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Takes the folder's names before the click, so only a new IMG_ file counts.
        List<String> before = Arrays.asList(pictures.list());
        card.findViewById(R.id.save_btn).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = pictures.listFiles((dir, name) -> name.startsWith("IMG_") && !before.contains(name));
        // Exactly one new, non-empty image is expected, together with the 已保存到相册 toast.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void profileEditRefusedWhenTheYearsEditsAreUsed() throws Exception {
        Practice.start("demo", "demo1234");
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // webLimit is year × 100 + 2, which puts the current year in the upper digits and 2 in the
        // last two. With this value the screen must refuse editing.
        Practice.stored("pcVolunteers", "webVolId", "1").addProperty("webLimit", year * 100 + 2);
        // isFromMine is passed as a boolean, because Practice.open sends Boolean values with
        // withBoolean.
        Activity profile = Practice.open("/module_practice_center/IdentityDataActivity", "webVolId", "1", "isFromMine", true);
        assertNotNull(Practice.text(profile, "张志愿"));
        // The edit button must start no screen and open no dialog; it must only show the toast.
        assertNull(Practice.tap(profile, R.id.identity_data_edit_btn));
        assertTrue(AppHost.latestDialog() == null || !AppHost.latestDialog().isShowing());
        assertEquals("今年修改次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volunteerRankingFromHome() throws Exception {
        Activity ranking = Practice.tap(Practice.home("demo", "demo1234"), R.id.pc_home_volunteer_rank);
        AppHost.show("pc-volunteer-ranking", ranking);
        // The ranking list must include 张志愿.
        assertNotNull(Practice.text(ranking, "张志愿"));
    }
}

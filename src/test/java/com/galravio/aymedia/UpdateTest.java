/*
 * Each test starts the app, edits the first record of the server's versions collection before main
 * opens, then waits for the dialogs that main shows and taps their views. Whether the update is
 * forced depends only on the lowest version written into that record. The forced case follows the
 * tap to an install request and compares the saved APK with the file the server holds. The third
 * test leaves the record as seeded and disables notifications, so the notification prompt appears
 * instead of an update.
 */
package com.galravio.aymedia;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.galravio.host.AppHost;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.MyApp.BaseApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at MainActivity's start (installed 3.6.2, as the seed's newest version; lowest 3.0.0). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpdateTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void closeApp() throws Exception {
        Phone.closeAll();
    }

    /**
     * The record is looked up again on each call, so both edits in newerVersionOnServer go to the
     * first record of that moment.
     */
    private static JsonObject serverVersion() throws Exception {
        return AppHost.server().store().col("versions").all().get(0);
    }

    /** A newer version published on the server; below {@code lowest} the update is forced. */
    private static void newerVersionOnServer(String lowest) throws Exception {
        // Example: with lowest "3.7.0" the installed 3.6.2 is below it and the update is forced;
        // with lowest "3.0.0" it is not, so the update is optional.
        serverVersion().addProperty("webVerNum", "3.7.0");
        serverVersion().addProperty("webVerLow", lowest);
    }

    /**
     * Polls every 100 ms for up to 5 s until the latest dialog is showing and holds a visible
     * TextView containing the text; the assertion message is that text.
     */
    private static Dialog dialogShowing(String text) {
        assertTrue(text, AppHost.waitUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing()
                && AppHost.findText(AppHost.latestDialog().getWindow().getDecorView(), text) != null, 5000));
        return AppHost.latestDialog();
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsTheApk() throws Exception {
        Phone.startApp();
        // Storage read and write are granted first, since the test expects the APK to be written
        // to storage.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        newerVersionOnServer("3.7.0");
        Phone.openMain();
        Dialog dialog = dialogShowing("新版本升级 v3.7.0");
        // A forced update must not be closed by back or by a tap outside.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.upData_toMandatoryUp).performClick();
        // The download happens before the install request, so this allows 10 s rather than the 5 s
        // used for dialogs.
        assertTrue(AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only lengths are compared: the saved upLoad.apk must be exactly as long as the server's
        // file.
        long size = AppHost.server().files().get(900, "transcode").bytes.length;
        assertEquals(size, new File(FilePath.AppFile, "upLoad.apk").length());
    }

    @Test
    public void optionalUpdateCanBeDismissed() throws Exception {
        Phone.startApp();
        newerVersionOnServer("3.0.0");
        Phone.openMain();
        Dialog dialog = dialogShowing("新版本升级 v3.7.0");
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.upData_cancel_txt).performClick();
        // Time passes on the looper and in real time, so the dismissal is carried out before the
        // check.
        AppHost.pass(500);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationPromptOpensTheSettingsWhenUpToDate() throws Exception {
        Phone.startApp();
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, main offers the prompt whose push_open view is awaited below.
        shadowOf(nm).setNotificationsEnabled(false);
        Phone.openMain();
        assertTrue(AppHost.waitUntil(() -> AppHost.latestDialog() != null
                && AppHost.latestDialog().findViewById(R.id.push_open) != null, 5000));
        // The seed's newest version equals the installed one, so no shown dialog may carry the
        // update title.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull("no update dialog", d.findViewById(R.id.upData_title));
        }
        View open = AppHost.latestDialog().findViewById(R.id.push_open);
        open.performClick();
        Intent settings = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The default is true, so only a stored false passes: the prompt records that it was
        // handled.
        assertFalse(BaseApp.AppSp.getBoolean("isFirstOpenPushDialog", true));
    }
}

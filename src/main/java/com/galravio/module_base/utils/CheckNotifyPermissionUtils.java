/*
 * Reads whether the app may post notifications and opens the system screens where the user can
 * change that. tryJumpNotifyPage first tries the app's notification settings and falls back to
 * jumpApplicationDetail when no activity handles that intent.
 */
package com.galravio.module_base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：是否打开，以及跳到系统的通知设置或应用详情页。
 */
public class CheckNotifyPermissionUtils {

    public static boolean checkNotifyPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开本应用的通知设置页，打不开时打开应用详情页 */
    public static void tryJumpNotifyPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package goes under the standard settings extra and also under plain string keys
        // along with the uid, so a settings screen reading either form gets it.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            jumpApplicationDetail(context);
        }
    }

    /** 打开本应用的系统详情页 */
    public static void jumpApplicationDetail(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // There is no catch here, so if this screen is also missing, ActivityNotFoundException
        // reaches the caller.
        context.startActivity(intent);
    }
}

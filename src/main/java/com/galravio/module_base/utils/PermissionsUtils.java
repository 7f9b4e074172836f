/*
 * A lazily created singleton that checks whether every given runtime permission is granted and,
 * from an Activity, requests them with the fixed request code 100.
 */
package com.galravio.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：检查是否都已授予，以及向系统申请（结果回到 Activity 的 onRequestPermissionsResult）。
 */
public class PermissionsUtils {

    public static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    /**
     * Returns false at the first permission not granted, and returns true when no permissions are
     * passed.
     */
    public boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void getPermissions(Context context, String[] permissions) {
        // A context that is not an Activity makes this a silent no-op, because a permission
        // request needs an Activity to deliver its result to.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
        }
    }
}

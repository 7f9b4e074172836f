/*
 * Binds one activity, one permission array and one request code. hasPermissions checks them
 * through EasyPermissions, and requestPermissionsWithExplanation asks for them with a fixed
 * rationale string.
 */
package com.galravio.module_base.Helper;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请一组权限（EasyPermissions）：需要时先给出说明，结果经 Activity 的 onRequestPermissionsResult
 * 交给 EasyPermissions.PermissionCallbacks。已全部授予时直接回调 onPermissionsGranted。
 */
public class PermissionHandler {

    /**
     * Shown as the explanation text whenever EasyPermissions decides a rationale is needed, for
     * every permission set this class requests.
     */
    private static final String RATIONALE = "为了正常使用该功能，需要您授予以下权限";

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;

    public PermissionHandler(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public boolean hasPermissions() {
        return EasyPermissions.hasPermissions(activity, permissions);
    }

    public void requestPermissionsWithExplanation() {
        // A null activity, or a null or empty array, returns quietly, so no request is made and no
        // result comes back for this request code.
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        EasyPermissions.requestPermissions(activity, RATIONALE, requestCode, permissions);
    }
}

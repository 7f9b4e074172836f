/*
 * Runtime checks about the app process, read through the application context held in
 * BaseApp.mContext, which must be set before use.
 */
package com.galravio.module_base.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.galravio.module_base.MyApp.BaseApp;

import java.util.List;

/**
 * 应用通用判断。
 */
public class AppCommonUtils {

    /** 本应用中名为 className 的 Service 是否正在运行 */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) BaseApp.mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry; a null service manager or list counts as not
        // running.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Compares fully qualified names exactly, so "com.example.FooService" matches but
            // "FooService" alone never does.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

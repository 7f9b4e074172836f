/*
 * Opens two private SharedPreferences files, one for app settings and one for the signed-in user's
 * data, and returns either the stores or new editors for them.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 两个 SharedPreferences 文件：AppSp（APP 设置，文件名 "AppSp"）和 userSP（登录用户信息，文件名 "UserSp"）。
 * getXxxSPED() 每次返回一个新的 Editor，调用方自己 commit/apply。
 */
public class SPUtils {

    public static final String APP_SP_NAME = "AppSp";
    public static final String USER_SP_NAME = "UserSp";

    private final SharedPreferences appSP;
    private final SharedPreferences userSP;

    public SPUtils(Context context) {
        // Both handles are fetched once per SPUtils instance, and MODE_PRIVATE limits each file to
        // this app.
        appSP = context.getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE);
        userSP = context.getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getAppSP() {
        return appSP;
    }

    /**
     * Each call returns a new Editor, and changes made on it stay invisible until that editor is
     * committed or applied.
     */
    public SharedPreferences.Editor getAppSPED() {
        return appSP.edit();
    }

    public SharedPreferences getUserSP() {
        return userSP;
    }

    public SharedPreferences.Editor getUserSPED() {
        return userSP.edit();
    }
}

/*
 * Every ARouter navigation passes through process. It takes the route's first path segment as the
 * module name. If that name is one of thirteen listed modules, navigation continues only when that
 * module's flag in BaseApp.AppSp is true. A segment outside the list is never blocked. The flags
 * are read fresh on each navigation, so changes written by GalraVioLib apply to the next route
 * without restarting.
 */
package com.galravio.app_module_link;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.galravio.module_base.MyApp.BaseApp;

/**
 * ARouter interceptor that gates each navigation on the module flags that GalraVioLib.initAppModule
 * writes to BaseApp.AppSp.
 */
@Interceptor(priority = 1, name = "模块权限检查")
public class CheckModulePermissions implements IInterceptor {
    /**
     * ARouter paths begin with "/", so splitting yields an empty string at index 0 and the group
     * at index 1. For example, "/module_live/play" becomes ["", "module_live", "play"], giving
     * "module_live". The path needs at least one segment after the leading slash for index 1 to
     * exist.
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        //使用" / "进行切割
        String[] pathSegments = postcard.getPath().split("/");
        boolean haveModule = checkHavePermission(pathSegments[1]);
        if (haveModule) {
            // onContinue hands the postcard on to the rest of the routing chain. onInterrupt stops
            // this navigation and carries the exception as the reason.
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(new RuntimeException("未拥有该模块权限"));
        }
    }

    /**
     * Each listed name maps to one preference key, and an absent key reads as false. Until flags
     * have been written, every listed module is refused. Most keys end in "_Permission", but
     * broadcast and integral use "Module_Broadcast" and "Module_Integral", the same keys
     * GalraVioLib writes.
     */
    private boolean checkHavePermission(String module_name) {

        if (module_name.equals("module_comment") || module_name.equals("module_douyin") || module_name.equals("module_event") || module_name.equals("module_fact")
                || module_name.equals("module_live") || module_name.equals("module_login") || module_name.equals("module_news") || module_name.equals("module_shop")
                || module_name.equals("module_video") || module_name.equals("module_pae_number") || module_name.equals("module_net_ask_politics")
                || module_name.equals("module_broadcast") || module_name.equals("module_integral")) {

            if (module_name.equals("module_comment")) {

                if (BaseApp.AppSp.getBoolean("Module_Comment_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_douyin")) {
                if (BaseApp.AppSp.getBoolean("Module_Douyin_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_event")) {
                if (BaseApp.AppSp.getBoolean("Module_Event_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_fact")) {
                if (BaseApp.AppSp.getBoolean("Module_Fact_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_live")) {
                if (BaseApp.AppSp.getBoolean("Module_Live_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_login")) {
                if (BaseApp.AppSp.getBoolean("Module_Login_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_news")) {
                if (BaseApp.AppSp.getBoolean("Module_News_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_shop")) {
                if (BaseApp.AppSp.getBoolean("Module_Shop_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_video")) {
                if (BaseApp.AppSp.getBoolean("Module_Video_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_pae_number")) {
                if (BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_net_ask_politics")) {
                if (BaseApp.AppSp.getBoolean("Module_Net_Ask_Politics_Permission", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_broadcast")) {

                if (BaseApp.AppSp.getBoolean("Module_Broadcast", false)) {
                    return true;
                } else {
                    return false;
                }
            } else if (module_name.equals("module_integral") && BaseApp.AppSp.getBoolean("Module_Integral", false)) {
                return true;
            } else {
                return false;
            }
        } else {
            // Groups outside the thirteen listed names pass without any preference lookup.
            return true;
        }
    }

    /**
     * No setup is needed because every check reads BaseApp.AppSp at call time.
     */
    @Override
    public void init(Context context) {

    }
}

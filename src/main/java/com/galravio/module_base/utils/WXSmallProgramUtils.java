/*
 * Opens the release build of a WeChat mini program with the given id and page path, sending the
 * request through a WeChat API object built from the app's WeChat id.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galravio.module_base.Api.AppConstant;

public class WXSmallProgramUtils {

    public static void startSmallProgram(Context con, String id, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(con, AppConstant.UM_WX_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        // An empty or null path falls back to the root page "/".
        if (TextUtils.isEmpty(path)) {
            req.path = "/";
        } else {
            req.path = path;//拉起小程序页面的可带参路径，为空时使用 "/"
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);
    }

}

/*
 * Turns storage locations into directory path strings once, at class initialisation: most hang off
 * an app-named folder in public Downloads, the user-head paths off one in the app's external DCIM
 * folder; nothing here creates the directories.
 */
package com.galravio.module_base.Api;

import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.galravio.module_base.MyApp.BaseApp;

public class FilePath {

    /**
     * Must stay above its users: static fields initialise in textual order, so moving it below
     * them would leave it null there.
     */
    private static  final String BaseFilePath = getSDPath();
    /**
     * Needs BaseApp.mContext set before FilePath is first used.
     */
    private static  final String pic = BaseApp.mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + AppUtils.getAppName() + "/";


    public static final String AppFile = BaseFilePath + "apk/";
    //个人头像
    public static final String UserHead = pic + "image/userHead/";
    public static final String UserHeadCrop = pic + "image/userHead/Crop/";
    //爆料图片
    public static final String FactPic = BaseFilePath + "image/factPic/";
    //爆料视频
    public static final String FactVideo = BaseFilePath + "video/factVideo/";

    public static final String AudioRecord = BaseFilePath + "AudioRecord/";

    public static final String ConsultVideo = BaseFilePath + "video/consultVideo/";

    public static final String Settled = BaseFilePath + "image/Settled/";

    public static final String Practice = BaseFilePath + "image/Practice/";

    public static final String SaveImgPath = BaseFilePath + "image/download/";

    public static final String ADCache = BaseFilePath + "ADCache/";

    public static String getSDPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + AppUtils.getAppName() + "/";
    }



}

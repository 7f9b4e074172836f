/*
 * Holds process-wide settings as public static fields: third-party IDs and keys that start empty,
 * configuration type codes kept as strings, and feature switches and flags that start at 0 or
 * false. Only OPEN_SCAN_REQUEST is final; every other field can be reassigned from anywhere, and
 * the class never assigns them itself.
 */
package com.galravio.module_base.Api;

public class AppConstant {

    /**
     * A compile-time constant, so it is inlined where used and can serve as a switch case label.
     */
    public static final int OPEN_SCAN_REQUEST = 9000;

    //申请接口码
    public static String NUMBER_CERTIFICATION_KEY = "";


    public static int basicReadNum = 1000;

    public static String BM_AppKey = "";

    public static String UMKey = "";

    public static String UM_WX_ID = "";
    public static String UM_WX_Key = "";

    public static String UM_QQ_ID = "";
    public static String UM_QQ_Key = "";

    public static String UM_SINA_ID = "";
    public static String UM_SINA_Key = "";


    /**
     * 百度语音
     */
    public static String BaiduVoice_AppId = "";
    public static String BaiduVoice_AppKey = "";
    public static String BaiduVoice_AppSecret = "";

    //腾讯bug-Appid
    public static String TencentBugLy_AppId = "";

    //乐联投屏
    public static String LeLink_ID = "";
    public static String LeLink_Key = "";
    public static boolean isLeLinkInit;

    public static String broadcastDataString = "";

    public static String RouterBaseUrl = "";

    //配置接口
    public static String PlatformConfig = "1";
    /**
     * These codes are Strings, so compare them with equals rather than ==.
     */
    public static String AndroidConfig = "12";
    public static String UnifiedConfig = "10";
    public static String OtherConfig = "22";

    //默认样式图
    public static String DefaultConfig = "0";

    public static boolean isSMSConfig;

    //功能开关
    public static int shareSwitch;
    /**
     * Plain ints that default to 0; nothing here fixes which values mean on or off.
     */
    public static int publishTimeSwitch;
    public static int commentSwitch;
    public static int likeSwitch;
    public static int collectionSwitch;

    public static int pageViewShowSwitch;

    public static String FILE_BASE_URL = "";

}

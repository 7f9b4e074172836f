/*
 * Entry activity that loads the app's remote configuration into static fields of AppConstant and
 * Api, and then either asks for consent to the agreement or routes the user onward. When a cached
 * copy exists, initAppConfig applies it at once and upAppConfig(false) refreshes the cache in the
 * background; with no cache, upAppConfig(true) fetches first and applies the result. Either path
 * ends in checkFirstOpen, which initialises the SDKs only after the agreement has been accepted
 * and then opens StartActivity or the page for a deep link.
 */
package com.galravio.aymedia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.aymedia.App.MyApp;
import com.galravio.aymedia.dialog.AgreementDialog;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.PageUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

public class InitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher starts this activity but it is not the root of its task, the app is
        // already running, so finishing here returns the user to the existing task instead of
        // running startup again. Other intents, such as deep links, still go through the normal
        // flow.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_init);
        // getAppConfig drives the rest of the startup flow through its callbacks. getSignatures is
        // called only for its log output, and its returned string is not kept.
        getAppConfig();
        getSignatures(this);
    }


    /**
     * 第一次访问软件时弹出用户使用协议
     */
    private void checkFirstOpen() {
        //未同意过协议时弹出隐私协议弹窗
        boolean isFirstOpen = BaseApp.AppSp.getBoolean("isFirstOpen", false);
        // The flag defaults to false, so a missing key is treated as never agreed.
        if (!isFirstOpen) {
            openFirstDialog();
        } else {
            // SDK setup is done only after the user has accepted the agreement, in this branch and
            // in the dialog's accept branch. BaseApp's SDKs are set up before MyApp's.
            BaseApp.initSDKs();
            MyApp.initSDKs();
            getSchemeData();
            finish();
        }
    }

    /**
     * 获取重定向过来的数据
     */
    private void getSchemeData() {
        //获取重定向后的url和参数
        Intent intent = getIntent();
        // The scheme and data string are only logged. Routing depends on getData below.
        String scheme = intent.getScheme();
        Log.i("InitActivity999", "scheme: " + scheme);
        String dataString = intent.getDataString();
        Log.i("InitActivity999", "dataString: " + dataString);
        Uri data = intent.getData();
        if (data != null) {
            String url = data.toString();
            Log.i("InitActivity999", "url: " + url);

            String scheme1 = data.getScheme();
            Log.i("InitActivity999", "schemes: " + scheme1);
            String host = data.getHost();
            Log.i("InitActivity999", "host: " + host);
            int port = data.getPort();
            Log.i("InitActivity999", "port: " + port);
            String path = data.getPath();
            Log.i("InitActivity999", "path: " + path);
            String path1 = data.getEncodedPath();
            Log.i("InitActivity999", "path1: " + path1);
            String queryString = data.getQuery();
            Log.i("InitActivity999", "queryString: " + queryString);
            // tool_id is read only for the log. The whole URL, not this parameter, is passed on in
            // the bean.
            String toolId = data.getQueryParameter("tool_id");
            Log.i("InitActivity999", "systemInfo: " + toolId);
            // The deep link is wrapped as a ScriptsBean of web source type 5, and PageUtils picks
            // the target activity from it.
            ScriptsBean bean = new ScriptsBean();
            bean.setWebSrcLink(url);
            bean.setWebSrcType(5);
            PageUtils.getInstance().selectActivity(this, bean);
            // Clears the launch intent so a later getIntent call in this activity no longer
            // returns the link.
            setIntent(null);
        } else {
            // When there is no link data, the normal start screen opens instead.
            startActivity(new Intent(this, StartActivity.class));
        }
    }


    /**
     * 弹出第一次打开的弹窗
     */
    private void openFirstDialog() {
        // The second constructor argument, 0, is passed through unchanged. The listener's boolean
        // is true when the user accepts.
        AgreementDialog dialog = new AgreementDialog(this, 0, new AgreementDialog.OnJumpListener() {
            @Override
            public void onClick(boolean isUser) {
                if (isUser) {
                    SharedPreferences.Editor editor = BaseApp.spUtils.getAppSPED();
                    // commit writes synchronously, so the flag is on disk before the SDKs start
                    // and this activity finishes. Later launches then take the else branch of
                    // checkFirstOpen.
                    editor.putBoolean("isFirstOpen", true);
                    editor.commit();
                    BaseApp.initSDKs();
                    MyApp.initSDKs();
                    // This path opens StartActivity directly and does not call getSchemeData, so a
                    // deep link on the very first launch is not routed.
                    startActivity(new Intent(InitActivity.this, StartActivity.class));
                    finish();
                } else {
                    //再见
                    try {
                        // Declining ends the process. System.exit also runs in the catch block, so
                        // the app still exits if the ActivityManager call throws.
                        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                        am.restartPackage(getPackageName());
                        System.exit(0);
                    } catch (Exception e) {
                        System.exit(0);
                    }
                }
            }
        });
        dialog.show();
    }


    /**
     * 添加统计软件下载数
     */
    private void AddInstallCount() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map. Both success and failure are ignored, so the result has no
        // effect on the UI.
        BaseServiceImp.getInstance().doPost(UrlConstant.INSTALL_COUNT, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {

            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, CommonBean.class);
    }


    /**
     * 获取配置文件
     */
    private void getAppConfig() {
        // The cache key matches the one upAppConfig writes after a successful fetch.
        String config = BaseApp.AppSp.getString("AppConfigV3", "");
        if (config.isEmpty()) {
            //本地没有APP配置文件，需要强制获取
            upAppConfig(true);
        } else {
            //初始化APP配置文件
            JsonMap configMap = JsonMap.parse(BaseApp.AppSp.getString("AppConfigV3", ""));
            // The cached config is applied and the consent check runs at once, before the refresh
            // request is sent. The fresh copy mostly takes effect on the next launch.
            initAppConfig(configMap);
            upAppConfig(false);
        }
    }


    /**
     * 初始化APP配置文件
     *
     * @param configInfoJson 配置数据
     */
    private void initAppConfig(JsonMap configInfoJson) {
        // Each of the four sections is optional. A missing section skips its block and leaves the
        // matching static fields at their previous values.
        JsonMap android_config = (JsonMap) configInfoJson.get(AppConstant.AndroidConfig);
        JsonMap default_config = (JsonMap) configInfoJson.get(AppConstant.DefaultConfig);
        JsonMap unified_config = (JsonMap) configInfoJson.get(AppConstant.UnifiedConfig);
        JsonMap other_config = (JsonMap) configInfoJson.get(AppConstant.OtherConfig);

        if (default_config != null) {
            AppConstant.FILE_BASE_URL = default_config.getString("FileBasePath");
        }

        if (other_config != null) {
            //设置基础阅读量
            if (other_config.containsKey("ZsCloudViewsMinCount")) {
                // In this section each value is copied only when its key is present, so an absent
                // key keeps the existing default.
                AppConstant.basicReadNum = other_config.getInt("ZsCloudViewsMinCount");
            }
            //设置是否显示浏览量
            if (other_config.containsKey("ZsCloudViewsFlag")) {
                AppConstant.pageViewShowSwitch = other_config.getInt("ZsCloudViewsFlag");
            }
            //设置评论的显示开关
            if (other_config.containsKey("ZsCloudCommentFlag")) {
                AppConstant.commentSwitch = other_config.getInt("ZsCloudCommentFlag");
            }
            //设置点赞的显示开关
            if (other_config.containsKey("ZsCloudLikeFlag")) {
                AppConstant.likeSwitch = other_config.getInt("ZsCloudLikeFlag");
            }
            //设置收藏的显示开关
            if (other_config.containsKey("ZsCloudCollectionFlag")) {
                AppConstant.collectionSwitch = other_config.getInt("ZsCloudCollectionFlag");
            }
            //设置分享的显示开关
            if (other_config.containsKey("ZsCloudShareFlag")) {
                AppConstant.shareSwitch = other_config.getInt("ZsCloudShareFlag");
            }
            //设置时间显示开关
            if (other_config.containsKey("ZsCloudPubTimeFlag")) {
                AppConstant.publishTimeSwitch = other_config.getInt("ZsCloudPubTimeFlag");
            }
        }

        if (android_config != null) {
            //设置友盟统计
            if (android_config.getInt("ZsCloudUmAppKeyRowStatus") == 1) {
                AppConstant.UMKey = android_config.getString("ZsCloudUmAppKey");
            }
//            友盟分享qq
            if (android_config.getInt("ZsCloudOicqAppKeyRowStatus") == 1) {
                AppConstant.UM_QQ_ID = android_config.getString("ZsCloudOicqAppKey");
                AppConstant.UM_QQ_Key = android_config.getString("ZsCloudOicqAppSecret");
            }
//            友盟分享微信
            if (android_config.getInt("ZsCloudWechatAppKeyRowStatus") == 1) {
                AppConstant.UM_WX_ID = android_config.getString("ZsCloudWechatAppKey");
                AppConstant.UM_WX_Key = android_config.getString("ZsCloudWechatAppSecret");
            }
//            百度地图appkey
            if (android_config.getInt("ZsCloudBaiduMapAppKeyRowStatus") == 1) {
                AppConstant.BM_AppKey = android_config.getString("ZsCloudBaiduMapAppKey");
            }
//            bugly
            if (android_config.getInt("ZsCloudBuglyAppIdRowStatus") == 1) {
                AppConstant.TencentBugLy_AppId = android_config.getString("ZsCloudBuglyAppId");
            }
//            号码认证 key
            if (android_config.getInt("ZsCloudAtAuthKeyRowStatus") == 1) {
                AppConstant.NUMBER_CERTIFICATION_KEY = android_config.getString("ZsCloudAtAuthKey");
            }
//            百度语音合成app
            if (android_config.getInt("ZsCloudBaiduVoiceAppIdRowStatus") == 1) {
                AppConstant.BaiduVoice_AppId = android_config.getString("ZsCloudBaiduVoiceAppId");
                AppConstant.BaiduVoice_AppKey = android_config.getString("ZsCloudBaiduVoiceAppKey");
                AppConstant.BaiduVoice_AppSecret = android_config.getString("ZsCloudBaiduVoiceAppSecret");
            }
            //乐播key
            if (android_config.getInt("ZsCloudLbAppIdRowStatus") == 1) {
                AppConstant.LeLink_ID = android_config.getString("ZsCloudLbAppId");
                AppConstant.LeLink_Key = android_config.getString("ZsCloudLbAppSecret");
            }
            //是否打开短信登录方式
            AppConstant.isSMSConfig = android_config.getInt("ZsCloudSmsLoginFlagRowStatus") == 1;
            //黑白模式
            if (android_config.containsKey("ZSCloudBlackAndWhiteModelRowStatus")) {
                Api.isBlack = android_config.getInt("ZSCloudBlackAndWhiteModelRowStatus") == 1;
            }
        }

        if (unified_config != null) {
            // Builds a router prefix from the URL scheme: the scheme "abc" becomes "abc:/".
            AppConstant.RouterBaseUrl = unified_config.getString("ZsCloudProUrlScheme") + ":/";
            Api.detailsNews = unified_config.getString("ZsCloudUrlNews");
            Api.shareNews = unified_config.getString("ZsCloudUrlNewsShare");
            Api.shareVideo = unified_config.getString("ZsCloudUrlVideoShare");
            Api.invitation = unified_config.getString("ZsCloudUrlInvitation");
            Api.shareLive = unified_config.getString("ZsCloudUrlLiveShare");
            Api.shareLiveEvent_New = unified_config.getString("ZsCloudUrlCloudLiveShare");
            Api.sharePic = unified_config.getString("ZsCloudUrlPictureShare");
            Api.shareAudio = unified_config.getString("ZsCloudUrlAudioShare");
            Api.ShopPath = unified_config.getString("ZsCloudUrlNetMall");
            Api.IntegrationShopPath = unified_config.getString("ZsCloudUrlScoreMall");
            Api.privacy = unified_config.getString("ZsCloudUrlPrivacyPolicy") + "?AppName=" + getAppName(this);
            Api.PrivacyPolicy = unified_config.getString("ZsCloudUrlUserAgreement") + "?AppName=" + getAppName(this);
            Api.reactionShareUrl = unified_config.getString("ZsCloudWantPolitics");
            Api.factShare = unified_config.getString("ZsCloudUrlFactShare");
            Api.activeLiveShare = unified_config.getString("ZsCloudUrlCloudActivityShare");
            Api.tvLiveShare = unified_config.getString("ZsCloudUrlCloudLiveShare");
            Api.trafficLiveShare = unified_config.getString("ZsCloudUrlCloudTrafficShare");
            Api.audioLiveShare = unified_config.getString("ZsCloudUrlCloudAudioShare");
            Api.fictitiousLiveShare = unified_config.getString("ZsCloudUrlCloudFictitiousShare");
            Api.sharePerson = unified_config.getString("ZsCloudUrlPersonSpecialShare");
            Api.shareSpecialNews = unified_config.getString("ZsCloudUrlNewSpecialShare");
            Api.shareVideoSpecial = unified_config.getString("ZsCloudUrlVideoSpecialShare");
        }

        // Every call of initAppConfig ends here, whether the config came from the cache or from
        // the first fetch.
        checkFirstOpen();
    }


    /**
     * 请求APP配置文件
     *
     * @param isFirst 本地无配置时为true，获取后完整初始化
     */
    private void upAppConfig(boolean isFirst) {
        HashMap hashMap = new HashMap();
        // Requests the five config sections in one call as a comma-separated list of type names.
        hashMap.put("comConfTypes", AppConstant.DefaultConfig + "," + AppConstant.PlatformConfig + "," + AppConstant.UnifiedConfig + "," + AppConstant.AndroidConfig + "," + AppConstant.OtherConfig);
        // The trailing true argument and the NoPrivacy variant are used for this request, which
        // runs before the user has accepted the agreement.
        BaseServiceImp.getInstance().doGetNoPrivacy(UrlConstant.Config, hashMap, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                if (success != null) {
                    // The response bean is turned back into JSON with Gson and reparsed, so its
                    // data field can be read as a JsonMap.
                    JsonMap map = JsonMap.parse(new Gson().toJson(success));
                    // The data section is stored as a string under AppConfigV3 and replaces the
                    // previous cache. The next launch reads it back in getAppConfig.
                    BaseApp.spUtils.getAppSPED().putString("AppConfigV3", map.getString("data")).commit();
                    if (isFirst) {
                        // First fetch: the full config is applied, which also continues the flow
                        // through checkFirstOpen.
                        initAppConfig(map.getJsonMap("data"));
                    } else {
                        // Refresh after a cached start: only the black-and-white mode and the
                        // display switches are applied immediately. The other fields keep their
                        // values from the cache until the next launch.
                        JsonMap configInfoJson = map.getJsonMap("data");
                        JsonMap android_config = (JsonMap) configInfoJson.get(AppConstant.AndroidConfig);
                        if (android_config != null) {
//                            黑白模式
                            if (android_config.containsKey("ZSCloudBlackAndWhiteModelRowStatus")) {
                                Api.isBlack = android_config.getInt("ZSCloudBlackAndWhiteModelRowStatus") == 1;
                            }
                        }
                        JsonMap other_config = (JsonMap) configInfoJson.get(AppConstant.OtherConfig);
                        if (other_config != null) {
                            //设置基础阅读量
                            if (other_config.containsKey("ZsCloudViewsMinCount")) {
                                AppConstant.basicReadNum = other_config.getInt("ZsCloudViewsMinCount");
                            }
                            //设置是否显示浏览量
                            if (other_config.containsKey("ZsCloudViewsFlag")) {
                                AppConstant.pageViewShowSwitch = other_config.getInt("ZsCloudViewsFlag");
                            }
                            //设置评论的显示开关
                            if (other_config.containsKey("ZsCloudCommentFlag")) {
                                AppConstant.commentSwitch = other_config.getInt("ZsCloudCommentFlag");
                            }
                            //设置点赞的显示开关
                            if (other_config.containsKey("ZsCloudLikeFlag")) {
                                AppConstant.likeSwitch = other_config.getInt("ZsCloudLikeFlag");
                            }
                            //设置收藏的显示开关
                            if (other_config.containsKey("ZsCloudCollectionFlag")) {
                                AppConstant.collectionSwitch = other_config.getInt("ZsCloudCollectionFlag");
                            }
                            //设置分享的显示开关
                            if (other_config.containsKey("ZsCloudShareFlag")) {
                                AppConstant.shareSwitch = other_config.getInt("ZsCloudShareFlag");
                            }
                            //设置时间显示开关
                            if (other_config.containsKey("ZsCloudPubTimeFlag")) {
                                AppConstant.publishTimeSwitch = other_config.getInt("ZsCloudPubTimeFlag");
                            }
                        }
                    }

                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On a refresh the cached config has already been applied and checkFirstOpen has
                // already run, so a failure there is ignored.
                if (isFirst) {
                    //获取失败且本地无配置，按默认配置继续
                    checkFirstOpen();
                }
            }
        }, CommonBean.class, true);
    }


    //    应用名
    private String getAppName(Context context) {
        // The name comes from the app's string resources, so it follows the current locale.
        return context.getString(R.string.app_name);
    }

    //    签名sha256
    public String getSignatures(Activity context) {
        try {
            @SuppressLint("PackageManagerGetSignatures")
            PackageInfo sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signature = sign.signatures[0];
            byte[] b = signature.toByteArray();
            // The digest covers the full encoded certificate bytes.
            MessageDigest md = MessageDigest.getInstance("SHA256");
            byte[] cert = md.digest(b);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < cert.length; i++) {
                // Masking with 0xFF turns a negative byte into its unsigned value: the byte -1
                // becomes 255, which is "FF" in hex.
                String appendString = Integer.toHexString(0xFF & cert[i]).toUpperCase(Locale.US);
                // Pads single hex digits so every byte takes two characters: 0x0A gives "A", which
                // becomes "0A".
                if (appendString.length() == 1)
                    sb.append("0");
                sb.append(appendString);
                sb.append(":");
            }
            String result = sb.toString();
            // Drops the trailing colon. A 32-byte digest gives 32 pairs joined by 31 colons, 95
            // characters in all.
            result = result.substring(0, result.length() - 1);
            Log.d("SHA256:", "SHA256:" + result);
            return result;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup or the digest algorithm fails, so callers receive
        // null in that case.
        return null;
    }
}

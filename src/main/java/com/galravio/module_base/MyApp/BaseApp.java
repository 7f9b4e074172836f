/*
 * Abstract Application base that builds process-wide static state shared by the app's modules:
 * context, preference handles, thread pools, environment URLs and SDK flags. Startup is split into
 * stages. attachBaseContext installs MultiDex, opens the SharedPreferences and calls the
 * subclass's initBaseUrl. onCreate stores mContext and starts ARouter and MMKV. The other
 * libraries start only when initSDKs is called. Static setters such as initUMeng,
 * initNumberCertification and initLeLink copy keys into AppConstant and record in static flags
 * which features were configured, and any of these that use mContext need onCreate to have run
 * first.
 */
package com.galravio.module_base.MyApp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.kongzue.dialog.util.DialogSettings;
import com.lzx.starrysky.StarrySkyInstall;
import com.meituan.android.walle.WalleChannelReader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.R;
import com.galravio.module_base.service.ReportAtLeisureService;
import com.galravio.module_base.utils.ADCacheService;
import com.galravio.module_base.utils.BrowseUtils;
import com.galravio.module_base.utils.MmkvUtils;
import com.galravio.module_base.utils.ReadingNewspapersUtil;
import com.galravio.module_base.utils.SPUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

public abstract class BaseApp extends Application {
    /*
        数据准备
    */
    public static JSONObject liveImgData;//启动图
    /**
     * Assigned in onCreate, not attachBaseContext, so it is still null while initSP and
     * initBaseUrl run; static methods that dereference it, such as getProxy, fail with a
     * NullPointerException if called before onCreate.
     */
    public static Context mContext;
    /**
     * These three handles are filled by initSP during attachBaseContext, so they are ready before
     * onCreate and before any static initializer.
     */
    public static SPUtils spUtils = null;
    public static SharedPreferences userSP = null;// 用于保存用户信息
    public static SharedPreferences AppSp = null;// 用于保存 APP 设置信息
    public static IWXAPI wxapi;//微信SDK

    /*
        状态
     */
    public static boolean isInit_UM_WX = false;
    public static boolean isInit_UM_QQ = false;
    public static boolean isInit_UM_SINA = false;
    public static boolean isInit_number_certification = false;
    /*
        变量
     */
    public static boolean canPlayVideoIn4G = false;//4G状态下，是否网播
    public static int LoginType_Page = 0;//页面式登录方式
    public static int LoginType_Dialog = 1;//弹窗式登录方式

    /**
     * Stays "" until initNumberCertification receives a non-empty key.
     */
    public static String numberCertificationKey = "";//一键登录密钥

    /**
     * Both pools are null until initSDKs runs initThreadPool.
     */
    public static ExecutorService imgShowThreadPool;//5个固定线程，加载列表图片资源，展示视图的时候，显示
    public static ExecutorService imgDownLoadThreadPool;//只有1个线程的线程池，加载 列表资讯图片资源，发起网络，拿数据

    /**
     * Built lazily by getProxy and then reused for the life of the application instance.
     */
    private HttpProxyCacheServer proxy;// 代理服务器最终代理

    /*
        网络环境变量
     */
    public static String baseUrl = "";
    public static String liveGateWayUrl = "";
    public static String webSocketUrl = "";

    /*
        初始化 SmartRefresh
     */
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applied to each layout as its header is created, not once globally.
                layout.setPrimaryColorsId(R.color.white, android.R.color.darker_gray);//全局设置主题颜色
                return new CustomHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context exists; MultiDex is installed before other
        // classes are touched; initSP precedes initBaseUrl so that method can already read userSP
        // and AppSp.
        super.attachBaseContext(base);
        MultiDex.install(this);//分包
        initSP();//初始化 SharePreferences
        initBaseUrl();//初始化全局环境变量
    }

    /*必须要重写该方法 apk启动的时候 就优先启动一次*/
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ARouter and MMKV so every later initializer, including static ones called
        // afterwards, sees a non-null context.
        mContext = this;

        initArouter();//初始化 Arouter
        MMKV.initialize(mContext);//初始化MMKV
        // Called after MMKV.initialize because MMKV must be initialized before any instance is
        // used.
        MmkvUtils.getInstance();//mmkv 工具类
    }

    //初始化 必要的第三方
    public static void initSDKs() {
        /*初始化 线程池*/
        initThreadPool();
        //卡顿监听
        BlockCanary.install(mContext, new BlockCanaryContext()).start();//初始化BlockCanary
        // Thread pools are created first in initSDKs. Most of the calls after this one pass
        // mContext, so initSDKs must run after onCreate.
        initLitePal();//初始化lite orm
        setDialog();//初始化弹框风格
        initFresco();//初始化Fresco框架
        initImageLoader();//初始化ImageLoader
        initQbSdk();//加载腾讯X5内核
        initStarrySky();//初始化音频播放器框架
        BrowseUtils.getInstance().deleteBrowseNum();
        initJPush(); // 初始化极光推送
        initGSYVideoPlayer();//init 加载视频框架
        initADCacheService();//下载启动图
        ReadingNewspapersUtil.getInstance();
    }

    /*初始化 线程池*/
    private static void initThreadPool() {
        // Five threads run image-display tasks in parallel; extra tasks wait in the pool's
        // unbounded queue.
        imgShowThreadPool = Executors.newFixedThreadPool(5);
        // A single worker runs download tasks one at a time, in the order they were submitted.
        imgDownLoadThreadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * Both settings are global factory classes, so they apply to every GSY player created
     * afterwards.
     */
    private static void initGSYVideoPlayer() {
        //使用ijkplayer
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        //代理缓存模式
        CacheFactory.setCacheManager(ProxyCacheManager.class);
    }

    private static void initJPush() {
        // Debug mode is switched on before init so JPush logs during its own startup.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
    }

    /*
        初始化 SharePreferences
     */
    public void initSP() {
        // The fields are cleared before reassignment, so if the SPUtils constructor throws, they
        // end up null rather than keeping earlier handles.
        spUtils = null;
        userSP = null;
        AppSp = null;
        spUtils = new SPUtils(this);
        userSP = spUtils.getUserSP();
        AppSp = spUtils.getAppSP();
    }

    /*
        初始化 lite orm
     */
    private static void initLitePal() {
        LitePal.initialize(mContext);
    }

    /*
        初始化 弹框 提示框风格
     */
    private static void setDialog() {
        DialogSettings.isUseBlur = true;//是否启用模糊设置
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;//全局主题风格，提供三种可选风格，STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS
        DialogSettings.theme = DialogSettings.THEME.LIGHT;//提供亮色（LIGHT）和暗色（DARK）两种主题可选
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;//提供亮色（LIGHT）和暗色（DARK）两种主题可选
        // "#00000000" has alpha 0, so the dialog background itself is fully transparent.
        DialogSettings.backgroundColor = Color.parseColor("#00000000");//设置全局背景色
        // 200 out of 255 is roughly 78 percent dimming.
        DialogSettings.blurAlpha = 200;//设置阴影幂度，随着对话框弹出，背景被蒙上一层半透明的阴影，该值代表了阴影程度，范围0~255
    }

    /*
        初始化 Fresco框架
     */
    private static void initFresco() {
        Fresco.initialize(mContext);
    }

    /*
        初始化 Arouter
     */
    private void initArouter() {
        // 这两行必须写在init之前，否则这些配置在init过程中将无效
        ARouter.openLog();     // 打印日志
        // Debug mode is enabled unconditionally, also before init as required.
        ARouter.openDebug();
        ARouter.init(this); // 尽可能早，推荐在Application中初始化
    }

    /*
        初始化 ImageLoader
     */
    private static void initImageLoader() {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mContext);
        //Initialize ImageLoader with configuration
        ImageLoader.getInstance().init(configuration);
    }

    /*
        腾讯 x5内核浏览框架
     */
    private static void initQbSdk() {
        QbSdk.setDownloadWithoutWifi(true);//非wifi条件下允许下载X5内核
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {//x5内核初始化完成的回调
            }

            @Override
            public void onViewInitFinished(boolean b) {//x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                // b is true when the X5 core loaded and false when the system WebView is used
                // instead; it is logged at error level.
                Log.e("print", "加载内核是否成功:" + b);
            }
        });
    }

    /*
        初始化 音频播放框架
     */
    private static void initStarrySky() {
        // Casting the application context to BaseApp works only because the running Application
        // subclass extends this class; the same holds in getProxy.
        StarrySkyInstall.init(((BaseApp) mContext.getApplicationContext()))
                .setDebug(true)                                           //是否开来调试模式，开启打印log
                .setOpenCache(true)                                       //音频播放器是否开启缓存
                .setCacheMaxBytes(1024 * 1024 * 1024 * 1L)                //音频播放器的缓存大小
                .apply();//apply是做初始化一些配置
    }

    /*
        初始化 代理服务器
     */
    public static HttpProxyCacheServer getProxy() {
        BaseApp app = (BaseApp) mContext.getApplicationContext();
        // The first call builds the server through newProxy and stores it in the instance field,
        // and later calls return that same object.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /*
        获取进程名
     */
    public String getProcessName(Context cxt, int pid) {
        // Returns null when the service is unavailable, the process list is null, or no running
        // process has the given pid.
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /*
        抽象方法
     */
    protected abstract void initBaseUrl();

    /*
        设置 SDK_ID/key 到AppConstant 统一管理
     */
    public static void initUMeng(String UMKey, String UM_QQ_ID, String UM_QQ_Key, String UM_WX_ID, String UM_WX_Key, String UM_SINA_ID, String UM_SINA_Key) {
        // All seven values are copied even when null or empty, so AppConstant always mirrors the
        // latest call.
        AppConstant.UMKey = UMKey;
        AppConstant.UM_QQ_ID = UM_QQ_ID;
        AppConstant.UM_QQ_Key = UM_QQ_Key;
        AppConstant.UM_WX_ID = UM_WX_ID;
        AppConstant.UM_WX_Key = UM_WX_Key;
        AppConstant.UM_SINA_ID = UM_SINA_ID;
        AppConstant.UM_SINA_Key = UM_SINA_Key;
        // Analytics start only for a non-empty key. Walle reads the channel written into the APK
        // and falls back to "OPPO" when none is found. Exceptions are only logged, so the sharing
        // setup below still runs.
        if (UMKey != null && UMKey.length() > 0) {
            try {
                String appChannel = WalleChannelReader.getChannel(mContext, "OPPO");//Walle多渠道打包
                UMConfigure.init(mContext, UMKey, appChannel, UMConfigure.DEVICE_TYPE_PHONE, "");// SDK初始化接口
                UMConfigure.setLogEnabled(true);
                //预设配置：选择页面统计模式
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            } catch (Exception e) {
                Log.d("BaseApp", "友盟初始化 异常 --> " + e);
            }
        }

        //记录配置信息 判断是否发起友盟 QQ 请求
        if (UM_QQ_ID != null && UM_QQ_ID.length() > 0 && UM_QQ_Key != null && UM_QQ_Key.length() > 0) {
            PlatformConfig.setQQZone(UM_QQ_ID, UM_QQ_Key);
            PlatformConfig.setQQFileProvider("com.galravio.aymedia.fileprovider");//为qq适配
            isInit_UM_QQ = true;
        } else {
            isInit_UM_QQ = false;
        }

        // TextUtils.isEmpty treats null and "" alike, matching the explicit null and length checks
        // used for QQ and WeChat.
        if (!TextUtils.isEmpty(UM_SINA_ID) && !TextUtils.isEmpty(UM_SINA_Key)) {
            PlatformConfig.setSinaWeibo(UM_SINA_ID, UM_SINA_Key, "http://sns.whalecloud.com/sina2/callback");
            PlatformConfig.setSinaFileProvider("com.galravio.aymedia.fileprovider");//为sina适配
            isInit_UM_SINA = true;
        } else {
            isInit_UM_SINA = false;
        }

        // Besides share configuration, WeChat also gets an IWXAPI registered with the app id; when
        // the check fails, wxapi is not reset and keeps any earlier value.
        if (UM_WX_ID != null && UM_WX_ID.length() > 0 && UM_WX_Key != null && UM_WX_Key.length() > 0) {
            PlatformConfig.setWeixin(UM_WX_ID, UM_WX_Key);//微信 appid appsecret
            PlatformConfig.setWXFileProvider("com.galravio.aymedia.fileprovider");//为微信适配

            //以下为微信专用
            wxapi = WXAPIFactory.createWXAPI(mContext, UM_WX_ID, true);
            wxapi.registerApp(UM_WX_ID);
            isInit_UM_WX = true;
        } else {
            isInit_UM_WX = false;
        }
    }

    /*腾讯bugly*/
    public static void initTencentBugLy(String TencentBugLy_AppId) {
        // The id is stored first and then read back from AppConstant; the false argument turns the
        // SDK's debug mode off.
        AppConstant.TencentBugLy_AppId = TencentBugLy_AppId;
        CrashReport.initCrashReport(mContext, AppConstant.TencentBugLy_AppId, false);
    }

    /*一键登录 密钥*/
    public static void initNumberCertification(String key) {
        // A null or empty key clears the flag but leaves numberCertificationKey at its earlier
        // value, which is "" if never set.
        if (key != null && key.length() > 0) {
            numberCertificationKey = key;
            isInit_number_certification = true;
        } else {
            isInit_number_certification = false;
        }
    }

    //init 乐播
    public static void initLeLink(String id, String key) {
        AppConstant.LeLink_ID = id;
        AppConstant.LeLink_Key = key;
        // Binding is asynchronous: AppConstant.isLeLinkInit keeps its earlier value until the
        // callback reports whether the bind succeeded.
        LelinkSourceSDK.getInstance().bindSdk(mContext, AppConstant.LeLink_ID, AppConstant.LeLink_Key, new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean success) {
                AppConstant.isLeLinkInit = success;
            }
        });
    }

    //启动 定时上报service --> 不适用
    private void initReportAtLeisureService() {
        ReportAtLeisureService.enqueueWork(this, ReportAtLeisureService.class, 1, new Intent());
    }

    //init 下载启动图
    private static void initADCacheService() {
        new ADCacheService().start();
    }
}

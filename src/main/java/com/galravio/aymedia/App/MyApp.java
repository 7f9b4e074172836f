/*
 * Application subclass that sets up the app. initBaseUrl fills the server addresses and Api.AppID
 * from AppSp, passing a built-in default for each. The static initSDKs runs a fixed sequence: font
 * replacement, module registration, integral data, login style, crash reporting, sharing, one-tap
 * login and map setup. It then fills the static AppResource fields that other code reads for
 * images, strings, flags and the mine-page button list. getResources pins the font scale to 1.
 */
package com.galravio.aymedia.App;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.galravio.app_module_link.GalraVioLib;
import com.galravio.aymedia.R;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.MineBottomBean;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.ARouterUtils;
import com.galravio.module_base.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MyApp extends BaseApp {
    @Override
    protected void initBaseUrl() {
        // The second argument of each AppSp.getString is the value used when the key has not been
        // stored.
        baseUrl = AppSp.getString("baseUrl", "https://cloud.media.example");
        liveGateWayUrl = AppSp.getString("liveGateWay", "http://admin.gateway.example:9100");
        // Unlike the other addresses, the socket address is not read from AppSp but taken from
        // UrlConstant.
        webSocketUrl = UrlConstant.getSocketUrl();
        Api.AppID = AppSp.getString("AppID", "YOUR_APP_ID");
    }

    /**
     * Static and relying on the inherited mContext, so it can only run once that context is set.
     */
    public static void initSDKs() {
        //替换项目字体  assets/字体文件
        TypefaceUtil.replaceSystemDefaultFont(mContext, "fonts/app_font.ttf");

        //初始化所需要的模块   参数：使用模块路由标识(可看路由工具类ARouterUtils(路由路径+路由标识))
        GalraVioLib.initAppModule(
                ARouterUtils.getInstance().Module_Comment,//评论
                ARouterUtils.getInstance().Module_Douyin,//抖音
                ARouterUtils.getInstance().Module_Event,//活动
                ARouterUtils.getInstance().Module_Fact,
                ARouterUtils.getInstance().Module_Pae_Number,//自媒体号
                ARouterUtils.getInstance().Module_Net_Ask_Politics,//网上问政
                ARouterUtils.getInstance().Module_Integral//积分
        );

        // With the Module_Integral flag off, no integral data is set up and every stored
        // IntegralTask row with a positive id is removed. This stops task rows saved while the
        // module was on from staying in the database.
        if (AppSp.getBoolean("Module_Integral", false)) {
            GalraVioLib.initIntegralTask();//初始化积分数据
        } else {
            LitePal.deleteAll(IntegralTask.class, "id > 0");
        }

        //登录页面样式
        GalraVioLib.initLoginType(LoginType_Page);

        //初始化腾讯bug报告
        initTencentBugLy(AppConstant.TencentBugLy_AppId);

        //初始化分享和登录信息
        initUMeng(AppConstant.UMKey,
                AppConstant.UM_QQ_ID, AppConstant.UM_QQ_Key,
                AppConstant.UM_WX_ID, AppConstant.UM_WX_Key,
                AppConstant.UM_SINA_ID, AppConstant.UM_SINA_Key);

        //初始化一键登录  参数:登录ID
        initNumberCertification(AppConstant.NUMBER_CERTIFICATION_KEY);

        initBDMap();


        // Runs last. The mine button list it builds reads the permission flag only at this moment,
        // so later changes to that flag do not rebuild it.
        initAppResource();
    }

    private static void initBDMap() {
    }

    /**
     * 全局所需要的相关资源图片
     */
    private static void initAppResource() {
        //HomeIcon
        AppResource.AppMipmap.app_logo = R.mipmap.logo;
        //首页上方主页icon
        AppResource.AppMipmap.home_title_icon = R.mipmap.home_logo;
        //首页上方主页title
        AppResource.AppMipmap.home_title_name = R.mipmap.title_img;

        //主题色Drawable
        AppResource.AppDrawable.app_color = R.drawable.background_app_color;

        //订阅名字
        AppResource.AppString.subscription_Title_Name = "机构";

        //是否显示阅读报纸
        AppResource.AppOther.isShowReadingNewspapers = true;
        //按顺序添加，直接删减即可；无需添加的，就不要初始化
        AppResource.AppOther.mineButtonList = getMineButtonList();

        AppResource.AppOther.Debug = true;

    }

    /**
     * Builds the list in display order. The authentication entry is added only when
     * Module_Pae_Number_Permission is true, followed by five fixed entries. With the flag false
     * the list holds 5 items starting with settings; with it true it holds 6, starting with
     * authentication.
     */
    private static List<MineBottomBean> getMineButtonList() {
        List<MineBottomBean> list = new ArrayList<>();

        //自媒体认证(判断自媒体权限)
        if (AppSp.getBoolean("Module_Pae_Number_Permission", false)) {
            list.add(new MineBottomBean(
                    AppResource.MineBottomAllocationDefault.authenticationImg,
                    AppResource.MineBottomAllocationDefault.authenticationName,
                    AppResource.MineBottomAllocationDefault.authenticationType));
        }

        //设置
        list.add(new MineBottomBean(
                AppResource.MineBottomAllocationDefault.settingImg,
                AppResource.MineBottomAllocationDefault.settingName,
                AppResource.MineBottomAllocationDefault.settingType));

        //意见反馈
        list.add(new MineBottomBean(
                AppResource.MineBottomAllocationDefault.feedbackImg,
                AppResource.MineBottomAllocationDefault.feedbackName,
                AppResource.MineBottomAllocationDefault.feedbackType));

        //联系我们
        list.add(new MineBottomBean(
                AppResource.MineBottomAllocationDefault.contactUsImg,
                AppResource.MineBottomAllocationDefault.contactUsName,
                AppResource.MineBottomAllocationDefault.contactUsType));

        //推广
        list.add(new MineBottomBean(
                AppResource.MineBottomAllocationDefault.userPopularizeImg,
                AppResource.MineBottomAllocationDefault.userPopularizeName,
                AppResource.MineBottomAllocationDefault.userPopularizeType));

        //浏览历史
        list.add(new MineBottomBean(
                AppResource.MineBottomAllocationDefault.browsingHistoryImg,
                AppResource.MineBottomAllocationDefault.browsingHistoryName,
                AppResource.MineBottomAllocationDefault.browsingHistoryType));

        return list;
    }

    @Override
    public Resources getResources() {// 禁止字体设置改变大小
        Resources res = super.getResources();
        // Any scale other than 1 is rewritten. For example, a user setting of 1.3 is reset to 1
        // and applied with updateConfiguration, so later calls find 1 and skip the update.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}

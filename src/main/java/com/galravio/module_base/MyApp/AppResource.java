/*
 * Central static configuration for the base module: nested holder classes expose public, non-final
 * static fields holding Android resource ids, hex color strings, column ids and feature flags,
 * which any code can read or reassign at runtime. getMineBottomList assembles the button list for
 * the "mine" page. It first checks the override list in AppOther, then the style selector in
 * AppOther, and otherwise builds the list from the MineBottomAllocation or
 * MineBottomAllocationDefault fields. Nothing is cached, so assignments to those fields made
 * before a call are reflected in its result.
 */
package com.galravio.module_base.MyApp;

import com.facebook.drawee.drawable.ScalingUtils;
import com.galravio.module_base.Bean.MineBottomBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ListUtil;

import java.util.List;

/**
 * Holds no instance state: every member, including each nested class, is static, so values are
 * reached as AppResource.Nested.field.
 */
public class AppResource {

    /**
     * 我的页面 底部按钮列表
     * 优先使用 AppOther.mineButtonList，否则按 mineButtonListStyle 选择老版或默认配置
     */
    public static List<MineBottomBean> getMineBottomList() {
        // Only null is checked, so an assigned override wins even when it is empty; the same list
        // object is returned on every call, so a caller that mutates it changes what later calls
        // see.
        if (AppOther.mineButtonList != null) {
            return AppOther.mineButtonList;
        }
        // Compared by int value: mineButtonListStyle starts at 0 (the default style), so the old
        // layout is used only when it equals 1, and any other value, for example 2, falls through
        // to the default layout.
        if (AppOther.mineButtonListStyle == AppOther.mineButtonListStyle_old) {
            // Eight beans are passed to addParam in the same order the MineBottomAllocation fields
            // are declared, each built from an image id, a name and a type read at call time.
            return ListUtil.getInstance()
                    .addParam(new MineBottomBean(MineBottomAllocation.userDataImg, MineBottomAllocation.userDataName,
                            MineBottomAllocation.userDataType))
                    .addParam(new MineBottomBean(MineBottomAllocation.userPopularizeImg,
                            MineBottomAllocation.userPopularizeName, MineBottomAllocation.userPopularizeType))
                    .addParam(new MineBottomBean(MineBottomAllocation.userFactImg, MineBottomAllocation.userFactName,
                            MineBottomAllocation.userFactType))
                    .addParam(new MineBottomBean(MineBottomAllocation.authenticationImg,
                            MineBottomAllocation.authenticationName, MineBottomAllocation.authenticationType))
                    .addParam(new MineBottomBean(MineBottomAllocation.settingImg, MineBottomAllocation.settingName,
                            MineBottomAllocation.settingType))
                    .addParam(new MineBottomBean(MineBottomAllocation.contactUsImg, MineBottomAllocation.contactUsName,
                            MineBottomAllocation.contactUsType))
                    .addParam(new MineBottomBean(MineBottomAllocation.fontSizeImg, MineBottomAllocation.fontSizeName,
                            MineBottomAllocation.fontSizeType))
                    .addParam(new MineBottomBean(MineBottomAllocation.feedbackImg, MineBottomAllocation.feedbackName,
                            MineBottomAllocation.feedbackType)).build();
        }
        // Only six of the MineBottomAllocationDefault triples are passed here, in this order:
        // setting, clear cache, contact us, QR code, user popularize, browsing history; the user
        // data, points mall, fact, authentication, font size and feedback triples are defined but
        // not added on this path.
        return ListUtil.getInstance()
                .addParam(new MineBottomBean(MineBottomAllocationDefault.settingImg,
                        MineBottomAllocationDefault.settingName, MineBottomAllocationDefault.settingType))
                .addParam(new MineBottomBean(MineBottomAllocationDefault.clearCacheImg,
                        MineBottomAllocationDefault.clearCacheName, MineBottomAllocationDefault.clearCacheType))
                .addParam(new MineBottomBean(MineBottomAllocationDefault.contactUsImg,
                        MineBottomAllocationDefault.contactUsName, MineBottomAllocationDefault.contactUsType))
                .addParam(new MineBottomBean(MineBottomAllocationDefault.QRCodeImg,
                        MineBottomAllocationDefault.QRCodeName, MineBottomAllocationDefault.QRCodeType))
                .addParam(new MineBottomBean(MineBottomAllocationDefault.userPopularizeImg,
                        MineBottomAllocationDefault.userPopularizeName, MineBottomAllocationDefault.userPopularizeType))
                .addParam(new MineBottomBean(MineBottomAllocationDefault.browsingHistoryImg,
                        MineBottomAllocationDefault.browsingHistoryName, MineBottomAllocationDefault.browsingHistoryType))
                .build();
    }

    /**
     * Version codes kept as plain ints; FactVersion starts equal to AppVersion_Default, both 222,
     * and stays so unless one of them is reassigned.
     */
    public static class AppConfig {
        public static int AppVersion_Default = 222;
        public static int AppVersion_Basis = 111;
        public static int AppVersion_Flagship = 333;
        public static int FactVersion = 222;
    }

    /********************图片资源**********************/
    public static class AppMipmap {
        /**
         * Each field holds an R.mipmap id taken when the class is initialized, so reassigning a
         * field swaps the image for later readers without touching resources.
         */
        public static int userHead_default = R.mipmap.userhead_default;
        public static int perch_pic_small = R.mipmap.perch_pic_small;
        public static int perch_pic_big = R.mipmap.perch_pic_big;
        /**
         * No initializer, so this stays 0 until assigned; 0 is never a valid Android resource id,
         * so it must be set before being used to load an image.
         */
        public static int app_logo;
        public static int home_title_icon = R.mipmap.home_logo;
        public static int home_title_name = -99;
        public static int mine_bg = R.mipmap.me_beijing;
        public static int fragment_fact_list_toUpFact_img = R.mipmap.up_fact;
        public static int input_invitation_code_page_back = R.mipmap.input_invitation_code_page_back;
        public static int invitation_record_back = R.mipmap.invitation_record_back;
        public static int my_invitation_code_back = R.mipmap.my_invitation_code_back;
        public static int login_bg = R.mipmap.login_back;
        public static int play_news_send_img = R.mipmap.playnews_sendcomment;
        public static int NaP_tiww = R.mipmap.tiww;
        public static int ScriptStyle_BroadCast_Sign = R.mipmap.broadcast_sign;
        public static int ScriptStyle_TvLive_Sign = R.mipmap.tvlive_sign;
        public static int event_list_in_progress = R.mipmap.event_in_progress;
        public static int event_list_state_stop = R.mipmap.event_state_stop;
        public static int is_subscription = R.mipmap.is_subscription;
        public static int no_subscription = R.mipmap.no_subscription;
        public static int subNum_Info_include_bg = R.mipmap.sub_num_info_bg;

    }

    /********************按钮背景**********************/
    public static class AppDrawable {
        public static int app_color = R.drawable.background_app_color;
        public static int app_theme_button_bg_radius_2 = R.drawable.app_theme_button_bg_radius_2;
        public static int app_theme_button_bg_radius_4 = R.drawable.app_theme_button_bg_radius_4;
        public static int app_theme_button_bg_radius_5 = R.drawable.app_theme_button_bg_radius_5;
        public static int app_theme_button_bg_radius_20 = R.drawable.app_theme_button_bg_radius_20;
        public static int app_theme_button_bg_radius_25 = R.drawable.app_theme_button_bg_radius_25;
        public static int app_theme_button_bg_radius_40 = R.drawable.app_theme_button_bg_radius_40;
        public static int app_theme_button_bg_left_radius_100 = R.drawable.app_theme_button_bg_left_radius_100;
        public static int app_theme_button_bg_gradient_radius_8 = R.drawable.app_theme_button_bg_gradient_radius_8;
        public static int app_theme_button_bg_gradient_radius_40 = R.drawable.app_theme_button_bg_gradient_radius_40;
        /**
         * The two login backgrounds form a pair, one drawable for the clickable state and one for
         * the non-clickable state of the login button.
         */
        public static int app_login_button_default_bg_canClick = R.drawable.can_login_butback_radius_default;
        public static int app_login_button_default_bg_canNotClick = R.drawable.can_not_login_butback_radius_default;
        public static int tab_loginDialog_indicator = R.drawable.tab_indicator_01;
        public static int video_tab_indicator_style = R.drawable.tab_indicator_white;
    }

    /********************字符串**********************/
    public static class AppString {
        /**
         * A "#RRGGBB" hex string that is separate from AppColor.app_theme_color, which is an
         * R.color id; changing one does not update the other.
         */
        public static String app_theme_color = "#BE1928";
        public static String fact_data_name = "报料";
        public static String netAskPolitics_Title_Name = "网络问政";
        public static String subscription_Title_Name = "订阅号";
        public static String video_title_text = "视频";
        public static String position_default_name = "郑州市";
        public static String mine_aboutUs_bottom_msg = "示例科技";
        public static String service_titleName = "便民";
    }

    /********************Key**********************/
    public static class AppKey {
        /**
         * 百度语音相关key
         */
        public static String BaiduVoice_AppId = "";
        public static String BaiduVoice_AppSecret = "";
        public static String BaiduVoice_AppKey = "";
    }

    /********************颜色相关**********************/
    public static class AppColor {
        /**
         * The String fields here are "#RRGGBB" hex values that can be parsed directly, for example
         * with Color.parseColor, while the int fields are R.color ids that must be resolved
         * through Resources before use as a color value.
         */
        public static String tab_UnSelectColor = "#999999";
        public static String tab_SelectColor = "#333333";
        public static int app_theme_color = R.color.app_theme_color;
        public static int app_tab_color = R.color.app_tab_color;
        public static int app_theme_assistant_color = R.color.app_theme_assistant_color;
        public static int app_theme_the_body_text_color = R.color.app_theme_the_body_text_color;
        public static int app_theme_assist_text_color = R.color.app_theme_assist_text_color;
        public static int app_theme_assist_line_color = R.color.app_theme_assist_line_color;
        public static int app_theme_white_color = R.color.app_theme_white_color;
        /**
         * Points to the same resource as app_theme_color, so the tab line follows the theme color
         * unless this field is reassigned.
         */
        public static int tab_LineColor = R.color.app_theme_color;
        public static int tab_LineColorPc = R.color.app_theme_practice_center;
        public static String comment_user_nameColor = "#333333";
        public static String position_pop_cityNameColor = "#FF5F5F";

    }

    /**
     * Runtime switches, dimension ids and column ids read across the module. The two setters
     * assign their fields exactly as a direct write would. passWord_Type is a regex that requires
     * a leading letter followed by 5 to 15 letters or digits, giving a length of 6 to 16: "a12345"
     * matches, "1abcde" fails on the leading digit and "abc" is too short.
     */
    public static class AppOther {
        public static boolean Debug = false;
        public static boolean isCreate = true;
        public static void setIsCreate(boolean isCreate){
            AppOther.isCreate = isCreate;
        }
        /**
         * An R.dimen id, not a pixel count; it has to be resolved, for example with
         * getDimensionPixelSize, before it is used as a corner radius.
         */
        public static int newsList_Pic_Radius = R.dimen.dp_4;
        public static boolean LBS_POP_SHOW = true;
        public static void setLbsPopShow(boolean lbsPopShow){
            LBS_POP_SHOW = lbsPopShow;
        }
        /**
         * Of the three time-rule flags, only kayTimeRule starts true; they are independent
         * booleans, so nothing here stops more than one from being set.
         */
        public static boolean xhTimeRule = false;
        public static boolean kayTimeRule = true;
        public static boolean timeRuleDefault = false;
        public static boolean outerLinkCreateTime = true;
        public static boolean outerLinkPageView = true;

        public static boolean atlasPageView = true;
        public static boolean videoPageView = true;

        public static boolean isShowReading = true;//是否显示朗读:true 显示 false  不显示

        public static int mineButtonListStyle_default = 0;//新版
        public static int mineButtonListStyle_old = 1;//老版
        /**
         * Consulted by getMineBottomList only while mineButtonList is null; set it to
         * mineButtonListStyle_old to get the eight-entry layout.
         */
        public static int mineButtonListStyle = mineButtonListStyle_default;
        /**
         * When non-null this replaces both built-in layouts entirely, so it must contain every
         * button the page should show.
         */
        public static List<MineBottomBean> mineButtonList = null;//不为空时直接作为我的页面按钮列表

        public static boolean isShowReadingNewspapers = false;
        //默认为 false 即：关闭读报显示
        public static int Home01_titleImg_Width = R.dimen.dp_90;
        public static int Home01_titleImg_Height = R.dimen.dp_20;
        public static int HomeDefault_titleImg_Width = R.dimen.dp_65;

        //栏目页 各种栏目id
        public static String Home_Default_ColumnId = "2586789963369310456";
        public static String Home_04_ColumnId = "1815134763101967078";
        public static String VideoColumnId = "271079258972968748";
        public static String AYRMColumnId = "2359150147902320353";
        public static String ServiceColumnId = "9012477976939823110";
        public static String SubColumnId = "2581572291830406694";
        public static String LiveColumnId = "";

        /**
         * A Fresco scale type; CENTER_CROP scales the image to fill the view while keeping its
         * aspect ratio and crops whatever overflows.
         */
        public static ScalingUtils.ScaleType ColumnStyleADScaleType = ScalingUtils.ScaleType.CENTER_CROP;//栏目广告页ScaleType 填充样式

        /**
         * The four module indices run consecutively from 0 in the order home, video, fact,
         * service.
         */
        public static int ModuleHomeIndex = 0;
        public static int ModuleVideoIndex = 1;
        public static int ModuleFactIndex = 2;
        public static int ModuleServiceIndex = 3;

        public static boolean play_news_send_img_have_padding = true;//发送框图标是否有padding

        /**
         * Replying and liking are switched separately for news comments and DY comments, giving
         * four independent flags.
         */
        public static boolean Comment_News_CanReply = true;
        public static boolean Comment_DY_CanReply = true;
        public static boolean Comment_News_CanLike = true;
        //     评论点赞
        public static boolean Comment_DY_CanLike = true;
        public static boolean Function_AD = true;
        //所有需要展示广告处
        public static String IntegralShop_Path = "";
        //积分商城地址
        public static boolean LoginActivity_Pwd_Check = false;
        //登录页 密码格式是否校验

        public static String passWord_Type = "^[a-zA-Z][a-zA-Z0-9]{5,15}$";
        /**
         * Starts false, so the count is hidden until this is set to true.
         */
        public static boolean newsShowEyes= false;//新闻关注人数是否显示
    }

    /**
     * Seven R.mipmap ids, each swappable at runtime like the other image fields.
     */
    public static class PromptImg {
        public static int wpl = R.mipmap.wpl;
        public static int wsc = R.mipmap.wsc;
        public static int wsj = R.mipmap.wsj;
        public static int wss = R.mipmap.wss;
        public static int wwl = R.mipmap.wwl;
        public static int wxx = R.mipmap.wxx;
        public static int wdl = R.mipmap.wdl;
    }

    /**
     * 老版我的页面 资源配置
     * （参照MineBottomBean）
     */
    public static class MineBottomAllocation {
        /**
         * Each entry is a triple of image id, display name and type that becomes one
         * MineBottomBean; every type starts at 0, and getMineBottomList uses all eight triples in
         * declaration order for the old layout.
         */
        public static int userDataImg = R.mipmap.mine_usermsg;
        public static String userDataName = "个人资料";
        public static int userDataType = 0;
        public static int userPopularizeImg = R.mipmap.mine_popularize;
        public static String userPopularizeName = "邀请码";
        public static int userPopularizeType = 0;
        public static int userFactImg = R.mipmap.mine_newspromotion;
        public static String userFactName = "我的有料";
        public static int userFactType = 0;
        public static int authenticationImg = R.mipmap.mine_authentication;
        public static String authenticationName = "申请入驻";
        public static int authenticationType = 0;
        public static int settingImg = R.mipmap.mine_setting;
        public static String settingName = "设置";
        public static int settingType = 0;
        public static int contactUsImg = R.mipmap.mine_aboutus;
        public static String contactUsName = "关于我们";
        public static int contactUsType = 0;
        public static int fontSizeImg = R.mipmap.mine_fontsize;
        public static String fontSizeName = "正文字号";
        public static int fontSizeType = 0;
        public static int feedbackImg = R.mipmap.mine_feedback;
        public static String feedbackName = "意见反馈";
        public static int feedbackType = 0;
    }
    /**
     * 默认我的页面 资源配置
     */
    public static class MineBottomAllocationDefault {
        /**
         * Twelve triples of image id, name and type, all with type 0; the default layout in
         * getMineBottomList uses six of them in an order that differs from their declaration
         * order, so reordering these fields does not change that list.
         */
        public static int userDataImg = R.mipmap.me_geren;
        public static String userDataName = "个人资料";
        public static int userDataType = 0;
        public static int userPopularizeImg = R.mipmap.me_tuiguang;
        public static String userPopularizeName = "邀请好友";
        public static int userPopularizeType = 0;
        public static int browsingHistoryImg = R.mipmap.browsing_history_icon;
        public static String browsingHistoryName = "浏览历史";
        public static int browsingHistoryType = 0;
        public static int pointsMallImg = R.mipmap.me_point_icon;
        public static String pointsMallName = "积分商城";
        public static int pointsMallType = 0;
        public static int userFactImg = R.mipmap.me_baoliao;
        public static String userFactName = "我的有料";
        public static int userFactType = 0;
        public static int authenticationImg = R.mipmap.me_renzheng;
        public static String authenticationName = "创作中心";
        public static int authenticationType = 0;
        public static int settingImg = R.mipmap.me_shezhi;
        public static String settingName = "设置";
        public static int settingType = 0;
        public static int contactUsImg = R.mipmap.me_guanyu;
        public static String contactUsName = "关于我们";
        public static int contactUsType = 0;
        public static int fontSizeImg = R.mipmap.me_zihao;
        public static String fontSizeName = "正文字号";
        public static int fontSizeType = 0;
        public static int feedbackImg = R.mipmap.me_fankui;
        public static String feedbackName = "意见反馈";
        public static int feedbackType = 0;
        public static int clearCacheImg = R.mipmap.mine_clearcache;
        public static String clearCacheName = "清除缓存";
        public static int clearCacheType = 0;
        public static int QRCodeImg = R.mipmap.mine_clearcache;
        public static String QRCodeName = "二维码";
        public static int QRCodeType = 0;
    }

}

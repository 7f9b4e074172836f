/*
 * Holds public static final int codes, with no logic, for page component styles, column page
 * layouts, live broadcast kinds and content source types. Most groups are short runs of
 * consecutive values, but the groups share no common range. Small values repeat across groups; for
 * example, LIVE_TYPE_TV and SourceTypeNews are both 1, so a code only has meaning together with
 * the group it is checked against.
 */
package com.galravio.module_base.constant;

/**
 * 配置页面组件样式
 */
public class ComponentStyle {

    /**
     * Negative, while every other constant here is zero or positive, so it cannot collide with any
     * real style code.
     */
    public static final int UnknownStyle = -10000;                      //暂时未知的组件样式

    public static final int DslTabIndicatorStyle = 0x0000;              //DslTabLayout 中 TabIndicator 的类型
    public static final int HomeBottomTabStyle = 0x0006;                //首页底部 TabLayout 类型

    /**
     * 全面屏沉浸式 Banner
     */
    public static final int ImmersionBannerStyle1 = 0x2711;   //第一张Banner沉浸    第二张Banner不沉浸, 并且textView标题未添加 Shape 背景
    /**
     * The four immersive styles run consecutively from 0x2711 to 0x2714, and each pair of styles
     * differs in only one of the two listed behaviours.
     */
    public static final int ImmersionBannerStyle2 = 0x2712;   //第一张Banner沉浸    其他Banner上移, 并且textView标题未添加 Shape 背景
    public static final int ImmersionBannerStyle3 = 0x2713;   //第一张Banner沉浸    第二张Banner不沉浸, 并且textView标题已添加 Shape 背景
    public static final int ImmersionBannerStyle4 = 0x2714;   //第一张Banner沉浸    其他Banner上移, 并且textView标题已添加 Shape 背景

    /**
     * 非全面屏, 部分沉浸式 Banner
     */
    public static final int NonImmersionBannerStyle0 = 0xFFFFF;
    /**
     * Style0 uses 0xFFFFF, far outside the 0x4E21 to 0x4E24 run that follows; styles 1 to 4 carry
     * the same description and differ only by value.
     */
    public static final int NonImmersionBannerStyle1 = 0x4E21;                //标题跑马灯 + Banner
    public static final int NonImmersionBannerStyle2 = 0x4E22;                //标题跑马灯 + Banner
    public static final int NonImmersionBannerStyle3 = 0x4E23;                //标题跑马灯 + Banner
    public static final int NonImmersionBannerStyle4 = 0x4E24;                //标题跑马灯 + Banner

    /**
     * 快讯组件 : NewsletterStyle
     */
    public static final int NewsletterStyle1 = 0x7531;                  //快讯组件样式1
    /**
     * The last hex digit of each newsletter code equals its style number, from 0x7531 for style 1
     * to 0x7535 for style 5.
     */
    public static final int NewsletterStyle2 = 0x7532;                  //快讯组件样式2
    public static final int NewsletterStyle3 = 0x7533;                  //快讯组件样式3
    public static final int NewsletterStyle4 = 0x7534;                  //快讯组件样式4
    public static final int NewsletterStyle5 = 0x7535;                  //快讯组件样式5

    /**
     * 收藏
     */
    public static final int ColumnStyleCollection1 = 0xEA61;
    /**
     * The last hex digit of each collection code also matches its style number.
     */
    public static final int ColumnStyleCollection2 = 0xEA62;
    public static final int ColumnStyleCollection3 = 0xEA63;

    /**
     * 卡片
     */
    public static final int ColumnStyleHorizontalScroll_1 = 0xC351;
    public static final int ColumnStyleHorizontalScroll_2 = 0xC352;
    public static final int ColumnStyleHorizontalScroll_3 = 0xC353;
    public static final int ColumnStyleHorizontalScroll_4 = 0xC354;
    public static final int ColumnStyleHorizontalScroll_5 = 0xC355;
    public static final int ColumnStyleHorizontalScroll_6 = 0xC356;
    /**
     * Here name order and numeric order differ: _7 is 0xC358 and _8 is 0xC357, so neither value
     * can be derived from the suffix.
     */
    public static final int ColumnStyleHorizontalScroll_7 = 0xC358;
    public static final int ColumnStyleHorizontalScroll_8 = 0xC357;
    public static final int ColumnStyleHorizontalScroll_9 = 0xC359;

    /**
     * 热点
     */
    @Deprecated
    public static final int ColumnStyleHorizontal_Hot = 34;
    /**
     * 0x0f424a falls between ColumnStyle_ExposedRelation (0x0f4249) and ColumnStyle_PracticeCenter
     * (0x0f424b), so together with the page styles below it forms an unbroken run.
     */
    public static final int ColumnStyle_Subscription = 0x0f424a;

    /**
     * The numbered hot styles run from 0x009c41 to 0x009c45, well away from the deprecated plain
     * value 34 above.
     */
    public static final int ColumnStyleHorizontal_HotStyle1 = 0x009c41; //热点 切换 //动态item // 栏目名称 + 热点 + 栏目名称
    public static final int ColumnStyleHorizontal_HotStyle2 = 0x009c42; //热点 固定title // 热点 + 动态item
    public static final int ColumnStyleHorizontal_HotStyle3 = 0x009c43; //热点 固定title左侧 // 按钮 + 动态item
    public static final int ColumnStyleHorizontal_HotStyle4 = 0x009c44; //固定动态item // 按钮 + 热点,  两个相同item
    public static final int ColumnStyleHorizontal_HotStyle5 = 0x009c45; //热点 条目中显示title



    /**
     * 视频直播
     */
    public static final int LIVE_TYPE_TV = 1;
    /**
     * Live types 1 to 5 reuse the values of SourceTypeNews through SourceTypeExternalLinks.
     */
    public static final int LIVE_TYPE_RADIO = 2;
    public static final int LIVE_TYPE_VIRTUAL = 3;
    public static final int LIVE_TYPE_TRAFFIC = 4;
    public static final int LIVE_TYPE_ACTIVITY = 5;

    /**
     * 栏目页面样式
     */
    public static final int ColumnStyleAD = 0x011171;
    /**
     * 0x0f4241 is 1000001 in decimal, so the column page styles cover 1000001 to 1000011.
     */
    public static final int ColumnStyle_ListPage = 0x0f4241;
    public static final int ColumnStyle_GroupPage = 0x0f4242;
    public static final int ColumnStyle_VideoGrid = 0x0f4243;
    public static final int ColumnStyle_Web = 0x0f4244;
    public static final int ColumnStyle_LBS = 0x0f4245;
    public static final int ColumnStyle_AskPolitics = 0x0f4246;
    public static final int ColumnStyle_Exposed = 0x0f4247;
    public static final int ColumnStyle_ExposedRecommend = 0x0f4248;
    public static final int ColumnStyle_ExposedRelation = 0x0f4249;
    public static final int ColumnStyle_PracticeCenter = 0x0f424b;

    /**
     * 服务链
     */
    public static final int ServiceChain = 0x011173; //服务链

    /**
     * 小编推荐值
     */
    public static final int BookMarksStyle = 0x011174;

    /**
     * 视频/音频/图集/外链/云广播/云台/活动直播 // HotStyle 和图片在右边  //消息/评论等等
     * 点赞评论回复等等
     */
    public static final int ScriptStyle_Video_LeftImage = 0x000015;  // 21

    /**
     * Script styles step by ten in decimal: 21, 31 and 41.
     */
    public static final int ScriptStyle_Audio_LeftImage = 0x00001f;  // 31

    public static final int ScriptStyle_Images_LeftImage = 0x000029;  // 41

    /**
     * 图片列表/图集列表/发现/本地/通知并推送/栏目列表/订阅（取消订阅）/收藏
     */
    public static final int ColumnStyleList = 0x015f90;


    /**
     * 列表
     */
    public static final int ColumnListGrid1 = 0x013882;
    /**
     * Grid2 (0x013881) is one below Grid1 (0x013882), so numeric order differs from name order.
     */
    public static final int ColumnListGrid2 = 0x013881;
    public static final int ColumnListGrid3 = 0x013883;
    public static final int ColumnListGrid4 = 0x013884;

    /**
     * 首页导航栏样式
     */
    public static final int HomePage = 1100001;
    /**
     * These navigation codes are written in decimal as 1100001 to 1100003, unlike the hex
     * neighbours above.
     */
    public static final int MinePage = 1100002;

    public static final int MinePage2 = 1100003;  //优质账号、一号通等
    public static final int TVPlaybill = 70002; //电视播单
    /**
     * Both playbill codes have the same description but distinct values, 70002 and 70005.
     */
    public static final int TVPlaybill2 = 70005; //电视播单
    public static final int LIVE_COUNTDOWN = 90002; //倒计时直播组件
    public static final int BookPeriodicalsStyle = 90001;


    /**
     * Basic source types run from 1 to 10 without gaps.
     */
    public static final int SourceTypeNews = 1;                 //新闻
    public static final int SourceTypeVideo = 2;                //视频
    public static final int SourceTypeAudio = 3;                //音频
    public static final int SourceTypeImages = 4;               //图集
    public static final int SourceTypeExternalLinks = 5;        //外链
    public static final int SourceTypeCloudTv = 6;              //云台
    public static final int SourceTypeCloudRadio = 7;           //云广播
    public static final int SourceTypeActivityLive = 8;         //活动直播
    public static final int SourceTypeTVLive = 9;               //电视直播
    public static final int SourceTypeCloudVirtualLive = 10;    //云虚拟直播

    /**
     * Special-topic source types form a separate run from 21 to 24.
     */
    public static final int SourceTypePersonalSpecial = 21;     //个人号专题
    public static final int SourceTypeTeacherSpecial = 22;      //老师号专题
    public static final int SourceTypeLessonSpecial = 23;       //课程号专题
    public static final int SourceTypeNewsSpecial = 24;         //新闻号专题

    public static final int SourceTypeVideoSpecial = 31;        //视频专题
    /**
     * Value 16 lies outside the 1 to 10 and 21 to 24 runs even though it is listed last, so source
     * type codes are not contiguous.
     */
    public static final int SourceTypeTrafficLive = 16;        //交通直播
}

/*
 * Builds the full HTTP addresses the app calls, each made by joining a base address, one of eight
 * service roots and an endpoint path. The base address, socket address and two ids are read from
 * BaseApp.AppSp under fixed keys, with the constants here as fallbacks, so a stored value
 * overrides the built-in default. Every address field is computed once, when the class is first
 * initialized, by calling getBaseUrl() in its initializer. A base address stored after that point
 * is seen by the getter methods but not by the fields, and BaseApp.AppSp must be ready before any
 * code first touches this class.
 */
package com.galravio.module_base.Api;

import com.galravio.module_base.MyApp.BaseApp;

public class UrlConstant {
    /**
     * Fallback for getBaseUrl(); it has no trailing slash because every path joined to it starts
     * with "/". It must stay declared above the address fields: static initializers run in text
     * order, so if it came after them, getBaseUrl() would pass null as the default while those
     * fields are built.
     */
    private static String BASE_URL="https://api.portal.example";
    /**
     * Fallback for getSocketUrl(); unlike BASE_URL it ends with "/", so anything appended to it
     * should not start with one.
     */
    private static String SOCKET_URL="wss://api.portal.example/";

    /**
     * Default returned by getTenId() when nothing is stored under "webTenId"; the value is kept as
     * a String because getString takes and returns Strings.
     */
    private static String TEN_ID="1";
    private static String WEB_PRO_ID="2";

    /**
     * Read on every call, unlike the address fields, so a value stored under "webTenId" after
     * start-up is picked up on the next call.
     */
    public static String getTenId() {
        return BaseApp.AppSp.getString("webTenId",TEN_ID);
    }

    /**
     * Same pattern as getTenId(): the stored "webProId" value wins, and WEB_PRO_ID is used only
     * when that key has no value.
     */
    public static String getWebProId(){
        return BaseApp.AppSp.getString("webProId",WEB_PRO_ID);
    }
    public static String getBaseUrl(){
        return BaseApp.AppSp.getString("baseUrl",BASE_URL);
    }
    /**
     * Not used by any field here, so a stored "socketUrl" takes effect whenever this method is
     * called.
     */
    public static String getSocketUrl(){
        return BaseApp.AppSp.getString("socketUrl",SOCKET_URL);
    }

    //微服务地址
    public static String ROOT_CONFIG="/web-conf";//配置相关
    /**
     * Each service root starts with "/" and has no trailing slash, so an address is simply base +
     * root + path. These fields are not final; reassigning one later does not change addresses
     * already built from it.
     */
    public static String ROOT_CONTENT="/web-content";//内容
    public static String ROOT_PUBLISH="/web-publish";//发布
    public static String ROOT_OPERATE="/web-operate";//运营
    public static String ROOT_STATISTIC="/web-statistic";//统计分析
    public static String ROOT_WEB_BASIC="/web-basic";//基础服务 (登录授权，消息及文件资源)
    public static String ROOT_WEB_MANAGER="/web-manager";//资源服务
    public static String ROOT_TERMINAL="/web-terminal";//终端相关

    /**
     * Unlike the fields below, these hold only a path segment, with no base address or service
     * root joined to them.
     */
    public static String TYPE_RESOURCE="/resource";//资源
    public static String TYPE_TRANSCODE="/transcode";//转码
    public static String TYPE_COVER="/cover";//封面


    /**
     * Ends with "/" so that a file key can be appended directly, e.g. FILE_BASE_URL + key gives
     * ".../web-manager/file/manager/redirect/" followed by the key.
     */
    public static String FILE_BASE_URL=getBaseUrl()+ROOT_WEB_MANAGER+"/file/manager/redirect/";//资源查看路径  拼接 key
    /**
     * The login, registration and logout addresses that follow all sit under the basic-service
     * root, not under the configuration root used by the account settings further down.
     */
    public static String LoginPassword=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/account";//账号密码登录
    public static String LoginVerificationCode=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/mobile";//验证码登录或注册
    public static String LoginGetSmsCode=getBaseUrl()+ROOT_WEB_BASIC+"/sms/manager/login";//获取验证码
    public static String LoginThirdQuickLogin=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/tripart/login";//第三方快捷登录
    public static String LoginThirdQuickRegister=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/tripart/register";//第三方注册并登录

    /**
     * Shares the "/login/app/" prefix with the other login calls; only the last segment differs.
     */
    public static String LoginCertification=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/certification";//登录授权

    public static String PhoneRegister=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/register";//手机号注册

    public static String LoginOut=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/out";//退出登录

    /**
     * Has no trailing comment; its path places it with the tenant management calls of the basic
     * service.
     */
    public static String CREATOR_ADDRESS=getBaseUrl()+ROOT_WEB_BASIC+"/tenant/manager/create/path";

    /**
     * Has the same path tail "/configuration/manager/tenant/..." as Config below, but sits under
     * the basic-service root and ends in "json" instead of "map", so the two reach different
     * addresses.
     */
    public static String POLITICS_CONFIG=getBaseUrl()+ROOT_WEB_BASIC+"/configuration/manager/tenant/json";

    public static String QRCODE_LOGIN=getBaseUrl()+ROOT_WEB_BASIC+"/login/app/qrcode";//二维码登录

    /**
     * Ends with "/" so a file id can be appended directly, like the key for FILE_BASE_URL.
     */
    public static String FILE_DOWNLOAD_URL = getBaseUrl()+ROOT_WEB_MANAGER +"/file/manager/absPath/";//资源下载 拼接id

    /**
     * The three upload addresses differ only in their last segments: "import", "upload/hide" and
     * "uploads/hide" for several files at once.
     */
    public static String UrlFileImport=getBaseUrl()+ROOT_WEB_MANAGER+"/file/manager/import";//上传文件  到 资源管理平台 返回给第三方
    public static String FileUpload=getBaseUrl()+ROOT_WEB_MANAGER+"/file/manager/upload/hide";//上传文件
    public static String MoreFileUpload=getBaseUrl()+ROOT_WEB_MANAGER+"/file/manager/uploads/hide";//上传多个文件


    /**
     * Several live addresses carry "notoken" in their path, matching the trailing comments
     * elsewhere that mark calls made without a login token.
     */
    public static String TRAFFIC_DETAIL_URL= getBaseUrl()+ROOT_WEB_MANAGER+"/live/livetraffic/previewnotoken";//获取频道播放地址
    public static String LIVE_MENU_URL= getBaseUrl()+ROOT_WEB_MANAGER+"/live/menu/query";//  直播列表
    public static String TV_DETAIL_URL=getBaseUrl()+ROOT_WEB_MANAGER+"/live/tv/preview";//电视直播详情

    public static String TV_NO_TOKEN_LIST=getBaseUrl()+ROOT_WEB_MANAGER+"/live/tv/page/notoken";//电视直播列表

    public static String LIVE_PROGRAM_LIST=getBaseUrl()+ROOT_WEB_MANAGER+"/live/program/page/notoken";//电视直播详情--节目单
    //----------------------------------------------消息公用----------------------------------------------------------------
    public static String MESSAGE_PAGE_LIST=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/page";//消息列表
    /**
     * The message addresses all share the "/message/manager/msg/" prefix under the
     * resource-service root.
     */
    public static String UNREAD_MESSAGE_COUNT=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/count";//统计未读消息数
    public static String READ_ALL_MESSAGE=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/readAll";//标记全部已读未读
    /**
     * Holds exactly the same string as SETTING_MESSAGE_CONFIG on the next line; by their comments
     * one sets and one gets the configuration, so any difference must come from how the request is
     * made, not from the address.
     */
    public static String MESSAGE_SETTING_CONFIG=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/conf";//设置好消息配置
    public static String SETTING_MESSAGE_CONFIG=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/conf";//获取消息配置
    public static String SETTING_MESSAGE_DELETE=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/del";//删除消息配置
    public static String CLEAR_ALL_MESSAGE=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/msg/clear";//清空所有消息

    //-----------------------直播管理  活动----------------------------------------------------------------
    public static String ACTIVITY_LIVE_DETAIL=getBaseUrl()+ROOT_WEB_MANAGER+"/live/activity/allInfo";//获取直播详情
    /**
     * Although grouped with the live activity calls, this path sits under the message service
     * prefix "/message/manager/".
     */
    public static String ACTIVITY_LIVE_PEOPLE=getBaseUrl()+ROOT_WEB_MANAGER+"/message/manager/live/people";//统计直播在线人数
    public static String HIDE_FILE_CHECK=getBaseUrl()+ROOT_WEB_MANAGER+"/file/manager/upload/hide/check";//上传隐藏文件检测状态
    public static String HIDE_FILE_SAVE=getBaseUrl()+ROOT_WEB_MANAGER+"/file/manager/hide/save";//保存文件信息
    public static String ADD_VIEW_TIME=getBaseUrl()+ROOT_WEB_MANAGER+"/live/tv/addViewTime";//记录观看时长

    /**
     * Differs from ADD_VIEW_TIME only in its last segment, "pv" versus "addViewTime".
     */
    public static String ADD_VIEW_PV=getBaseUrl()+ROOT_WEB_MANAGER+"/live/tv/pv";//添加媒体或频道的观看量 pv

    //----------------------------------------我的---------分割线--------------配置-------------分割线--------------------------------------------------

    //-----------账户相关---------------
    public static String ForgetPassword=getBaseUrl()+ROOT_CONFIG+"/user/manager/password/getBack";//忘记密码
    //----------个人信息----------------------------
    public static String Fact_GetFactInfo=getBaseUrl()+ROOT_CONFIG+"/user/manager/personalnews/data";//获取吐槽信息
    /**
     * The personal-info and account-setting addresses from here use the configuration root, so
     * they change only if ROOT_CONFIG or the base address changes.
     */
    public static String RefreshUserInfo=getBaseUrl()+ROOT_CONFIG+"/user/manager/my/detail";//刷新用户信息
    public static String EditUserInfo=getBaseUrl()+ROOT_CONFIG+"/user/manager/mydata/edit";//编辑用户信息
    public static String SetUserName=getBaseUrl()+ROOT_CONFIG+"/user/manager/account/set";//设置用户名

    public static String ModifySetPassword=getBaseUrl()+ROOT_CONFIG+"/user/manager/password/editOrSet";//修改或设置密码
    public static String ModifySetMobile=getBaseUrl()+ROOT_CONFIG+"/user/manager/mobile/editOrSet";//修改或设置手机号
    public static String ModifySetThirdBindAccount=getBaseUrl()+ROOT_CONFIG+"/user/manager/tripart/editOrSet";//修改或设置三方绑定

    public static String AccountLogout=getBaseUrl()+ROOT_CONFIG+"/user/manager/logout";//账户登出
    /**
     * Same path tail as POLITICS_CONFIG but under the configuration root and ending in "map".
     */
    public static String Config=getBaseUrl()+ROOT_CONFIG+"/configuration/manager/tenant/map";//配置
    public static String ForbidCheck=getBaseUrl()+ROOT_CONFIG+"/configuration/forbid/check";//缓存标记
    //----------------------------------------我的--------分割线----------终端--------分割线---------------------------------------------------
    //----------------积分邀请----------------------------------------邀请相关
    public static String FillInviterCode=getBaseUrl()+ROOT_TERMINAL+"/inv/manager/app/fillInv";//填写邀请码
    /**
     * The invitation and points addresses all use the terminal root, split into the
     * "/inv/manager/app/" and "/points/manager/" prefixes.
     */
    public static String InviterCodeBindDevice=getBaseUrl()+ROOT_TERMINAL+"/inv/manager/app/down/add";//使用绑定邀请
    public static String InviterInfo=getBaseUrl()+ROOT_TERMINAL+"/inv/manager/app/invUser";//获取邀请用户信息
    public static String InviterList=getBaseUrl()+ROOT_TERMINAL+"/inv/manager/app/inv/page";//获取我邀请的用户列表
    public static String InviterDownloadList=getBaseUrl()+ROOT_TERMINAL+"/inv/manager/app/down/page";//获取使用我的邀请码用户
    public static String IntegralTaskList=getBaseUrl()+ROOT_TERMINAL+"/points/manager/page";//查看积分 任务列表
    public static String myPoint=getBaseUrl()+ROOT_TERMINAL+"/points/manager/rec/my/points";//查看我的积分
    /**
     * Records a completed points task; the read-only points lists above share its
     * "/points/manager/rec/" prefix.
     */
    public static String IntegralAdd=getBaseUrl()+ROOT_TERMINAL+"/points/manager/rec/task";//添加积分任务记录
    //-----------积分记录----------------------------------------------------------------------------------------------
    public static String IntegralRecordList=getBaseUrl()+ROOT_TERMINAL+"/points/manager/rec/my/page";//查看积分记录
    /**
     * Lives under the "/advert/" prefix of the terminal root, not under the points or invitation
     * paths around it.
     */
    public static String FeedBack=getBaseUrl()+ROOT_TERMINAL+"/advert/webfeedback/add";//添加意见反馈
    //-----------粉丝关注相关------------------------------------------------
    public static String UserFansList=getBaseUrl()+ROOT_TERMINAL+"/relation/manager/fans/page";//获取粉丝
    public static String UserAttentionList=getBaseUrl()+ROOT_TERMINAL+"/relation/manager/relation/page";//获取关注
    /**
     * Same path as the two lists above minus the final "/page"; its comment marks it as unpaged.
     */
    public static String RELATION=getBaseUrl()+ROOT_TERMINAL+"/relation/manager/relation";//关注粉人 不分页


    //-----------吐槽广场---------------------------------------
    public static String RELATION_FACT_LIST=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/app/page/relation";//关注的人的吐槽
    /**
     * RELATION_FACT_LIST is this same path plus "/relation", narrowing the list to people the user
     * follows.
     */
    public static String FACT_LIST=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/app/page";//查看最新吐槽
    // -----------热门话题------------------------------------------------------------------------------------
    public static String HOT_TOPIC_LIST=getBaseUrl()+ROOT_TERMINAL+"/project/topic/app/hot";//获取话题列表

    //----------JPush极光推送----------------------------------------------------------------
    public static String BIND_JPUSH_REGID=getBaseUrl()+ROOT_TERMINAL+"/project/push/rid/set";//绑定推送极光regId
    //----------我的吐槽---------------------------------------------------------------------------------------
    public static String DELETE_FACT=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/del";//删除吐槽数据
    /**
     * The post detail, delete, like and publish addresses share the "/webpersonalnews/" prefix
     * under the terminal root.
     */
    public static String FACT_DETAIL=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/detail";//获取吐槽详情
    //----------点赞---------------------------------------------------------------------------------------
    public static String FACT_LIKE=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/like";//点赞
    //----------发布--------------------------------------------------------------------------------------
    public static String FACT_PUBLIC=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/add";//发布吐槽

    //评论
    public static String COMMENT_ADD=getBaseUrl()+ROOT_TERMINAL+"/comment/app/add";//添加评论(包括回复评论)
    /**
     * One address serves both liking and unliking, per its comment, so the request body must tell
     * the two apart.
     */
    public static String COMMENT_LIKE=getBaseUrl()+ROOT_TERMINAL+"/comment/app/like";//点赞(点赞和取消点赞)
    public static String COMMENT_LIST=getBaseUrl()+ROOT_TERMINAL+"/comment/app/page";//获取评论列表

    //检查更新
    public static String CHECK_UP=getBaseUrl()+ROOT_TERMINAL+"/project/version/app/newest";//检查最新版app

    /**
     * Adverts are listed from the "/advert/manager/app/" prefix, separate from the feedback path
     * under "/advert/".
     */
    public static String ADVERT_LIST=getBaseUrl()+ROOT_TERMINAL+"/advert/manager/app/page";//广告


    /**
     * Special-topic addresses use the "/project/special/" prefix, the same "/project/" family as
     * the update check and push binding.
     */
    public static String SPECIAL_DETAIL=getBaseUrl()+ROOT_TERMINAL+"/project/special/detail";//专题详情
    public static String SPECIAL_OPERATE_SEARCH=getBaseUrl()+ROOT_TERMINAL+"/project/special/search/special";//搜索专题模块


    /**
     * Uses the personal-news prefix rather than a relation or user path, so the check sits with
     * the post calls.
     */
    public static String CHECK_USER_BLACK_LIST=getBaseUrl()+ROOT_TERMINAL+"/webpersonalnews/app/blackCheck";//检查用户是否在黑名单


    //----------------------------------内容发布--分割线-------两微一端-----分割线-----------------------------------------------------
    //-----------发布模块---------------------------------------------------------------------------------------------

    public static String COLUMN_CONFIG=getBaseUrl()+ROOT_PUBLISH+"/publish/app/cache/column";//获取频道分类
    /**
     * The content addresses from here use the publish root; paths with "/cache/" are the ones
     * their comments mark as needing no token.
     */
    public static String COLUMN_CONTENT=getBaseUrl()+ROOT_PUBLISH+"/publish/app/cache/content";//获取频道内容 （稿件内容）
    public static String COLUMN_CONTENT_MORE=getBaseUrl()+ROOT_PUBLISH+"/publish/app/cache/more";//获取频道内容 更多
    public static String MANUSCRIPT_DETAIL=getBaseUrl()+ROOT_PUBLISH+"/publish/app/cache/detail";//频道稿件详情 无token
    /**
     * Note the prefix "/published/" here versus "/publish/" in the lines above; both are joined to
     * the same publish root, so the two must not be confused when adding paths.
     */
    public static String MANUSCRIPT_OPERATE_STATE=getBaseUrl()+ROOT_PUBLISH+"/published/operate/manuOperate/status";//获取稿件操作  状态 点赞 收藏
    public static String MANUSCRIPT_OPERATE_COLLECTION=getBaseUrl()+ROOT_PUBLISH+"/published/operate/collection";//添加稿件收藏
    public static String MANUSCRIPT_OPERATE_LIKE=getBaseUrl()+ROOT_PUBLISH+"/published/operate/like";//添加稿件点赞


    //--------------------------------发布---------订阅----------------------------------------------------
    public static String SUBSCRIPT_HOT_ARTICLE_RANK=getBaseUrl()+ROOT_PUBLISH+"/publish/subscript/cache/hot";//获取热点推荐 文章稿件排行 热门 无token
    /**
     * The subscription reads share the "/publish/subscript/cache/" prefix, except the follow list,
     * which has no "/cache/" segment.
     */
    public static String SUBSCRIPT_DETAIL_CONTENT=getBaseUrl()+ROOT_PUBLISH+"/publish/subscript/cache/content";//获取平台文章详情
    public static String SUBSCRIPT_RECOMMEND_NEWS_LIST=getBaseUrl()+ROOT_PUBLISH+"/publish/subscript/cache/comment";//获取平台推荐 订阅号 所属推荐列表
    public static String SUBSCRIPT_ATTENTION_NEWS_LIST=getBaseUrl()+ROOT_PUBLISH+"/publish/subscript/follow";//关注的订阅号
    /**
     * Despite its SUBSCRIPT_ name, the path is "/publish/app/cache/banner", under the app prefix
     * rather than the subscription one.
     */
    public static String SUBSCRIPT_BANNER_LIST=getBaseUrl()+ROOT_PUBLISH+"/publish/app/cache/banner";//banner
    public static String SUBSCRIPT_NEWS_DETAIL=getBaseUrl()+ROOT_PUBLISH+"/publish/subscript/cache/detail";//订阅稿件详情

    //获取稿件点赞列表
    public static String MANUSCRIPT_OPERATE_LIKE_LIST=getBaseUrl()+ROOT_PUBLISH+"/published/operate/likes/page";//点赞列表
    /**
     * Deletion appends "/del" to the like path; the collection delete below follows the same
     * pattern.
     */
    public static String MANUSCRIPT_OPERATE_LIKE_DELETE=getBaseUrl()+ROOT_PUBLISH+"/published/operate/like/del";//点赞删除
    //获取稿件收藏列表
    public static String MANUSCRIPT_OPERATE_COLLECTION_LIST=getBaseUrl()+ROOT_PUBLISH+"/published/operate/col/page";//收藏列表
    /**
     * Pairs with MANUSCRIPT_OPERATE_COLLECTION_LIST; both use the "/published/operate/" prefix.
     */
    public static String MANUSCRIPT_OPERATE_COLLECTION_DELETE=getBaseUrl()+ROOT_PUBLISH+"/published/operate/collection/del";//收藏删除

    /**
     * The search addresses differ only in their final segments and in using "/publish/app/search/"
     * or "/publish/subscript/search/".
     */
    public static String MANUSCRIPT_OPERATE_SEARCH=getBaseUrl()+ROOT_PUBLISH+"/publish/app/search/manuscript";//搜索稿件服务
    public static String LIVE_OPERATE_SEARCH=getBaseUrl()+ROOT_PUBLISH+"/publish/app/search/live";//搜索直播
    public static String SUBSCRIPT_OPERATE_SEARCH=getBaseUrl()+ROOT_PUBLISH+"/publish/subscript/search/manuscript";//搜索订阅模块


    /**
     * Hot searches share the "/publish/app/search/" prefix with the manuscript and live search
     * calls.
     */
    public static String SEARCH_HOT=getBaseUrl()+ROOT_PUBLISH+"/publish/app/search/hot";//热搜


    /**
     * Another "/published/operate/" address, so it goes through the same prefix as likes and
     * collections.
     */
    public static String SHARE_ADD=getBaseUrl()+ROOT_PUBLISH+"/published/operate/share/add";//添加分享数

    //----------------------------------------运营--分割线----------订阅-----分割线---------------------------------------------------
    //------------运营 订阅号 平台---------------------------------------------------------------------------------

    public static String SUBSCRIPT_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/subscript/detail";//查看订阅号详情无token
    /**
     * SUBSCRIPT_FOLLOW and MY_SUBSCRIPT_FOLLOW below hold the same string; per their comments one
     * follows and one lists follows, so the request itself must tell them apart.
     */
    public static String SUBSCRIPT_FOLLOW=getBaseUrl()+ROOT_OPERATE+"/platform/subscript/follow";//关注订阅号
    public static String SUBSCRIPT_POPULAR=getBaseUrl()+ROOT_OPERATE+"/platform/subscript/cache/popular";//获取最热平台
    public static String SUBSCRIPT_RECOMMEND=getBaseUrl()+ROOT_OPERATE+"/platform/subscript/commend";//获取推荐订阅号
    /**
     * Identical to SUBSCRIPT_FOLLOW; changing one path does not change the other.
     */
    public static String MY_SUBSCRIPT_FOLLOW=getBaseUrl()+ROOT_OPERATE+"/platform/subscript/follow";//获取我关注的订阅号

    /**
     * The platform management addresses below extend this path with further segments such as
     * "/invite/group" or "/edit".
     */
    public static String PLATFORM_MANAGER=getBaseUrl()+ROOT_OPERATE+"/platform/manager";//获取我的订阅号
    public static String PLATFORM_INVITE=getBaseUrl()+ROOT_OPERATE+"/platform/manager/invite/group";//我邀请团队加入
    public static String PLATFORM_INVITE_ACCEPT=getBaseUrl()+ROOT_OPERATE+"/platform/manager/invite/accept";//团队接受邀请
    public static String PLATFORM_INVITE_REFUSE=getBaseUrl()+ROOT_OPERATE+"/platform/manager/invite/refuse";//团队拒绝邀请
    /**
     * Has no trailing comment; the path "/platform/classify/list" is a list of platform categories
     * under the operations root.
     */
    public static String PLATFORM_CLASSIFY=getBaseUrl()+ROOT_OPERATE+"/platform/classify/list";
    public static String PLATFORM_LIST_PAGE=getBaseUrl()+ROOT_OPERATE+"/platform/manager/page";//平台列表
    public static String PLATFORM_APPLY=getBaseUrl()+ROOT_OPERATE+"/platform/manager/apply";//开通订阅第一步
    public static String PLATFORM_EDIT=getBaseUrl()+ROOT_OPERATE+"/platform/manager/edit";//编辑平台信息
    public static String PLATFORM_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/manager/detail";//平台详情


    /**
     * The platform and politics addresses from here use the operations root; those whose comments
     * say "无token" are the ones meant for calls without login.
     */
    public static String SUBSCRIPT_PAGE_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/subscript/page";//平台列表供首页使用无需登录
    /**
     * The two ranking addresses differ only in their last segment, "reply" versus "satisfy".
     */
    public static String POLITICS_RANK_REPLY=getBaseUrl()+ROOT_OPERATE+"/platform/politics/rank/reply";//政务组织-回复排行无token
    public static String POLITICS_RANK_SATISFY=getBaseUrl()+ROOT_OPERATE+"/platform/politics/rank/satisfy";//政务定点-满意排行无token
    public static String POLITICS_BILL_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/politics/page";//政务列表
    public static String POLITICS_MY_BILL_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/politics/my/page";//我的政务列表
    public static String POLITICS_NEWEST_BILL_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/politics/app/newest/bill";//最新公开列表
    public static String POLITICS_HOT_UNIT_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/politics/rank/bill";//获取热门单位
    /**
     * Add, detail, reply, score and solve all extend "/platform/politics/" with one segment each.
     */
    public static String POLITICS_BILL_ADD=getBaseUrl()+ROOT_OPERATE+"/platform/politics/add";//添加单子
    public static String POLITICS_BILL_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/politics/detail";//单子详情
    public static String POLITICS_BILL_REPLY=getBaseUrl()+ROOT_OPERATE+"/platform/politics/reply";//单子添加回复
    public static String POLITICS_BILL_SCORE=getBaseUrl()+ROOT_OPERATE+"/platform/politics/score";//单子添加评分
    public static String POLITICS_BILL_SOLVE=getBaseUrl()+ROOT_OPERATE+"/platform/politics/solve";//单子添加解决


    //-----------------------统计分析--分割线---------------------------------------------------------------------------

    public static String START_COUNT=getBaseUrl()+ROOT_STATISTIC+"/statistic/manager/app/start";//启动app
    /**
     * The two app counters use the statistics root and differ only in "start" versus "install".
     */
    public static String INSTALL_COUNT=getBaseUrl()+ROOT_STATISTIC+"/statistic/manager/app/install";//安装app

    /**
     * Although listed in the statistics section, both ranking addresses are built from
     * ROOT_CONTENT, so they follow the content root, not ROOT_STATISTIC.
     */
    public static String HOT_ARTICLE_RANKING=getBaseUrl()+ROOT_CONTENT+"/manuscript/manager/screen/hot/detail";//热点排行
    /**
     * Same tail "/hot/detail" as HOT_ARTICLE_RANKING, but under "/manuscript/manager/appPub/"
     * instead of "/screen/".
     */
    public static String HOT_ARTICLE_RANKING_NEW=getBaseUrl()+ROOT_CONTENT+"/manuscript/manager/appPub/hot/detail";//热点排行



    //--------------------------省市获取--------------------------------------------------
    public static String GET_PROVINCE_LIST=getBaseUrl()+ROOT_WEB_BASIC+"/common/region/province/list";//获取省份列表
    /**
     * The region and dictionary lookups sit under the "/common/" prefix of the basic-service root.
     */
    public static String GET_REGION_LIST=getBaseUrl()+ROOT_WEB_BASIC+"/common/region/list";//获取地区列表

    /**
     * Shares the "/common/" prefix with the two region lookups above.
     */
    public static String GET_DICTIONARY_LIST=getBaseUrl()+ROOT_WEB_BASIC+"/common/dictionary/list";//获取字典列表

    //文明实践
    public static String VOLUNTEER_APPLY=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/apply";//申请成为文明实践志愿者
    /**
     * The volunteer addresses below use the operations root and the "/platform/volunteer/" prefix,
     * with actions such as apply, current, resubmit and reset.
     */
    public static String CURRENT_VOLUNTEER_INFO=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/current";//达人的申请信息（志愿者申请信息）
    public static String VOLUNTEER_RESUBMIT=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/resubmit";//文明实践志愿者申请被驳回后再次提交
    public static String VOLUNTEER_RESET=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/reset";//志愿者被管理员驳回、禁用后，志愿者属性重置
    /**
     * Team and bastion addresses mix "/platform/bastion/", "/platform/manager/" and
     * "/platform/civilization/" prefixes, all under ROOT_OPERATE.
     */
    public static String TEAM_BASTION_TREE=getBaseUrl()+ROOT_OPERATE+"/platform/bastion/tree";//获取所有战斗堡垒及战斗堡垒下公示中的团队列表（树桩结构）
    public static String TEAM_RESUBMIT=getBaseUrl()+ROOT_OPERATE+"/platform/manager/resubmit";//组织被驳回后再次提交
    public static String TEAM_RESET=getBaseUrl()+ROOT_OPERATE+"/platform/manager/reset";//团队属性重置
    public static String CURRENT_TEAM_INFO=getBaseUrl()+ROOT_OPERATE+"/platform/manager/current";//我/战队的当前申请团队（申请团队信息）
    /**
     * Per the comments in this block, those marked "可不带token" may be called without a login token.
     */
    public static String VOLUNTEER_TEAM_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/civilization/page";//文明实践团队列表（可不带token）
    public static String BASTION_DISPLAY_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/bastion/page";//公示中的战斗堡垒列表（可不带token）
    public static String APPLY_JOIN_TEAM=getBaseUrl()+ROOT_OPERATE+"/platform/civilization/apply/join";//申请加入团队
    public static String TEAM_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/civilization/detail";//文明实践团队详情（可不带token）
    public static String ACTIVITY_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/activity/page";//活动列表（可不带token）
    public static String TEAM_APPLY_INFO=getBaseUrl()+ROOT_OPERATE+"/platform/civilization/apply";//志愿者当前申请的团队（团队申请信息）
    public static String TEAM_QUIT=getBaseUrl()+ROOT_OPERATE+"/platform/manager/quit";//组织退出
    public static String TEAM_DISBAND=getBaseUrl()+ROOT_OPERATE+"/platform/manager/disband";//组织解散
    public static String BASTION_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/bastion/detail";//战斗堡垒详情（可不带token）
    public static String ACTIVITIES_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/activity/detail";//活动详情（可不带token）
    public static String ACTIVITIES_ENROLL_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/activity/enroll/page";//活动的报名列表（可不带token）
    public static String ACTIVITIES_SIGN_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/activity/sign/page";//活动的签到列表（可不带token）
    public static String ACTIVITIES_ENROLL_INFO=getBaseUrl()+ROOT_OPERATE+"/platform/activity/enroll/status";//我的报名信息
    public static String ACTIVITIES_ENROLL_ADD=getBaseUrl()+ROOT_OPERATE+"/platform/activity/enroll/add";//活动报名
    public static String ACTIVITIES_ENROLL_EDIT=getBaseUrl()+ROOT_OPERATE+"/platform/activity/enroll/edit";//修改活动报名
    public static String VOLUNTEER_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/detail";//志愿者详情（可不带token）
    public static String ENROLL_APPROVE=getBaseUrl()+ROOT_OPERATE+"/platform/activity/enroll/approve";//审核志愿者是否可以报名参加该活动
    public static String SIGN_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/activity/sign/detailByVol";//我/战队的活动签到信息
    public static String SIGN_EDIT=getBaseUrl()+ROOT_OPERATE+"/platform/activity/sign/edit";//活动签到
    /**
     * The order addresses use "/platform/order/", while the team's received-order calls further
     * down use "/platform/task/".
     */
    public static String ORDER_PAGE=getBaseUrl()+ROOT_OPERATE+"/platform/order/page";//点单列表（可不带token）
    public static String ORDER_ADD=getBaseUrl()+ROOT_OPERATE+"/platform/order/add";//点单
    public static String ORDER_RESET=getBaseUrl()+ROOT_OPERATE+"/platform/order/reset";//点单驳回再次提交
    public static String ORDER_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/order/detail";//点单详情（可不带token）
    /**
     * The one address in this block not under ROOT_OPERATE: order progress is read from the
     * "/log/manager/" path of the basic-service root.
     */
    public static String ORDER_PROGRESS=getBaseUrl()+ROOT_WEB_BASIC+"/log/manager/civilization/order";//单量进度
    public static String ORDER_COMMENT=getBaseUrl()+ROOT_OPERATE+"/platform/order/score";//点单评级
    public static String ORDER_CENTER=getBaseUrl()+ROOT_OPERATE+"/platform/order/center/page";//点单受单中心列表（可不带token）
    public static String ORDER_BACK=getBaseUrl()+ROOT_OPERATE+"/platform/order/back";//驳回点单
    public static String ORDER_PASS=getBaseUrl()+ROOT_OPERATE+"/platform/order/pass";//通过点单
    public static String TEAM_NAME_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/civilization/name/list";//组织下拉列表
    /**
     * Dispatching uses the order prefix even though it acts on a team; the team's replies to an
     * order go through the "/platform/task/" addresses below.
     */
    public static String TEAM_DISPATCH=getBaseUrl()+ROOT_OPERATE+"/platform/order/dispatch";//点单分派给组织
    public static String TEAM_RECEIVE_ORDER_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/task/page";//组织受单信息列表
    public static String TEAM_REFUSE_ORDER=getBaseUrl()+ROOT_OPERATE+"/platform/task/back";//组织拒单
    public static String TEAM_PASS_ORDER=getBaseUrl()+ROOT_OPERATE+"/platform/task/pass";//组织通过受单
    public static String TEAM_COMPLETE_ORDER=getBaseUrl()+ROOT_OPERATE+"/platform/order/complete";//组织确认完成点单
    public static String TEAM_ORDER_DETAIL=getBaseUrl()+ROOT_OPERATE+"/platform/task/detail";//组织受单信息详情
    public static String STYLE_HOT_ACTIVITIES=getBaseUrl()+ROOT_OPERATE+"/platform/activity/hotlist";//热点活动列表
    /**
     * The ranking and overview addresses split across "/platform/manager/" for teams and
     * "/platform/volunteer/" for volunteers.
     */
    public static String TEAM_SERVICE_TIME_RANKING=getBaseUrl()+ROOT_OPERATE+"/platform/manager/stat/index";//服务时长排行
    public static String VOLUNTEER_RANKING=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/statpage";//志愿者-满意度排行 ，服务时长排行，参与活动排行
    public static String TEAM_RANKING=getBaseUrl()+ROOT_OPERATE+"/platform/manager/statpage";//组织管理-参与活动排行 ，点单排行
    public static String HOME_STATISTICAL_DATA=getBaseUrl()+ROOT_OPERATE+"/platform/manager/civ/overview";//首页统计数据
    public static String VOLUNTEER_LIST=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/page";//志愿者列表
    public static String SIGN_RECORD=getBaseUrl()+ROOT_OPERATE+"/platform/activity/sign/pageByVol";//签到记录
    public static String SET_CERTIFICATE_PHOTO=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/idPhoto";//修改证件照
    /**
     * Shares the "/stat/index" tail with TEAM_SERVICE_TIME_RANKING but under the volunteer prefix,
     * so the two reach different addresses.
     */
    public static String VOLUNTEER_RANK_NUM=getBaseUrl()+ROOT_OPERATE+"/platform/volunteer/stat/index";//获取排名


}

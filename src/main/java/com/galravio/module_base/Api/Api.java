/*
 * Centralises the app's server endpoints and share-page addresses as public static strings. Each
 * endpoint is built by plain concatenation of BaseApp.baseUrl with a path when Api is first
 * initialised, so a later change to baseUrl does not reach these values unless a field is itself
 * reassigned. baseUrl therefore has to end at the host with no trailing slash: the two :9100
 * entries append a port straight after it, and every other path begins with its own slash. Most
 * paths sit under /api/app, but a few, such as /tv, /personalnews/add and /subscriptionnumber/add,
 * are joined directly onto the base. The share and page fields start empty and nothing in this
 * class fills them.
 */
package com.galravio.module_base.Api;

import com.galravio.module_base.MyApp.BaseApp;

/**
 * Every field is public and static, and all but Ali_Login, Login_Register and USER_ChangeUserName
 * are non-final, so any code can overwrite an address and every later reader gets the new value.
 * If BaseApp.baseUrl is null when this class initialises, Java string concatenation produces
 * addresses beginning with the text null instead of throwing. Fact_Delete and DELETE hold the same
 * path, and the live preview and detail entries end in a slash, so a segment appended to them
 * needs no separator.
 */
public class Api {

    //app渠道id
    public static String AppID = "";
    /**
     * A primitive boolean, so it reads false until something assigns it; nothing in this class
     * does.
     */
    public static boolean isBlack;

    //分享及页面地址
    public static String IntegrationShopPath = "";
    /**
     * Each of these share and page addresses starts empty and must be assigned before it can serve
     * as an address; they are independent fields, so setting one never fills another.
     */
    public static String LiveEventPath = "";
    public static String PrivacyPolicy = "";
    public static String ShopPath = "";
    public static String activeLiveShare = "";
    public static String audioLiveShare = "";
    public static String detailsNews = "";
    public static String factShare = "";
    public static String fictitiousLiveShare = "";
    public static String invitation = "";
    /**
     * Distinct from PrivacyPolicy above; assigning one leaves the other unchanged.
     */
    public static String privacy = "";
    public static String reactionShareUrl = "";
    public static String shareAudio = "";
    public static String shareLive = "";
    public static String shareLiveEvent_New = "";
    public static String shareNews = "";
    public static String sharePerson = "";
    public static String sharePic = "";
    public static String shareSpecialNews = "";
    public static String shareVideo = "";
    public static String shareVideoSpecial = "";
    public static String trafficLiveShare = "";
    public static String tvLiveShare = "";

    //版本检查
    public static String CheckUp = BaseApp.baseUrl + "/api/app/version/newsVersion";
    //get-current版本信息
    public static String GetVersionInfo = BaseApp.baseUrl + "/api/app/version/currentVersion";
    //get-分享路径前缀
    public static String Get_SharePrefix = BaseApp.baseUrl + "/api/app/source/path";
    //post-浏览量
    public static String Up_Browse = BaseApp.baseUrl + "/api/app/pageviews";
    //get-配置信息
    public static String AppConfig = BaseApp.baseUrl + "/api/app/appConfig/query";
    //get-配置信息
    public static String PlatformConfig = BaseApp.baseUrl + "/api/app/appConfig/query/platform";


    //get-根据栏目id获取栏目列表
    public static String Home_GetClassificationChildren = BaseApp.baseUrl + "/api/app/column/list";
    //get-根据栏目id分页获取栏目列表
    public static String Home_GetClassificationChildrenForPage = BaseApp.baseUrl + "/api/app/column/listByPage";
    //get-电视直播
    public static String LIVE_TV = BaseApp.baseUrl + "/api/live/tv";
    //get-节目单信息列表-需要Token
    public static String TV_Playbill = BaseApp.baseUrl + "/tv";
    //get-节目单信息-不需要Token
    public static String TV_Playbill_NoToken = BaseApp.baseUrl + ":9100/tv/notoken";
    //get-节目单信息列表-不需要Token
    public static String TV_Playbill_List_NoToken = BaseApp.baseUrl + ":9100/program/notoken";
    //get-事实查询列表
    public static String Fact_GetFactList = BaseApp.baseUrl + "/api/app/personalnews/list";
    //get-爆料专题 热门话题
    public static String RELATION_LIST = BaseApp.baseUrl + "/api/app/personalnews/relationList";
    //post-专题上传事实
    public static String Fact_UpFact = BaseApp.baseUrl + "/personalnews/add";
    //删除上传的事实
    public static String Fact_Delete = BaseApp.baseUrl + "/api/app/personalnews/delete";
    //事实点赞(登陆状态)
    public static String Fact_Like = BaseApp.baseUrl + "/api/app/personalnews/like";
    //热门话题列表
    public static String HOT_TOPIC_LIST = BaseApp.baseUrl + "/api/app/personalnews/topic/list";
    //专题事实参与
    public static String TOPIC_FACT_UP_FACT = BaseApp.baseUrl + "/api/app/personalnews/add";
    //新闻-专题相关列表
    public static String RELATION = BaseApp.baseUrl + "/api/app/relation";
    /**
     * Built from BaseApp.baseUrl directly, not from RELATION, so reassigning RELATION at runtime
     * leaves this value alone. With a base of B the value is B/api/app/relation/fromList.
     */
    public static String FROM_LIST = BaseApp.baseUrl + "/api/app/relation/fromList";
    /**
     * Same pattern as FROM_LIST: a base of B gives B/api/app/relation/toList, independent of both
     * RELATION and FROM_LIST.
     */
    public static String TO_LIST = BaseApp.baseUrl + "/api/app/relation/toList";
    //新闻-删除专题事实
    public static String DELETE = BaseApp.baseUrl + "/api/app/personalnews/delete";

    //post-用户关注议题
    public static String Fact_Recommend = BaseApp.baseUrl + "/api/app/personalnews/follow";

    //get-事件列表
    public static String Event_GetEventList = BaseApp.baseUrl + "/api/app/activity/list";
    //get-事件详情
    public static String Event_Info = BaseApp.baseUrl + "/api/app/activity/detail";
    //post-事件投票
    public static String Event_Vote = BaseApp.baseUrl + "/api/app/activity/vote";


    //get - new detail info
    public static String GetDetails = BaseApp.baseUrl + "/api/app/column/releaseInfo";
    //post-点赞
    public static String News_Zan = BaseApp.baseUrl + "/api/app/love";
    //post-收藏
    public static String News_Collection = BaseApp.baseUrl + "/api/app/collection";

    //get-评论列表
    public static String GetCommentList = BaseApp.baseUrl + "/api/app/comment/list";
    //get-评论未审核列表
    public static String GetNoAuditList = BaseApp.baseUrl + "/api/app/comment/noAuditList";
    //post-添加评论
    public static String SendComment = BaseApp.baseUrl + "/api/app/comment/add";
    //post-评论点赞
    public static String CommentLike = BaseApp.baseUrl + "/api/app/comment/love";


    //post-用户密码登陆
    public static String Login_PassWord = BaseApp.baseUrl + "/api/app/user/login";
    //post-用户短信登陆
    public static String Login_Shortcut = BaseApp.baseUrl + "/api/app/user/quickLogin";
    //post-三方登录
    public static String Login_OtherQuickLogin = BaseApp.baseUrl + "/api/app/user/otherQuickLogin";
    //post-三方登录绑定手机
    public static String Login_OtherBindingPhone = BaseApp.baseUrl + "/api/app/user/otherBindingPhone";
    //post-获取验证码
    public static String Login_GetCode = BaseApp.baseUrl + "/api/app/user/sendAuthCode";
    //post-获取图片验证码
    public static String Login_GetImgCode = BaseApp.baseUrl + "/api/app/user/getImageCode";
    //post-初始化密码
    public static String Login_InitPassWord = BaseApp.baseUrl + "/api/app/user/initPwd";
    //post-重置登陆密码
    public static String Login_ChangePwd = BaseApp.baseUrl + "/api/app/user/changePwd";
    //post-忘记密码
    public static String Login_ForgetPassword = BaseApp.baseUrl + "/api/app/user/forgetPassword";
    //post-注销
    public static String Login_LoinOut = BaseApp.baseUrl + "/api/app/user/logout";
    /**
     * One of only three final endpoints: it cannot be reassigned, so it keeps the address computed
     * from the base at initialisation, while the non-final fields around it can be repointed.
     */
    public static final String Ali_Login = BaseApp.baseUrl + "/api/app/user/aLiLogin";
    /**
     * Final like Ali_Login; assigning to it does not compile, so it always holds the address built
     * at initialisation.
     */
    public static final String Login_Register = BaseApp.baseUrl + "/api/app/user/register";


    //用户信息-刷新用户信息
    public static String User_RefreshUser = BaseApp.baseUrl + "/api/app/user/refreshUser";
    //用户信息-上传用户头像
    public static String User_UploadHeader = BaseApp.baseUrl + "/api/app/user/uploadHeader";
    //用户信息-更新用户信息
    public static String User_UpdateUserInfo = BaseApp.baseUrl + "/api/app/user/updateUserInfo";
    //用户信息-获取邀请者
    public static String User_RelationInviter = BaseApp.baseUrl + "/api/app/user/relationInviter";
    //用户信息-获取受邀成员列表
    public static String User_InviterList = BaseApp.baseUrl + "/api/app/user/InviterList";
    //用户信息-根据受邀成员id获取用户信息
    public static String User_InviterInfo = BaseApp.baseUrl + "/api/app/user/InviterInfo";
    //用户信息-邀请关系列表
    public static String User_RelationList = BaseApp.baseUrl + "/api/app/user/relationList";
    //用户信息-个人事实
    public static String User_Fact = BaseApp.baseUrl + "/api/app/personalnews/minelist";
    //用户信息-个人中心微记
    public static String SUBSCRIPTIONNUMBER_LISTBYUSER = BaseApp.baseUrl + "/api/app/subscriptionnumber/listbyuser";
    //用户信息收藏-列表
    public static String COLLECTION_LIST = BaseApp.baseUrl + "/api/app/collection/list";
    //用户信息点赞-列表
    public static String LOVE_LIST = BaseApp.baseUrl + "/api/app/love/list";
    //用户信息收藏-删除
    public static String COLLECTION_LIST_Delete = BaseApp.baseUrl + "/api/app/collection/delete";
    //用户信息点赞-删除
    public static String LOVE_LIST_Delete = BaseApp.baseUrl + "/api/app/love/delete";
    //用户信息-数量统计
    public static String USER_COUNT = BaseApp.baseUrl + "/api/app/user/count";
    //用户信息-修改
    public static String USER_CHANGE = BaseApp.baseUrl + "/api/app/user/change";
    //用户信息-修改用户名
    public static final String USER_ChangeUserName = BaseApp.baseUrl + "/api/app/user/changeUserName";

    //get-推荐订阅号列表
    public static String PaE_GetSubscription_Recommend_List = BaseApp.baseUrl + "/api/app/subscriptionnumber/list";
    //get-推荐订阅号信息列表-不需要userid
    public static String PaE_GetSubscription_Recommend_News_List = BaseApp.baseUrl + "/api/app/subscriptionnumber/listByPage";
    //get-推荐订阅号信息列表-需要userid
    public static String PaE_GetSubscription_Recommend_News_List_ByUserId = BaseApp.baseUrl + "/api/app/subscriptionnumber/listByPageAndUserId";
    //get-订阅号查询所有分类
    public static String PaE_GetSubscription_Classification = BaseApp.baseUrl + "/api/app/subscriptionnumber/classify/getAllChilren";
    //get-订阅号根据父id查询分类
    public static String PaE_GetSubscription_Classification_ByParentId = BaseApp.baseUrl + "/api/app/subscriptionnumber/classify";
    //get-订阅号信息
    public static String PaE_GetSubscription_Info = BaseApp.baseUrl + "/api/app/subscriptionnumber/info";
    //get-订阅号信息列表
    public static String PaE_GetSubscription_Info_Rec = BaseApp.baseUrl + "/api/app/subscriptionnumber/listByPageAndSNId";
    //get-订阅号关注，取消关注
    public static String PaE_Subscription = BaseApp.baseUrl + "/api/app/subscriptionnumber/follow";

    //get-认证进度查询
    public static String PaE_GetAuthenticationStatus = BaseApp.baseUrl + "/api/app/subscriptionnumber/get";
    //post-认证申请提交
    public static String PaE_CommitAuthentication = BaseApp.baseUrl + "/subscriptionnumber/add";
    //订阅号banner
    public static String PaE_H_getMainBannerData = BaseApp.baseUrl + "/api/app/subscriptionnumber/listBanner";
    //随机推荐订阅号
    public static String PaE_H_getRecommendSubNum_6 = BaseApp.baseUrl + "/api/app/subscriptionnumber/listbyrandom";
    //订阅号，全部关注
    public static String PaE_H_attentionAll = BaseApp.baseUrl + "/api/app/subscriptionnumber/followBatch";
    //微记-热门号
    public static String PaE_H_PopularHotList = BaseApp.baseUrl + "/api/app/subscriptionnumber/listForHotSN";
    //微记-全部
    public static String PaE_H_HotList = BaseApp.baseUrl + "/api/app/subscriptionnumber/listHotByPage";

    //政民单位
    public static String POLITICS_UNIT = BaseApp.baseUrl + "/api/app/politics/unit";
    //政民热门单位
    public static String HOT_UNIT = BaseApp.baseUrl + "/api/app/politics/unitByHot";
    //政民子类别
    public static String POLITICS_UNITCLASSIFY = BaseApp.baseUrl + "/api/app/politics/unitclassify";
    //政民主页-精彩问答
    public static String POLITICS_LIST = BaseApp.baseUrl + "/api/app/politics/list";
    //政民问答详情
    public static String POLITICS_POLITICSDETAIL = BaseApp.baseUrl + "/api/app/politics/politicsdetail";
    //创建提问
    public static String POLITICS_CREATEQUESTION = BaseApp.baseUrl + "/api/app/politics/createquestion";
    //创建已解决
    public static String POLITICS_UPDATETOSOLVE = BaseApp.baseUrl + "/api/app/politics/updateToSolve";
    //单位回复
    public static String POLITICS_CREATEREPLY = BaseApp.baseUrl + "/api/app/politics/createreply";
    //网友回复
    public static String POLITICS_TWICE_CREATEREPLY = BaseApp.baseUrl + "/api/app/politics/createtwicereply";

    //政务-创建提问(新)
    public static String POLITICS_CREATEQUESTION_New = BaseApp.baseUrl + "/politics/createquestionnew";
    //答复排名
    public static String POLITICS_Answer_Ranking = BaseApp.baseUrl + "/api/app/politics/unitByPercent";
    //满意率排名
    public static String SatisfiedPercentRanking = BaseApp.baseUrl + "/api/app/politics/unitBySatisfiedPercent";
    //政务-政务配置信息
    public static String PoliticsConfig = BaseApp.baseUrl + "/api/app/politics/politicsconfig";
    //政民评价结果相关提交
    public static String POLITICS_CommitEvaluate = BaseApp.baseUrl + "/api/app/politics/updateToEvaluate";
    //政民评分信息相关提交
    public static String POLITICS_CommitScore = BaseApp.baseUrl + "/api/app/politics/updateToGrade";

    //获取任务列表
    public static String Integral_TaskList = BaseApp.baseUrl + "/api/app/points/myTask";
    //增加积分情况
    public static String Integral_Add = BaseApp.baseUrl + "/api/app/points/appTask";
    //积分详情列表
    public static String Integral_DetailsList = BaseApp.baseUrl + "/api/app/points/list";

    //专题-专题个人
    public static String PERSON_INFO = BaseApp.baseUrl + "/api/app/specialSubject/person/info";

    //搜索
    public static String Search = BaseApp.baseUrl + "/api/common/solr";

    //搜索-热搜数据
    public static String HotSearchData = BaseApp.baseUrl + "/api/common/solr/searchlog";

    //广告
    public static String Advert = BaseApp.baseUrl + "/api/app/advert";
    //开票信息
    public static String InvoiceMsg = BaseApp.baseUrl + "/api/app/bill/add";

    //天气信息
    public static String WeatherInfo = BaseApp.baseUrl + "/api/common/weather/city";

    //定位
    public static String findColumnIdByCityCode = BaseApp.baseUrl + "/api/app/column/findColumnIdByCityCode";
    //省份/城市下拉列表
    public static String cityGet = BaseApp.baseUrl + "/api/app/city/get";

    //图片上传接口获取uuid
    public static String getUUID = BaseApp.baseUrl + "/api/file/uuid";
    //意见反馈 提交意见
    public static String feedback = BaseApp.baseUrl + "/api/app/feedback/add";

    //保存设备信息
    public static String RelationDevice = BaseApp.baseUrl + "/api/app/user/relationDevice";

    //是否允许推荐
    public static String RecommendCheck = BaseApp.baseUrl + "/api/app/forbidden/check";

    //获取直播封面图
    public static String GetLiveImgData = BaseApp.baseUrl + "/api/app/column/findLiveRedis";

    //直播-交通详情地址
    public static String TrafficDetailUrl = BaseApp.baseUrl + "/api/newlive/traffic/preview/";
    //直播-活动详情地址
    public static String ActiveDetailUrl = BaseApp.baseUrl + "/api/newlive/activity/allInfo/";
    //直播-热度榜地址
    public static String GetHotRankData = BaseApp.baseUrl + "/api/app/column/heatRanking";
    //直播-直播菜单地址
    public static String LiveMenuUrl = BaseApp.baseUrl + "/api/newlive/livemenu/query";
    //直播-直播购买地址
    public static String LiveActivityBuyUrl = BaseApp.baseUrl + "/api/newlive/activitybuy";
    //直播-直播推荐地址
    public static String LiveActivityRecommendUrl = BaseApp.baseUrl + "/api/newlive/activityrecommend";
    //直播-TV直播地址详情
    public static String TVDetailUrl = BaseApp.baseUrl + "/api/newlive/tv/preview/";
    //网页浏览量
    public static String PERSON_COUNT = BaseApp.baseUrl + "/api/app/column/addwebpageview";


}

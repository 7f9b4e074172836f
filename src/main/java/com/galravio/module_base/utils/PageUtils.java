/*
 * Turns content items and in-app link strings into screen navigation through ARouter paths, and
 * builds the Fragments that host column, web, list and module pages. A single lazily created
 * instance is shared, so the video callback and the isVideoSpecial flag set by one caller affect
 * every later dispatch. Item clicks enter through selectPage or selectActivity, which branch on
 * getWebSrcType and either build a route directly or call a toPlay* helper. toARouterActivity
 * parses a link: http links open a web or document viewer, links holding the router base path are
 * parsed with getLinkParams and sent back into the same helpers with explicit ids, and other
 * schemes go to the system ACTION_VIEW handler. Login-gated routes check UserStatusUtils first,
 * and the Fragment getters return null when building the route throws.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.network.HttpUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.galravio.module_base.constant.ComponentStyle;

public class PageUtils {

    /**
     * Holds the one shared instance, so state stored on it (videoCallBack, isVideoSpecial) is
     * visible to every caller of getInstance.
     */
    private static PageUtils instance;

    /**
     * These are instance fields compared with equals in selectPage, so the caller must pass
     * exactly "Activity" (same case) for any navigation to happen.
     */
    public String PageType_Activity = "Activity";
    public String PageType_Fragment = "Fragment";

    /**
     * Set through setVideoCallBack and read only in the video branch of selectActivity, where it
     * replaces the normal PlayVideoActivity route when isVideoSpecial is also true.
     */
    private ClickVideoCallBack videoCallBack;

    //单例模式
    private PageUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PageUtils getInstance() {
        if (instance == null) {
            instance = new PageUtils();
        }
        return instance;
    }

    /**
     * 页面分发
     *
     * @param context
     * @param dataBean
     * @param PageType
     */
    public void selectPage(Context context, ScriptsBean dataBean, String PageType) {
        // Only PageType_Activity leads to navigation; for any other value the method returns
        // without opening anything. A null PageType throws NullPointerException because equals is
        // called on it.
        if (PageType.equals(PageType_Activity)) {//页面
            selectActivity(context, dataBean);
        } else if (PageType.equals(PageType_Fragment)) {//Fragment
        }
    }

    /**
     * Public switch read together with videoCallBack: both must be set for video items to be
     * handed to the callback. Because the instance is shared, a caller that turns this on should
     * turn it off again or every later video click is diverted.
     */
    public boolean isVideoSpecial = false;

    /**
     * 类型分发
     *
     * @param context
     * @param dataBean
     */
    public void selectActivity(Context context, ScriptsBean dataBean) {

        // The type checks are separate if statements rather than an else-if chain, so after a
        // match the remaining comparisons still run; a single branch fires as long as the
        // ComponentStyle type values differ from each other.
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeNews) {//新闻
            toPlayNewsActivity(context, dataBean);
        }
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeVideo) {//视频
            // If either the callback is null or the flag is false, the normal video page opens
            // instead, so setting only one of the two has no effect.
            if (videoCallBack != null && isVideoSpecial) {
                videoCallBack.videoClick(dataBean);
            } else {
                toPlayVideoActivity(context, dataBean);
            }
        }
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeImages) {//图集
            toPlayImagesActivity(context, dataBean);
        }
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeExternalLinks) {//网页跳转
            toARouterActivity(context, dataBean);
        }
        // No resource ids are passed, so toPlayLiveActivity takes its bean-based "TV" branch,
        // which needs both webSoleId and webSrcId to be non-empty and otherwise shows a toast.
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeTVLive) {//电视直播
            toPlayLiveActivity(context, dataBean, "TV");
        }
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeCloudRadio) {//广播直播
            // The whole bean is serialized to JSON with Gson and sent as the "dataString" extra,
            // so the receiving page has to deserialize it back into the same bean shape.
            ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity")
                    .withString("dataString", new Gson().toJson(dataBean))
                    .navigation();
        }
        //平台直播类型
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeCloudTv) {//平台直播
            // Login gate: when the user is not logged in the login screen opens and nothing else
            // happens. The context must be an AppCompatActivity here, otherwise the cast throws
            // ClassCastException, which is not caught in this method.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) context);
            } else {
                //需要登录
                String shareUrl = Api.tvLiveShare + "?webTenId=" + HttpUtil.webTenId + "" +
                        "&tvid=" + dataBean.getWebSrcId() + "&webProId=" + UrlConstant.getWebProId() + "&tvType=1" +
                        "&invCode=" + BaseApp.userSP.getString("userInvitation", "") + "" +
                        "&userName=" + BaseApp.userSP.getString("userNick", "");
                // The share URL above appends the ids and stored user values as they are; with
                // webSrcId "12" and no stored invitation or nick it ends
                // "...&tvid=12&webProId=<id>&tvType=1&invCode=&userName=". The page receives
                // webSrcId as id and webSoleId as roomId.
                ARouter.getInstance().build("/module_live_event/TVLiveActivity")
                        .withString("id", dataBean.getWebSrcId())
                        .withString("roomId", dataBean.getWebSoleId())
                        .withString("title", dataBean.getWebSrcTitle())
                        .withString("webUrl", shareUrl)
                        .navigation();
            }
        }
        //互动直播类型
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeActivityLive || dataBean.getWebSrcType() == ComponentStyle.SourceTypeCloudVirtualLive) {//活动&假想  直播
            // Starts empty but is always replaced, because the enclosing condition guarantees the
            // type is one of the two handled below.
            String shareUrl = "";
            //活动直播
            if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeActivityLive) {
                // Both share URLs carry webSoleId and webSrcId; they differ in base address and in
                // tvType, which is 5 here and 3 in the other branch.
                shareUrl = Api.activeLiveShare + "?webTenId=" + HttpUtil.webTenId
                        + "&webSoleId=" + dataBean.getWebSoleId() //跳转的时候要用
                        + "&tvid=" + dataBean.getWebSrcId() //分享图文的时候要用
                        + "&webProId=" + UrlConstant.getWebProId()
                        + "&tvType=5" //分享图文时用的类型
                        + "&invCode=" + BaseApp.userSP.getString("userInvitation", "")
                        + "&userName=" + BaseApp.userSP.getString("userNick", "");

            } else {
                shareUrl = Api.fictitiousLiveShare + "?webTenId=" + HttpUtil.webTenId
                        + "&webSoleId=" + dataBean.getWebSoleId() //跳转的时候要用
                        + "&tvid=" + dataBean.getWebSrcId() //分享图文的时候要用
                        + "&webProId=" + UrlConstant.getWebProId()
                        + "&tvType=3" //分享图文时用的类型
                        + "&invCode=" + BaseApp.userSP.getString("userInvitation", "")
                        + "&userName=" + BaseApp.userSP.getString("userNick", "");
            }
            // The share URL is written back into the caller's bean, so the bean still carries it
            // after this call, and the WebActivity route reads it back from there.
            dataBean.setSharePath(shareUrl);
            ARouter.getInstance().build("/module_base/WebActivity")
                    .withString("webUrl", dataBean.getSharePath())
                    .navigation();
        }
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeAudio) {//音频
            toPlayAudioActivity(context, dataBean);
        }
        // Traffic live items open the dedicated live room only for the five listed publish styles;
        // every other style, including a null style, opens WebActivity with whatever sharePath the
        // bean already carries.
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeTrafficLive) {//交通直播间
            // The constants are on the left of equals, so a null webPubStyle does not throw and
            // simply matches none of them.
            String webPubStyle = dataBean.getWebPubStyle();
            //这些样式 使用交通直播间
            if (Constant.TrafficLive_LeftImage.equals(webPubStyle)
                    || Constant.TrafficLive_BigImage.equals(webPubStyle)
                    || Constant.TrafficLive_RightImage.equals(webPubStyle)
                    || Constant.TrafficLive_NoImage.equals(webPubStyle)
                    || Constant.TrafficLive_NoStyle.equals(webPubStyle)) {
                // Same login gate as the platform live branch; the context must be an
                // AppCompatActivity for the cast.
                if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                    LoginUtils.getInstance().toLogin((AppCompatActivity) context);
                } else {
                    //需要登录
                    String shareUrl = Api.trafficLiveShare + "?webTenId=" + HttpUtil.webTenId + "" +
                            "&tvid=" + dataBean.getWebSrcId() + "&webProId=" + UrlConstant.getWebProId() + "&tvType=4" +
                            "&invCode=" + BaseApp.userSP.getString("userInvitation", "") + "" +
                            "&userName=" + BaseApp.userSP.getString("userNick", "") +
                            "&webSoleId=" + dataBean.getWebSoleId() +
                            "&createTime=" + dataBean.getCreateTime();
                    ARouter.getInstance().build("/module_live_event/TrafficLiveActivity")
                            .withString("id", dataBean.getWebSrcId())
                            .withString("roomId", dataBean.getWebSoleId())
                            .withString("title", dataBean.getWebSrcTitle())
                            .withString("webUrl", shareUrl)
                            .navigation();
                }
            } else {//其他样式用原来的web
                // Unlike the activity and fictitious live branches, sharePath is not set here, so
                // the page loads the value the bean arrived with.
                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", dataBean.getSharePath())
                        .navigation();
            }
        }
        // Both special types open the same page, and the bean's webSrcId is sent under the key
        // "personSpecialId".
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypePersonalSpecial || dataBean.getWebSrcType() == ComponentStyle.SourceTypeTeacherSpecial) {//专题稿件  -- 专家文稿&系列论文
            ARouter.getInstance().build("/module_service/DissertationActivity")
                    .withString("personSpecialId", dataBean.getWebSrcId())
                    .navigation();
        }
        // Lesson and news specials share NewsFeatureDetailActivity, again keyed by
        // "personSpecialId" taken from webSrcId.
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeLessonSpecial || dataBean.getWebSrcType() == ComponentStyle.SourceTypeNewsSpecial) {//专题类型
            ARouter.getInstance().build("/module_service/NewsFeatureDetailActivity")
                    .withString("personSpecialId", dataBean.getWebSrcId())
                    .navigation();
        }
        // Video specials open BoutiqueVideoActivity with the same "personSpecialId" extra.
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeVideoSpecial) {//精品视频
            ARouter.getInstance().build("/module_service/BoutiqueVideoActivity")
                    .withString("personSpecialId", dataBean.getWebSrcId())
                    .navigation();
        }

        //其他类型待增加
        if (dataBean.getWebSrcType() == 0) {//首页暂时没有这个类型跳转，因为首页都是编辑类型

        }
    }


    /**
     * 播放 广播
     *
     * @param context
     * @param dataBean
     */
    private void toPlayBroadcastActivity(Context context, ColumnChildBean.ScriptsBean dataBean) {
        // Takes the ColumnChildBean.ScriptsBean type, not the column ScriptsBean used elsewhere.
        // It needs a non-null, non-empty releaseSourceId and a non-zero releaseSourceType; if any
        // of these fails the user only sees a toast.
        if (dataBean.getReleaseSourceId() != null && dataBean.getReleaseSourceId().length() > 0 && dataBean.getReleaseSourceType() != 0) {
            Log.d("PageUtils", "获取广播详情 toPlayBroadcastActivity resourceId --> " + dataBean.getReleaseSourceId());
            Log.d("PageUtils", "获取广播详情 toPlayBroadcastActivity type --> " + dataBean.getReleaseSourceType());
            // The release source id and its numeric type are passed as separate extras,
            // "resourceId" and "type".
            ARouter.getInstance().build("/module_broadcast/PlayBroadcastActivity")
                    .withString("resourceId", dataBean.getReleaseSourceId())
                    .withInt("type", dataBean.getReleaseSourceType())
                    .navigation();
        } else {
            Toast.makeText(context, "该直播找不到了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放 新闻
     *
     * @param context
     * @param dataBean
     */
    public void toPlayNewsActivity(Context context, ScriptsBean dataBean, String... resourceId) {
        //如果是 单标题的栏目才通过WebPubId进行参数传递
        if (resourceId.length > 0) {
            // When an id is passed (link parsing in toARouterActivity does this), it becomes
            // webPubId while resourceId still comes from the bean's webSoleId. The caller passes a
            // String, so a missing link parameter arrives as a one-element array holding null and
            // this branch still runs with a null webPubId.
            Log.d("PageUtils", "获取新闻详情 toPlayNewsActivity resourceId --> " + resourceId[0]);
            ARouter.getInstance().build("/module_news/PlayNewsActivity")
                    .withString("resourceId", dataBean.getWebSoleId())//实际用的是WebSoleId,旧文用WebPubId
                    .withString("webPubId", resourceId[0])//实际用的是WebPubId
                    .withInt("type", 1)//网页传人的 项目中不一样
                    .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                    .withSerializable("dataBean", dataBean)
                    .navigation();
        } else {
            Log.d("PageUtils", "获取新闻详情 toPlayNewsActivity resourceId --> " + dataBean.getWebSoleId());
            // Without an explicit id, a webSrcType of 0 is treated as a missing item and only a
            // toast is shown; otherwise both ids come from the bean.
            if (dataBean.getWebSrcType() != 0) {
                Log.d("PageUtils", "获取新闻详情 toPlayNewsActivity type --> " + dataBean.getWebSrcType());
                ARouter.getInstance().build("/module_news/PlayNewsActivity")
                        .withString("resourceId", dataBean.getWebSoleId())//实际用的是WebSoleId,旧文用WebPubId
                        .withString("webPubId", dataBean.getWebPubId())//实际用的是WebPubId
                        .withInt("type", 1)//网页传人的 项目中不一样
                        .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                        .withSerializable("dataBean", dataBean)
                        .navigation();
            } else {
                Toast.makeText(context, "该文稿找不到了", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 播放 视频
     *
     * @param context c
     */
    public void toPlayVideoActivity(Context context, ScriptsBean dataBean, String... resourceId) {
        // Any exception thrown while building or navigating is only printed, so a failure leaves
        // the user on the current screen with no message.
        try {
            // Same id handling as the news helper: the explicit id becomes webPubId and resourceId
            // stays the bean's webSoleId; the numeric type extra is 2 for video where news uses 1.
            if (resourceId.length > 0) {
                ARouter.getInstance().build("/module_video/PlayVideoActivity")
                        .withString("resourceId", dataBean.getWebSoleId())
                        .withString("webPubId", resourceId[0])//实际用的是WebPubId
                        .withInt("type", 2)//网页传人的 项目中不一样
                        .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                        .withSerializable("dataBean", dataBean)
                        .navigation();
            } else {
                // A webSrcType of 0 means nothing is opened and a toast is shown instead.
                if (dataBean.getWebSrcType() != 0) {
                    Log.d("PageUtils", "获取视频详情 toPlayVideoActivity resourceId --> " + dataBean.getWebSoleId());
                    Log.d("PageUtils", "获取视频详情 toPlayVideoActivity type --> " + dataBean.getWebSrcType());
                    ARouter.getInstance().build("/module_video/PlayVideoActivity")
                            .withString("resourceId", dataBean.getWebSoleId())//实际用的是WebSoleId,旧文用WebPubId
                            .withInt("type", 2)//网页传人的 项目中不一样
                            .withString("webPubId", dataBean.getWebPubId())//实际用的是WebPubId
                            .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                            .withSerializable("dataBean", dataBean)
                            .navigation();
                } else {
                    Toast.makeText(context, "该视频找不到了", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param dataBean
     * @param resourceId
     */
    public void toPlayLiveActivity(Context context, ScriptsBean dataBean, String type, String... resourceId) {
        try {
            // The "active" branch reads only the bean's webSrcLink and opens it in WebActivity;
            // any ids passed in resourceId are not read here. Type strings other than the four
            // handled ones fall through every branch and nothing happens.
            if ("active".equals(type)) {
                ARouter.getInstance()
                        .build("/module_base/WebActivity")
                        .withString("webUrl", dataBean.getWebSrcLink())
                        .navigation();
            } else if ("TV".equals(type)) {
                // resourceId[0] is the live id and resourceId[1], when present, the room id; with
                // one argument the room id is "". Example: a link with webSrcId=7&webSoleId=9
                // arrives as {"7","9"} and opens id 7 in room 9. A missing link parameter arrives
                // as null rather than "".
                if (resourceId.length > 0) {
                    String roomId = "";
                    if (resourceId.length >= 2) {
                        roomId = resourceId[1];
                    }
                    ARouter.getInstance()
                            .build("/module_live_event/TVLiveActivity")
                            .withString("id", resourceId[0])
                            .withString("roomId", roomId)
                            .navigation();
                } else {
                    // Without explicit ids both bean ids must be non-empty, otherwise a toast
                    // replaces navigation.
                    if (!TextUtils.isEmpty(dataBean.getWebSoleId()) && !TextUtils.isEmpty(dataBean.getWebSrcId())) {
                        ARouter.getInstance()
                                .build("/module_live_event/TVLiveActivity")
                                .withString("id", dataBean.getWebSrcId())
                                .withString("roomId", dataBean.getWebSoleId())

                                .navigation();
                    } else {
                        Toast.makeText(context, "该直播找不到了", Toast.LENGTH_SHORT).show();
                    }
                }
                //交通直播
            } else if ("traffic".equals(type)) {
                if (resourceId.length > 0) {
                    String roomId = "";
                    if (resourceId.length >= 2) {
                        roomId = resourceId[1];
                    }
                    // The explicit-id traffic route checks login before opening; the bean-based
                    // traffic route further down has no such check.
                    if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                        LoginUtils.getInstance().toLogin((AppCompatActivity) context);
                    } else {
                        // Only tvid comes from the explicit id; webSoleId and createTime in the
                        // share URL are still read from the bean, so the route's room id affects
                        // only the roomId extra.
                        String shareUrl = Api.trafficLiveShare + "?webTenId=" + HttpUtil.webTenId +
                                "&tvid=" + resourceId[0] +
                                "&webProId=" + UrlConstant.getWebProId() +
                                "&tvType=4" +
                                "&invCode=" + BaseApp.userSP.getString("userInvitation", "") +
                                "&userName=" + BaseApp.userSP.getString("userNick", "") +
                                "&webSoleId=" + dataBean.getWebSoleId() +
                                "&createTime=" + dataBean.getCreateTime();
                        // The title is sent as an empty string because the link gives only ids.
                        ARouter.getInstance()
                                .build("/module_live_event/TrafficLiveActivity")
                                .withString("id", resourceId[0])
                                .withString("roomId", roomId)

                                .withString("title", "")
                                .withString("webUrl", shareUrl)
                                .navigation();
                    }
                } else {
                    // The bean must carry both ids; the share URL is then built the same way as in
                    // selectActivity's traffic branch.
                    if (!TextUtils.isEmpty(dataBean.getWebSoleId()) && !TextUtils.isEmpty(dataBean.getWebSrcId())) {
                        String shareUrl = Api.trafficLiveShare + "?webTenId=" + HttpUtil.webTenId +
                                "&tvid=" + dataBean.getWebSrcId() +
                                "&webProId=" + UrlConstant.getWebProId() +
                                "&tvType=4" +
                                "&invCode=" + BaseApp.userSP.getString("userInvitation", "") +
                                "&userName=" + BaseApp.userSP.getString("userNick", "") +
                                "&webSoleId=" + dataBean.getWebSoleId() +
                                "&createTime=" + dataBean.getCreateTime();
                        ARouter.getInstance()
                                .build("/module_live_event/TrafficLiveActivity")
                                .withString("id", dataBean.getWebSrcId())
                                .withString("roomId", dataBean.getWebSoleId())

                                .withString("title", "")
                                .withString("webUrl", shareUrl)
                                .navigation();
                    } else {
                        Toast.makeText(context, "该直播找不到了", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if ("audio".equals(type)) {
                if (resourceId.length > 0) {
                    String roomId = "";
                    if (resourceId.length >= 2) {
                        roomId = resourceId[1];
                    }
                    // A fresh bean holding only the two ids is serialized, so every other field
                    // the broadcast page reads from "dataString" stays at its default.
                    ScriptsBean tempBean = new ScriptsBean();
                    tempBean.setWebSrcId(resourceId[0]);//真正的 维一ID信息
                    tempBean.setWebSoleId(roomId);
                    ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity")
                            .withString("dataString", new Gson().toJson(tempBean))
                            .navigation();

                } else {
                    // With a complete bean the whole bean is serialized instead, the same as the
                    // cloud radio branch of selectActivity.
                    if (!TextUtils.isEmpty(dataBean.getWebSoleId()) && !TextUtils.isEmpty(dataBean.getWebSrcId())) {
                        ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity")
                                .withString("dataString", new Gson().toJson(dataBean))
                                .navigation();
                    } else {
                        Toast.makeText(context, "该直播找不到了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开小程序网页
     *
     * @param dataBean
     */
    public void toSmallProgramWebActivity(ScriptsBean dataBean) {
        // Opens the bean's sharePath in the small program page; any exception is printed and
        // nothing opens.
        try {
            ARouter.getInstance().build("/module_base/SmallProgramWebActivity")
                    .withString("webUrl", dataBean.getSharePath())
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放 音频
     *
     * @param context
     * @param dataBean
     */
    public void toPlayAudioActivity(Context context, ScriptsBean dataBean, String... resourceId) {
        // As in the news helper, an explicit id becomes webPubId; resourceId and releaseSourceId
        // both come from the bean's webSoleId, and the type extra is 3.
        if (resourceId.length > 0) {
            ARouter.getInstance().build("/module_base/PlayAudioActivity")
                    .withString("resourceId", dataBean.getWebSoleId())//实际用的是WebSoleId,旧文用WebPubId
                    .withString("releaseSourceId", dataBean.getWebSoleId())//跳转直播的时候用到的真实数据
                    .withString("webPubId", resourceId[0])//实际用的是WebPubId
                    .withInt("type", 3)//网页传人的 项目中不一样
                    .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                    .withSerializable("dataBean", dataBean)
                    .navigation();
        } else {
            // A webSrcType of 0 counts as a missing item and shows the toast instead of
            // navigating.
            if (dataBean.getWebSrcType() != 0) {
                // In this branch resourceId is empty, so tempID takes the bean's webSoleId.
                String tempID = "";
                if (resourceId.length > 0) {
                    tempID = resourceId[0];
                } else {
                    tempID = dataBean.getWebSoleId();
                }
                ARouter.getInstance().build("/module_base/PlayAudioActivity")
                        .withString("resourceId", tempID)//实际用的是WebSoleId,旧文用WebPubId
                        .withString("releaseSourceId", dataBean.getWebSoleId())//跳转直播的时候用到的真实数据
                        .withInt("type", 3)//网页传人的 项目中不一样
                        .withString("webPubId", dataBean.getWebPubId())//实际用的是WebPubId
                        .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                        .withSerializable("dataBean", dataBean)
                        .navigation();
            } else {
                Toast.makeText(context, "该文稿找不到了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 播放 图集
     *
     * @param context
     * @param dataBean
     */
    public void toPlayImagesActivity(Context context, ScriptsBean dataBean, String... resourceId) {
        // The explicit id becomes webPubId; the gallery page also receives the bean's title as
        // "imagesTitle". No numeric type extra is sent on this route.
        if (resourceId.length > 0) {
            ARouter.getInstance().build("/module_base/PlayImagesActivity")
                    .withString("resourceId", dataBean.getWebSoleId())//实际用的是WebSoleId,旧文用WebPubId
                    .withString("webPubId", resourceId[0])//实际用的是WebPubId
                    .withString("imagesTitle", dataBean.getWebSrcTitle())//图集标题
                    .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                    .withSerializable("dataBean", dataBean)
                    .navigation();
        } else {
            // A webSrcType of 0 shows the toast instead of opening the gallery.
            if (dataBean.getWebSrcType() != 0) {
                // In this branch resourceId is empty, so tempSoleId takes the bean's webSoleId.
                String tempSoleId = "";
                if (resourceId.length > 0) {
                    tempSoleId = resourceId[0];
                } else {
                    tempSoleId = dataBean.getWebSoleId();
                }
                ARouter.getInstance().build("/module_base/PlayImagesActivity")
                        .withString("resourceId", tempSoleId)//实际用的是WebSoleId,旧文用WebPubId
                        .withString("imagesTitle", dataBean.getWebSrcTitle())//图集标题
                        .withString("webPubId", dataBean.getWebPubId())//实际用的是WebPubId
                        .withString("detailType", dataBean.getDetailType())//1-排队，2-搜索,3-APP栏目稿件列表,4-APP栏目消息列表
                        .withSerializable("dataBean", dataBean)
                        .navigation();
            } else {
                Toast.makeText(context, "该文稿找不到了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转路由
     *
     * @param context
     * @param dataBean
     */
    public void toARouterActivity(Context context, ScriptsBean dataBean) {

        // A null or empty link is only logged and nothing opens.
        if (dataBean.getWebSrcLink() != null && dataBean.getWebSrcLink().length() > 0) {
            Log.d("PageUtils", "跳转链接 即将加载网址 --> " + dataBean.getWebSrcLink());
            // Any link beginning with "http", including "https", takes this branch; every other
            // link is checked as an in-app route or handed to the system.
            if (dataBean.getWebSrcLink().startsWith("http") || dataBean.getWebSrcLink().startsWith("https")) {
                String tempPath = dataBean.getWebSrcLink();
                // Matching is case-sensitive and on the end of the whole link, so a link ending in
                // ".PDF" or with a query string goes to WebActivity. The office suffixes have no
                // leading dot, so any link whose last characters are, for example, "xls" opens in
                // RemotePDFActivity, while ".apk" and ".pdf" need the dot.
                if (tempPath.endsWith(".apk")
                        || tempPath.endsWith(".pdf")
                        || tempPath.endsWith("doc")
                        || tempPath.endsWith("docx")
                        || tempPath.endsWith("xls")
                        || tempPath.endsWith("xlsx")
                        || tempPath.endsWith("ppt")
                        || tempPath.endsWith("pptx")) {
                    ARouter.getInstance().build("/module_base/RemotePDFActivity")
                            .withString("webUrl", dataBean.getWebSrcLink())
                            .navigation();
                } else {//普通的web页
                    // Ordinary pages also receive the bean, so the web page can read the item's
                    // fields as well as the URL.
                    ARouter.getInstance().build("/module_base/WebActivity")
                            .withString("webUrl", dataBean.getWebSrcLink())
                            .withSerializable("dataBean", dataBean)
                            .navigation();
                }
            } else {//其他格式的网页地址（包括自定义路由、其他协议、还有直接QQ、微信、微博等应用相关的路由）
                //判断自定义路由
                //AppConstant.RouterBaseUrl+"/"  用 “/” 判断，是为了 预防 有“home”开头的url链接出现，但是只是网页而不是app路由
                if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/")) {
                    //首页路由
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/home")) {
                        // The text after "home?" is the query. "<base>/home" with no query, or
                        // with nothing after the "?", splits into one piece and only opens the
                        // main page; "<base>/home?index=2&columnIndex=1" splits into two and the
                        // last piece gives {index: "2", columnIndex: "1"}.
                        String[] tempArray = dataBean.getWebSrcLink().split("home\\?");
                        if (tempArray.length == 1) {//跳转首页
                            ARouter.getInstance().build("/app/MainActivity")
                                    .navigation();
                        } else if (tempArray.length > 1) {//跳转指定格式首页
                            // The main page is opened before the event is posted; the sticky event
                            // carries the target module and column indexes to the page once it
                            // subscribes.
                            Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/home?"]之后的参数
                            //跳转首页
                            ARouter.getInstance().build("/app/MainActivity")
                                    .navigation();
                            //已经跳转 首页了
                            //然后在发送指令 跳转指定的模块和栏目
                            ChangeModuleEB changeModuleEB = new ChangeModuleEB();
                            // A missing key leaves that field of the event at its default. A value
                            // that is not an integer, including "", makes parseInt throw
                            // NumberFormatException, which is logged, and the fields not yet set
                            // keep their defaults.
                            try {
                                if (hashMap.containsKey("index")) {
                                    changeModuleEB.setModulsIndex(Integer.parseInt(hashMap.get("index")));
                                }
                                if (hashMap.containsKey("columnIndex")) {
                                    changeModuleEB.setColumnIndex(Integer.parseInt(hashMap.get("columnIndex")));
                                }
                            } catch (NumberFormatException e) {
                                Log.d("PageUtils", "跳转链接 首页参数异常 --> " + e);
                            }
                            //发送消息，指定跳转模块和栏目
                            EventBus.getDefault().postSticky(changeModuleEB);
                        }
                    }
                    //搜索输入页面
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/searchInput")) {
                        // No extras are needed, so a null map is passed and openARouterPath builds
                        // the bare route.
                        openARouterPath("/module_base/SearchActivity", null);
                    }
                    //文稿Detail
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/newsDetail")) {
                        // The last piece after "Detail?" is read as the query, for example
                        // "webPubId=55" from "<base>/newsDetail?webPubId=55". With no "Detail?" in
                        // the link the whole link is parsed, "webPubId" is absent, and a null id
                        // is forwarded.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/newsDetail?"]之后的参数
                        toPlayNewsActivity(context, dataBean, hashMap.get("webPubId"));
                    }
                    //视频Detail
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/videoDetail")) {
                        // Same parsing as the news route; the webPubId found becomes the explicit
                        // id for the video page.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/videoDetail?"]之后的参数
                        toPlayVideoActivity(context, dataBean, hashMap.get("webPubId"));
                    }
                    //图片Detail
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/imageDetail")) {
                        // The image route forwards webPubId the same way, and the gallery keeps
                        // taking its title from the bean.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/imageDetail?"]之后的参数
                        toPlayImagesActivity(context, dataBean, hashMap.get("webPubId"));
                    }
                    //音频Detail
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/audioDetail")) {
                        // The audio route forwards webPubId as the explicit id; resourceId and
                        // releaseSourceId still come from the bean.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/audioDetail?"]之后的参数
                        toPlayAudioActivity(context, dataBean, hashMap.get("webPubId"));
                    }
                    //电视直播
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/cloudTVLiveDetail")) {
                        // The TV live route reads two parameters, webSrcId for the live id and
                        // webSoleId for the room, and passes them in that order.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/cloudTVLiveDetail?"]之后的参数
                        toPlayLiveActivity(context, dataBean, "TV", hashMap.get("webSrcId"), hashMap.get("webSoleId"));
                    }
                    //交通直播
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/trafficLiveDetail")) {
                        // The traffic route passes the same two parameters, and toPlayLiveActivity
                        // checks login before opening the room.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/trafficLiveDetail?"]之后的参数
                        toPlayLiveActivity(context, dataBean, "traffic", hashMap.get("webSrcId"), hashMap.get("webSoleId"));
                    }
                    //音频直播
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/audioLiveDetail")) {
                        // The audio live route turns the two parameters into the fresh bean that
                        // the broadcast page receives.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/audioLiveDetail?"]之后的参数
                        toPlayLiveActivity(context, dataBean, "audio", hashMap.get("webSrcId"), hashMap.get("webSoleId"));
                    }
                    //活动直播
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/activeLiveDetail")) {
                        // The webPubId is passed along, but the "active" branch of
                        // toPlayLiveActivity opens dataBean.getWebSrcLink() and does not read it.
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/activeLiveDetail?"]之后的参数
                        toPlayLiveActivity(context, dataBean, "active", hashMap.get("webPubId"));
                    }
                    //动态列表
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/columnDetail")) {
                        String[] tempArray = dataBean.getWebSrcLink().split("Detail\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/columnDetail?"]之后的参数
                        // Two values are always passed, so toColumnActivity takes its explicit-id
                        // branch; a missing webColNum arrives as a null columnNum rather than "".
                        toColumnActivity(null, false, hashMap.get("webColId"), hashMap.get("webColNum"));
                    }
                    //分组列表
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/groupColumnDetail")) {
                    }

                    //号源
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/subscribeHome")) {
                        // Like the search route, these module home routes carry no parameters and
                        // are opened through openARouterPath with a null map.
                        openARouterPath("/module_pae_number/SubscriptionNumActivity", null);
                    }
                    //申请入驻
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/applyJoin")) {
                        // Goes through the login check in toApplyForEntryActivity, so a logged-out
                        // user sees the login page instead.
                        toApplyForEntryActivity(context);
                    }
                    //网上问政
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/askingPoliticsHome")) {
                        openARouterPath("/module_net_ask_politics/NetAskPoliticsActivityNew", null);
                    }
                    //随手拍主页
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/exposedHome")) {
                        openARouterPath("/module_fact/FactActivity", null);
                    }
                    //活动主页
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/activityHome")) {
                        openARouterPath("/module_event/EventActivity", null);
                    }
                    //微信小程序
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/wxminiprogram")) {
                        try {
                            // userName becomes the sourceID and path is URL-decoded as UTF-8; a
                            // missing key leaves "". Because getLinkParams cuts at "=", the path
                            // must be percent-encoded: "path=pages%2Findex%3Fid%3D1" decodes to
                            // "pages/index?id=1". A bad escape throws, is printed, and nothing is
                            // launched.
                            String[] tempArray = dataBean.getWebSrcLink().split("wxminiprogram\\?");
                            Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/wxminiprogram?"]之后的参数
                            String sourceID = "";
                            String path = "";
                            if (hashMap.containsKey("userName")) {
                                sourceID = hashMap.get("userName");
                            }
                            if (hashMap.containsKey("path")) {
                                path = URLDecoder.decode(hashMap.get("path"), "utf-8");
                            }
                            //小程序跳转
                            WXSmallProgramUtils.startSmallProgram(context, sourceID, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //直接跳转小程序
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/miniProgram")) {
                        // Only a link that splits into exactly two pieces is opened. substring(4)
                        // drops the first four characters of the query, so it expects a
                        // four-character key such as "url=": "url=a%2Fb" becomes "a%2Fb", then
                        // decodes to "a/b".
                        String[] tempArray = dataBean.getWebSrcLink().split("miniProgram\\?");
                        if (tempArray.length == 2) {
                            String webUrl = "";
                            try {
                                webUrl = tempArray[tempArray.length - 1].substring(4);
                                //进行解码，以为在解析之前后台对链接进行了编码操作
                                webUrl = URLDecoder.decode(webUrl, "UTF-8");
                            } catch (Exception e) {
                                Log.d("PageUtils", "跳转链接 解析网址异常 --> " + e);
                                // If decoding fails, the undecoded text after those four
                                // characters is used instead.
                                webUrl = tempArray[tempArray.length - 1].substring(4);
                            }
                            Log.d("PageUtils", "跳转链接 即将加载网址 --> " + webUrl);
                            // The context is passed to navigation so the custom enter and exit
                            // animations from withTransition can be applied when this page opens.
                            ARouter.getInstance().build("/module_base/SmallProgramWebActivity")
                                    .withString("webUrl", webUrl)
                                    .withTransition(R.anim.smallprogram_other_in_activity, R.anim.smallprogram_other_out_activity)//页面切换动画
                                    .navigation(context);
                        }
                    }
                    //专题页-教案
                    if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/personSpecial") || dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/teacherSpecial")) {
                        // These three special routes form an else-if chain, unlike the routes
                        // above, so a link matches at most one of them. The query after "Special?"
                        // gives webSpId, sent as "personSpecialId".
                        String[] tempArray = dataBean.getWebSrcLink().split("Special\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/personSpecial?"]之后的参数
                        ARouter.getInstance().build("/module_service/DissertationActivity")
                                .withString("personSpecialId", hashMap.get("webSpId"))
                                .navigation();
                    } else if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/newsSpecial") || dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/lessonSpecial")) {
                        //专题页-新闻专题&课程
                        String[] tempArray = dataBean.getWebSrcLink().split("Special\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/newsSpecial?"]之后的参数
                        ARouter.getInstance().build("/module_service/NewsFeatureDetailActivity")
                                .withString("personSpecialId", hashMap.get("webSpId"))
                                .navigation();
                    } else if (dataBean.getWebSrcLink().contains(AppConstant.RouterBaseUrl + "/videoSpecial")) {
                        //精品视频
                        String[] tempArray = dataBean.getWebSrcLink().split("Special\\?");
                        Map<String, String> hashMap = getLinkParams(tempArray[tempArray.length - 1]);//([AppConstant.RouterBaseUrl+"/videoSpecial?"]之后的参数
                        ARouter.getInstance().build("/module_service/BoutiqueVideoActivity")
                                .withString("personSpecialId", hashMap.get("webSpId"))
                                .navigation();
                    }
                    //以上为 自定义路由链接  -- 自定义路由链接 还包括：视频&音频等，根据实际，考虑其他路由路径再加
                } else {//其他协议的链接尝试交给系统应用打开 //wx   mqq  fad   weixin
                    // Links with other schemes are handed to the system. resolveActivity checks
                    // that some installed app handles the URI before startActivity, so a missing
                    // handler leads to the toast instead of ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataBean.getWebSrcLink()));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show("未安装该应用");
                    }
                }
            }
        } else {
            Log.d("PageUtils", "跳转网页 地址为空");
        }
    }


    /**
     * 栏目跳转
     *
     * @param dataBean 栏目子元素的数据
     */
    public void toColumnActivity(ColumnChildConfigBean dataBean, boolean isGroup, String... columnMsg) {
        // Explicit values win over the bean: [0] is the column id and [1], when present, the
        // column number, which otherwise is "". The page size is always sent as the string "10".
        if (columnMsg.length > 0) {
            String tempColNum = "";
            if (columnMsg.length >= 2) {
                tempColNum = columnMsg[1];
            }
            ARouter.getInstance().build("/module_base/MoreDataListActivity")
                    .withString("columnId", columnMsg[0])
                    .withString("columnNum", tempColNum)
                    .withString("pageSize", "" + 10)
                    .withBoolean("isGroup", isGroup)
                    .navigation();
        } else {
            // With no explicit values and a null bean nothing opens.
            if (dataBean != null) {
                ARouter.getInstance().build("/module_base/MoreDataListActivity")
                        .withString("columnId", dataBean.getWebColId())
                        .withString("columnNum", dataBean.getWebColNum())
                        .withString("pageSize", "" + 10)
                        .withBoolean("isGroup", isGroup)
                        .navigation();
            }
        }
    }

    /**
     * 热点精选页面(做模板 的 新闻 热点精选 ==>UI)
     *
     * @param dataBean 栏目子元素的数据
     */
    public void toNewsHotActivity(ColumnChildConfigBean dataBean) {
        // The bean is passed as a Serializable extra, so the receiving page reads the column data
        // from it.
        ARouter.getInstance().build("/module_base/OnlyNewsHotMoreActivity")
                .withSerializable("dataBean", dataBean)
                .navigation();
    }


    /**
     * 申请入驻
     */
    public void toApplyForEntryActivity(Context context) {
        // Logged-in users go straight to the entry form; others go to login, which needs context
        // to be an AppCompatActivity.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            ARouter.getInstance().build("/module_pae_number/ApplyForEntryActivity")
                    .navigation();
        } else {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }
    }

    /**
     * 打开模块页面
     *
     * @param path 路由地址
     */
    public void openARouterPath(String path, Map<String, String> map) {
        // Each map entry becomes a string extra with the same key; a null map opens the route with
        // no extras, and an empty map behaves the same way.
        if (map != null) {
            Postcard postcard = ARouter.getInstance().build(path);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
            postcard.navigation();
        } else {
            ARouter.getInstance().build(path)
                    .navigation();
        }
    }

    /**
     * Fragment分发
     *
     * @param context
     * @param manager
     * @param fragmentId
     * @param map
     */
    public void selectFragment(Context context, FragmentManager manager, int fragmentId, Map<String, String> map) {
        // The map must not be null and must contain "pageType", or this line throws
        // NullPointerException. "CommentFragment" is the only page type that adds anything.
        if (map.get("pageType").equals("CommentFragment")) {
            addCommentFragment(context, manager, fragmentId, map);
        }
    }

    /**
     * 显示Fragment
     *
     * @param manager
     * @param fragmentId
     * @param columnId
     * @param isHideListTitle
     */
    public void addComponentViewFragment(FragmentManager manager, int fragmentId, String columnId, boolean isHideListTitle) {
        // The route resolves to a Fragment instance that is added to the container fragmentId;
        // commit schedules the transaction rather than running it at once. Any exception while
        // building or adding is logged, and nothing is added.
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment");
            Fragment fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                    .withString("columnId", columnId)
                    .withInt("pageSize", 10)
                    .withBoolean("isHideListTitle", isHideListTitle)
                    .navigation();
            //添加
            manager.beginTransaction()
                    .add(fragmentId, fragment)
                    .commit();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
    }

    /**
     * 获取 Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getComponentViewFragment(String columnId, int isHaveFill, String... url) {
        // When a url is given it is sent and isHaveFill is left out; otherwise isHaveFill is sent
        // with no url. Only url[0] is read, and the method returns null if building the route
        // throws.
        try {
            Log.d("PageUtils", " 即将添加类型 --> " + "组件拼接Fragment   参数 columnId --> " + columnId);
            Fragment fragment = null;
            if (url != null && url.length > 0) {
                fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                        .withString("columnId", columnId)
                        .withString("url", url[0])
                        .navigation();
            } else {
                fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                        .withString("columnId", columnId)
                        .withInt("isHaveFill", isHaveFill)
                        .navigation();
            }
            return fragment;
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getComponentViewFragment(String columnId, String columnNum, int isHaveFill, String... url) {
        try {
            Log.d("PageUtils", " 即将添加类型 --> " + "组件拼接Fragment   参数 columnId --> " + columnId);
            Fragment fragment = null;
            // Same choice as the shorter overload, with columnNum added to both routes.
            if (url != null && url.length > 0) {
                fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                        .withString("columnId", columnId)
                        .withString("columnNum", columnNum)
                        .withString("url", url[0])
                        .navigation();
            } else {
                fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                        .withString("columnId", columnId)
                        .withString("columnNum", columnNum)
                        .withInt("isHaveFill", isHaveFill)
                        .navigation();
            }
            return fragment;
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @param columnId  栏目ID
     * @param columnNum 栏目编号
     * @return Fragment
     */
    public Fragment getComponentViewFragment(String columnId, String columnNum, int isHaveFill, int index, String indexNum, String tabIndex, String... url) {
        try {
            Log.d("PageUtils", " 即将添加类型 --> " + "组件拼接Fragment   参数 columnId --> " + columnId);
            Fragment fragment = null;
            // index is sent as a string under "fragmentIndex"; the parameter indexNum is sent
            // under the key "tabIndex" and the parameter tabIndex under "homeIndex". As in the
            // other overloads, isHaveFill is only sent when no url is given.
            if (url != null && url.length > 0) {
                fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                        .withString("columnId", columnId)
                        .withString("columnNum", columnNum)
                        .withString("fragmentIndex", index + "")
                        .withString("tabIndex", indexNum)
                        .withString("homeIndex", tabIndex)
                        .withString("url", url[0])
                        .navigation();
            } else {
                fragment = (Fragment) ARouter.getInstance().build("/module_base/ComponentViewFragment")
                        .withString("columnId", columnId)
                        .withString("columnNum", columnNum)
                        .withInt("isHaveFill", isHaveFill)
                        .withString("fragmentIndex", index + "")
                        .withString("tabIndex", indexNum)
                        .withString("homeIndex", tabIndex)
                        .navigation();
            }
            return fragment;
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getComponentViewGroupFragment(String columnId, int isHaveFill) {
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment - 分组   参数 columnId --> " + columnId);
            // The group variant uses its own route and always sends isHaveFill; null is returned
            // if building fails.
            return (Fragment) ARouter.getInstance().build("/module_base/ComponentGroupViewFragment")
                    .withString("columnId", columnId)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getComponentViewGroupFragment(String columnId, String columnNum, int isHaveFill, String from) {
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment - 分组   参数 columnId --> " + columnId + ",columnNum," + columnNum + ",from," + from);
            // Adds columnNum to the group route; the log line records all three arguments for
            // tracing.
            return (Fragment) ARouter.getInstance().build("/module_base/ComponentGroupViewFragment")
                    .withString("columnId", columnId)
                    .withString("columnNum", columnNum)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取Fragment
     *
     * @param webUrl 网址
     * @return Fragment
     */
    public Fragment getWebViewFragment(String webUrl, int isHaveFill) {
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment - 分组   参数 url --> " + webUrl);
            // Loads webUrl in the embedded web Fragment, returning null if the route cannot be
            // built.
            return (Fragment) ARouter.getInstance().build("/module_base/WebViewFragment")
                    .withString("webUrl", webUrl)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取Fragment
     *
     * @param webUrl 网址
     * @return Fragment
     */
    public Fragment getWebViewFragment(String webUrl, int marginTop, int isHaveFill) {
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment - 分组   参数 url --> " + webUrl);
            // Same route with an extra top margin value passed as "marginTop".
            return (Fragment) ARouter.getInstance().build("/module_base/WebViewFragment")
                    .withString("webUrl", webUrl)
                    .withInt("isHaveFill", isHaveFill)
                    .withInt("marginTop", marginTop)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取电台列表Fragment
     *
     * @return Fragment
     */
    public Fragment getBroadcastListFragment(int isHaveFill) {
        try {
            // Takes no column id; only isHaveFill is sent.
            return (Fragment) ARouter.getInstance().build("/module_base/BroadcastListFragment")
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }


    /**
     * 获取Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getLBSFragment(String columnId, int isHaveFill) {
        try {
            // Sends the column id and isHaveFill to the location-based page.
            return (Fragment) ARouter.getInstance().build("/module_base/LBSFragment")
                    .withString("columnId", columnId)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getLBSFragment(String columnId, String columnNum, String tabIndex, int isHaveFill) {
        try {
            // The tabIndex parameter is sent under the key "homeIndex", matching the longest
            // getComponentViewFragment overload.
            return (Fragment) ARouter.getInstance().build("/module_base/LBSFragment")
                    .withString("columnId", columnId)
                    .withString("columnNum", columnNum)
                    .withString("homeIndex", tabIndex)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getVideoGridFragment(String columnId, int isHaveFill) {
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment - 视频网格   参数 columnId --> " + columnId);
            // Builds the video grid for a column; null is returned if the route cannot be built.
            return (Fragment) ARouter.getInstance().build("/module_base/VideoGridFragment")
                    .withString("columnId", columnId)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @param columnId 栏目ID
     * @return Fragment
     */
    public Fragment getVideoGridFragment(String columnId, String columnNum, int marginTop, int isHaveFill) {
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + "组件拼接Fragment - 视频网格   参数 columnId --> " + columnId);
            // Adds columnNum and marginTop to the video grid route.
            return (Fragment) ARouter.getInstance().build("/module_base/VideoGridFragment")
                    .withString("columnId", columnId)
                    .withString("columnNum", columnNum)
                    .withInt("marginTop", marginTop)
                    .withInt("isHaveFill", isHaveFill)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 添加 评论Fragment
     *
     * @param context
     * @param manager
     * @param fragmentId
     * @param map
     */
    private void addCommentFragment(Context context, FragmentManager manager, int fragmentId, Map<String, String> map) {
        // Map values are read without checks, so a missing key sends a null extra. Any failure
        // while building or adding the comment page is logged and nothing is added.
        try {
            Log.d("PageUtils", "添加Fragment 即将添加类型 --> " + map.get("pageType"));
            Fragment fragment = (Fragment) ARouter.getInstance().build("/module_comment/CommentFragment")
                    .withString("ownerId", map.get("ownerId"))
                    .withString("type", map.get("type"))//1:文稿评论，2：视频评论
                    .withString("pubId", map.get("pubId"))//文稿或视频id
                    .withString("detailType", map.get("detailType"))//文稿或视频类型
                    .navigation();
            //添加
            manager.beginTransaction()
                    .add(fragmentId, fragment)
                    .commit();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
    }


    /**
     * 获取路由页面请求参数
     *
     * @param params
     * @return
     */
    public Map<String, String> getLinkParams(String params) {
        // Splits on "&", then each pair on "=". "index=2&x" gives {index: "2", x: ""}; "a=" also
        // gives "" because split drops the trailing empty piece; "a=b=c" keeps only "b"; a
        // repeated key keeps the last value. Values are not URL-decoded here, and an empty input
        // yields one entry with key "".
        Map<String, String> maps = new HashMap<String, String>();
        String[] array = params.split("&");
        for (int i = 0; i < array.length; i++) {
            String[] arrayInfo = array[i].split("=");
            if (arrayInfo.length == 1) {//有参数无值
                maps.put(arrayInfo[0], "");
            } else {
                maps.put(arrayInfo[0], arrayInfo[1]);
            }
        }
        return maps;
    }


    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getSubscriptionFragment() {
        try {
            // Builds the high subscription page with no extras; this and the other overloads
            // return null if building fails.
            return (Fragment) ARouter.getInstance().build("/module_pae_number/SubscriptionNum_High_Fragment")
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getSubscriptionFragment(int marginTop) {
        try {
            // Same page with "marginTop" sent.
            return (Fragment) ARouter.getInstance().build("/module_pae_number/SubscriptionNum_High_Fragment")
                    .withInt("marginTop", marginTop)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getSubscriptionFragment(int marginTop, boolean hideStatusBar) {
        try {
            // Same page with "marginTop" and "hideStatusBar" sent.
            return (Fragment) ARouter.getInstance().build("/module_pae_number/SubscriptionNum_High_Fragment")
                    .withInt("marginTop", marginTop)
                    .withBoolean("hideStatusBar", hideStatusBar)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }


    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getNetPoliticsFragment() {
        try {
            // Builds the political inquiry page with no extras, returning null on failure.
            return (Fragment) ARouter.getInstance().build("/module_net_ask_politics/NetAskPolitics_High_Fragment")
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getNetPoliticsFragment(int marginTop) {
        try {
            // Same page with "marginTop" sent.
            return (Fragment) ARouter.getInstance().build("/module_net_ask_politics/NetAskPolitics_High_Fragment")
                    .withInt("marginTop", marginTop)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }


    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getPracticeCenterFragment(int marginTop) {
        try {
            // Sends only "marginTop" to the practice center page.
            return (Fragment) ARouter.getInstance().build("/module_practice_center/CivilizationPracticeCenterFragment")
                    .withInt("marginTop", marginTop)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    public Fragment getServiceFragment() {
        try {
            // Builds the default service page with no extras, returning null if building fails.
            return (Fragment) ARouter.getInstance().build("/module_service/ServiceFragmentDefault").navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取随手拍Fragment
     *
     * @param marginTop marginTop
     * @return Fragment
     */
    public Fragment getFactFragment(int marginTop) {
        try {
            // Sends only "marginTop" to this page.
            return (Fragment) ARouter.getInstance().build("/module_fact/CKFragment")
                    .withInt("marginTop", marginTop)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 获取随手拍列表Fragment
     *
     * @param marginTop marginTop
     * @return Fragment
     */
    public Fragment getFactListFragment(int marginTop, String from) {
        try {
            // "from" is passed through unchanged; the values the list page accepts are the ones
            // listed beside the extra.
            return (Fragment) ARouter.getInstance().build("/module_fact/FactListFragment")
                    .withInt("marginTop", marginTop)
                    .withString("from", from)//1:全部,2:我的,3:全部-随手拍号,4:我的-随手拍号
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }


    /**
     * 获取 Fragment
     *
     * @return Fragment
     */
    public Fragment getFactAttentionFragment(int marginTop) {
        try {
            // Sends only "marginTop" to the attention list page.
            return (Fragment) ARouter.getInstance().build("/module_fact/FactAttentionListFragment")
                    .withInt("marginTop", marginTop)
                    .navigation();
        } catch (Exception e) {
            Log.d("PageUtils", "添加Fragment 异常 --> " + e, e);
        }
        return null;
    }

    /**
     * 处理点击视频事件
     */
    public void setVideoCallBack(ClickVideoCallBack videoCallBack) {
        // Stored on the shared instance until replaced; passing null makes every later video click
        // open PlayVideoActivity again even if isVideoSpecial stays true.
        this.videoCallBack = videoCallBack;
    }

    public ClickVideoCallBack getVideoCallBack() {
        return videoCallBack;
    }

    /**
     * Implemented by a caller that wants to handle video clicks itself; videoClick receives the
     * same bean that selectActivity was given.
     */
    public interface ClickVideoCallBack {
        void videoClick(ScriptsBean dataBean);
    }
}

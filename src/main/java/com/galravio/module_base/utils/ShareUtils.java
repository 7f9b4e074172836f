/*
 * Builds share payloads for content items and hands them to the com.umeng.socialize share library
 * through ShareAction, then reports the outcome with toasts. Most methods first require the chosen
 * SHARE_MEDIA target to be WEIXIN, WEIXIN_CIRCLE, QQ or SINA with the matching BaseApp init flag
 * set; any other case only shows a toast. For a passing target they build a landing link from an
 * Api base URL plus query values read at call time from UrlConstant, HttpUtil.webTenId and the
 * BaseApp.userSP preferences, and attach a title, thumbnail and description before calling
 * share(). Some listeners look up the first IntegralTask row with module_id "3" in LitePal and
 * pass its task id to IntegralTaskUtils.add. shareAdd is a separate POST of a webSoleId whose
 * response is ignored.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * Keeps no per-call data in fields. Every method reads global state (init flags, user preferences,
 * tenant and project ids) at the moment it runs, so two calls with the same arguments can produce
 * different links if that state changed in between.
 */
public class ShareUtils {
    /**
     * Log tag for the parameter dumps in shareNews, shareWeb, sharePics and shareAudio. The
     * listener error paths log under the separate tag "throw" instead.
     */
    private static final String TAG = "PlayVideoActivity";

    /**
     * Set on the first getInstance call and then kept for the life of the process. The private
     * constructor below means this is the only place an instance comes from.
     */
    private static ShareUtils instance;

    private ShareUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * Produces a form-encoded query value from any object. String.valueOf turns null into the text
     * "null", so a null argument shows up as "null" in the link. Spaces become "+" and reserved
     * characters are percent-escaped; for example "a b&c" becomes "a+b%26c". It is
     * package-private, so other classes in this package can call it too.
     */
    static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support UTF-8, so this branch is not expected to
            // run. If it did run, the raw text would go into the link without escaping.
            return String.valueOf(value);
        }
    }

    /**
     * 新闻
     */
    public void shareNews(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                          String shareDesc, String shareTitle, String columnId, int origin,
                          ManuscriptDetailBean.DataBean newsDataBean) {
        // These logs run before the platform check, so the inputs are logged even when the share
        // is then refused.
        Log.d(TAG, "分享参数 newsUrl --> " + shareUrlId);
        Log.d(TAG, "分享参数 thumbUrl --> " + shareImageUrl);
        Log.d(TAG, "分享参数 detail --> " + shareDesc);
        Log.d(TAG, "分享参数 title --> " + shareTitle);

        // Only these four target/flag pairs go on to share. Any other SHARE_MEDIA value, or a
        // listed one whose init flag is false, drops to the else branch. For example, QQ while
        // isInit_UM_QQ is false only shows the "in development" toast.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {


            // With no bean these empty defaults are kept, so the link still carries the webSoleId
            // and createTime keys, just with empty values.
            String webSoleId = "";
            String createTime = "";
            // When a bean is passed, its getters supply both values. A null from either getter
            // becomes the text "null" once it goes through encodeParam.
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // Every value is URL-encoded before it is concatenated. With shareUrlId "123",
            // columnId "7", origin 2 and a null bean, the link ends in
            // "?id=123&webProId=…&webTenId=…&invCode=…&userName=…&columnId=7&origin=2&webSoleId=&createTime=".
            // invCode and userName come from userSP and are empty when those keys are missing.
            UMWeb web = new UMWeb(Api.shareNews + "?id=" + encodeParam(shareUrlId) + "&webProId=" + encodeParam(UrlConstant.getWebProId())
                    + "&webTenId=" + encodeParam(HttpUtil.webTenId) + "&invCode=" + encodeParam(BaseApp.userSP.getString("userInvitation", ""))
                    + "&userName=" + encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + encodeParam(columnId) + "&origin=" + origin
                    + "&webSoleId=" + encodeParam(webSoleId) + "&createTime=" + encodeParam(createTime));
            web.setTitle(shareTitle);//标题
            // TextUtils.isEmpty treats null and "" alike. Both fall back to the bundled app logo
            // resource, so the card never lacks a thumbnail.
            if (TextUtils.isEmpty(shareImageUrl)) {
                web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                web.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A null or empty description is replaced by a run of spaces, so the web card is never
            // given an empty description.
            if (shareDesc != null && shareDesc.length() > 0) {
                web.setDescription(shareDesc);//描述
            } else {
                web.setDescription("      ");//描述
            }
            // The context is cast to AppCompatActivity, so callers must pass an activity. Any
            // other Context throws ClassCastException before anything is shared. The listener
            // below captures context, shareUrlId and shareTitle from this call.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // Queries the local LitePal IntegralTask table for module "3" each
                            // time a share starts. Nothing is cached between calls.
                            List<IntegralTask> mNewsIntegralList = LitePal.where("module_id = ?", "3").find(IntegralTask.class);
                            // With no matching row nothing is recorded. With several matching
                            // rows, only the first row's task id is used.
                            if (mNewsIntegralList != null && mNewsIntegralList.size() > 0) {
                                // Sends the task id with the shared id, the title, module "3" and
                                // flag true. Because this runs in onStart, the call is made
                                // without waiting for the share outcome.
                                IntegralTask mNewsIntegralTask = mNewsIntegralList.get(0);
                                //增加积分任务
                                IntegralTaskUtils.add(
                                        context,
                                        mNewsIntegralTask.getTask_id(),
                                        shareUrlId,
                                        shareTitle,
                                        "3",
                                        true,
                                        "",
                                        "");
                            }
                        }

                        // Success only shows a toast here, because the points call already ran in
                        // onStart.
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Shows the failure toast first. The cause is logged only when the library
                        // supplies a non-null throwable.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // Reached for every unsupported target or uninitialised platform. The method then
            // returns without touching the share library, and no listener callback fires.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 视频
     */
    public void shareVideo(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                           String shareDesc, String shareTitle, String columnId, int origin,
                           ManuscriptDetailBean.DataBean newsDataBean) {
        // Same four-way gate as shareNews. The difference is that a passing target gets a UMVideo
        // rather than a UMWeb.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {
            // Empty defaults are used when no bean is given. With a bean, its webSoleId and
            // createTime are placed into the link below.
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // Values are joined as they are, without encodeParam. With shareUrlId "8", columnId
            // "4" and origin 0 the link reads Api.shareVideo +
            // "?id=8&webProId=…&webTenId=…&invCode=…&userName=…&columnId=4&origin=0&webSoleId=…&createTime=…".
            // A null String argument appears as the text "null".
            UMVideo video = new UMVideo(Api.shareVideo + "?id=" + shareUrlId + "&webProId=" + UrlConstant.getWebProId()
                    + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + BaseApp.userSP.getString("userInvitation", "")
                    + "&userName=" + BaseApp.userSP.getString("userNick", "") + "&columnId=" + columnId + "&origin=" + origin
                    + "&webSoleId=" + webSoleId + "&createTime=" + createTime);
            video.setTitle(shareTitle);//标题
            // A null or empty image URL falls back to the app logo. Otherwise the remote image URL
            // is handed to UMImage as the thumbnail.
            if (TextUtils.isEmpty(shareImageUrl)) {
                video.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                video.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // Empty descriptions become five spaces here, where the shareNews path uses six.
            if (shareDesc != null && shareDesc.length() > 0) {
                video.setDescription(shareDesc);//描述
            } else {
                video.setDescription("     ");//描述
            }

            // Requires an AppCompatActivity context, as in shareNews. No points task is recorded
            // anywhere in this listener.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(video)
                    .setCallback(new UMShareListener() {

                        // Left empty, so video shares from this method add nothing to the
                        // IntegralTask flow.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Failure shows a toast, and the message is logged only for a non-null
                        // throwable.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // Unsupported or uninitialised targets end here with only the toast.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 直播
     *
     * @param shareUrlId 完整链接（以 http 开头）或直播 id
     */
    public void shareLive(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                          String shareDesc, String shareTitle) {
        // Gate identical to the other content methods. A target that fails it never reaches the
        // startsWith check, so a null shareUrlId is not touched in that case.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {
            UMVideo video;
            // startsWith("http") also matches "https" links, and any such value is shared
            // unchanged as the video URL. A null shareUrlId that passed the gate throws
            // NullPointerException at this call.
            if (shareUrlId.startsWith("http")) {
                video = new UMVideo(shareUrlId);
            } else {
                // Otherwise the id goes into Api.shareLive with origin fixed at 1 and no columnId,
                // webSoleId or createTime. For example, "9" gives
                // "?id=9&webProId=…&webTenId=…&invCode=…&userName=…&origin=1", with values not
                // passed through encodeParam.
                video = new UMVideo(Api.shareLive + "?id=" + shareUrlId + "&webProId=" + UrlConstant.getWebProId()
                        + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + BaseApp.userSP.getString("userInvitation", "")
                        + "&userName=" + BaseApp.userSP.getString("userNick", "") + "&origin=" + 1);
            }

            video.setTitle(shareTitle);//标题
            // The same thumbnail fallback as the other methods: an empty URL means the app logo.
            if (TextUtils.isEmpty(shareImageUrl)) {
                video.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                video.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A missing description becomes five spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                video.setDescription(shareDesc);//描述
            } else {
                video.setDescription("     ");//描述
            }

            // The activity cast applies here too. The listener only reports the outcome.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(video)
                    .setCallback(new UMShareListener() {

                        // No points are recorded for live shares.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Toast on failure, and the throwable message is logged when one is
                        // present.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // A refused target only gets the toast.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 第三方网页
     */
    public void shareWeb(Context context, SHARE_MEDIA share_media, String shareUrl, String shareImageUrl, String shareDesc, String shareTitle) {
        // shareUrl is logged twice, under two different labels.
        Log.d(TAG, "分享参数 url --> " + shareUrl);
        Log.d(TAG, "分享参数 thumbUrl --> " + shareImageUrl);
        Log.d(TAG, "分享参数 detail --> " + shareDesc);
        Log.d(TAG, "分享参数 title --> " + shareTitle);
        Log.d(TAG, "分享参数 网页地址 --> " + shareUrl);


        // There is no platform gate in this method. shareUrl is used verbatim as the link for
        // whatever SHARE_MEDIA is passed, and the BaseApp init flags are not read.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        // The thumbnail falls back to the app logo when the image URL is null or empty.
        if (TextUtils.isEmpty(shareImageUrl)) {
            web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
        } else {
            web.setThumb(new UMImage(context, shareImageUrl));  //缩略图
        }
        // A null or empty description is replaced by five spaces.
        if (shareDesc != null && shareDesc.length() > 0) {
            web.setDescription(shareDesc);//描述
        } else {
            web.setDescription("     ");//描述
        }

        // Requires an AppCompatActivity context. This is the only method here whose ShareAction is
        // not inside a platform check.
        new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // 分享 成功
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    // Failure is reported with a toast, and the throwable message is logged if
                    // non-null.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // 分享 失败
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        if (throwable != null) {
                            Log.d("throw", "throw:" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // 分享 取消
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).share();// 执行分享

    }

    /**
     * 事实（fact），缩略图固定使用应用图标
     */
    public void shareFact(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl, String shareDesc, String shareTitle) {
        // The same gate as the other id-based methods. A refused target only reaches the toast at
        // the end.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {


            // Encoded like shareNews, but origin is fixed at 1 and there are no columnId,
            // webSoleId or createTime keys. For example, shareUrlId "42" gives
            // "?id=42&webProId=…&webTenId=…&invCode=…&userName=…&origin=1".
            UMWeb web = new UMWeb(Api.factShare + "?id=" + encodeParam(shareUrlId) + "&webProId=" + encodeParam(UrlConstant.getWebProId())
                    + "&webTenId=" + encodeParam(HttpUtil.webTenId) + "&invCode=" + encodeParam(BaseApp.userSP.getString("userInvitation", ""))
                    + "&userName=" + encodeParam(BaseApp.userSP.getString("userNick", "")) + "&origin=" + 1);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            // A missing description becomes five spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                web.setDescription(shareDesc);//描述
            } else {
                web.setDescription("     ");//描述
            }
            // An AppCompatActivity context is required. This listener records no points.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Toast on failure, and the message is logged when a throwable is
                        // supplied.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // Unsupported or uninitialised targets stop here.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 直播活动
     *
     * @param shareUrlId 完整链接（以 http 开头）或直播 id
     */
    public void shareLiveEventNew(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                                  String shareDesc, String shareTitle, String newsType, ManuscriptDetailBean.DataBean newsDataBean) {
        // The gate is the same as in shareLive. Passing targets go on to build a UMVideo.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {
            // Empty defaults are used without a bean. They only matter on the id branch below,
            // because a full http link ignores them.
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            UMVideo video;

            // A value starting with "http" is treated as a finished link. In that case newsType
            // and the bean values do not reach the shared URL.
            if (shareUrlId.startsWith("http")) {
                video = new UMVideo(shareUrlId);
            } else {
                // The id goes under the key tvid rather than id, and newsType is added as tvType;
                // values are not passed through encodeParam. For example, shareUrlId "12" and
                // newsType "2" give
                // "?tvid=12&webProId=…&tvType=2&webTenId=…&invCode=…&userName=…&origin=1&webSoleId=…&createTime=…".
                video = new UMVideo(Api.shareLiveEvent_New + "?tvid=" + shareUrlId + "&webProId=" + UrlConstant.getWebProId() + "&tvType=" + newsType
                        + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + BaseApp.userSP.getString("userInvitation", "")
                        + "&userName=" + BaseApp.userSP.getString("userNick", "") + "&origin=" + 1
                        + "&webSoleId=" + webSoleId + "&createTime=" + createTime);
            }
            video.setTitle(shareTitle);//标题
            // The thumbnail falls back to the app logo when no image URL is given.
            if (TextUtils.isEmpty(shareImageUrl)) {
                video.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                video.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // An empty description becomes five spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                video.setDescription(shareDesc);//描述
            } else {
                video.setDescription("     ");//描述
            }

            // Requires an activity context. The listener records no points.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(video)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Failure shows a toast, and the message is logged if a throwable is
                        // present.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // A refused target only gets the toast.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 图片
     */
    public void sharePics(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                          String shareDesc, String shareTitle, String columnId, int origin,
                          ManuscriptDetailBean.DataBean newsDataBean) {
        // Inputs are logged before the gate, as in shareNews.
        Log.d(TAG, "分享参数 newsUrl --> " + shareUrlId);
        Log.d(TAG, "分享参数 thumbUrl --> " + shareImageUrl);
        Log.d(TAG, "分享参数 detail --> " + shareDesc);
        Log.d(TAG, "分享参数 title --> " + shareTitle);


        // Only the four initialised target pairs continue. Everything else goes to the toast at
        // the end.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {

            // Empty defaults are used without a bean. A bean's getters fill both values, and a
            // null from a getter is encoded as "null".
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // With shareUrlId "55", columnId "2" and origin 1, the link ends in
            // "?id=55&…&columnId=2&origin=1&webSoleId=…&createTime=…". The values are URL-encoded.
            UMWeb web = new UMWeb(Api.sharePic + "?id=" + encodeParam(shareUrlId) + "&webProId=" + encodeParam(UrlConstant.getWebProId())
                    + "&webTenId=" + encodeParam(HttpUtil.webTenId) + "&invCode=" + encodeParam(BaseApp.userSP.getString("userInvitation", ""))
                    + "&userName=" + encodeParam(BaseApp.userSP.getString("userNick", "")) + "&columnId=" + encodeParam(columnId) + "&origin=" + origin
                    + "&webSoleId=" + encodeParam(webSoleId) + "&createTime=" + encodeParam(createTime));
            web.setTitle(shareTitle);//标题
            // The thumbnail falls back to the app logo for a null or empty image URL.
            if (TextUtils.isEmpty(shareImageUrl)) {
                web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                web.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A missing description becomes six spaces, matching shareNews.
            if (shareDesc != null && shareDesc.length() > 0) {
                web.setDescription(shareDesc);//描述
            } else {
                web.setDescription("      ");//描述
            }
            // Requires an AppCompatActivity context. The listener mirrors shareNews, including the
            // points call in onStart.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // Queries LitePal for module "3" tasks each time a picture share
                            // starts.
                            List<IntegralTask> mNewsIntegralList = LitePal.where("module_id = ?", "3").find(IntegralTask.class);
                            // No row means no points call. With several rows, the first one wins.
                            if (mNewsIntegralList != null && mNewsIntegralList.size() > 0) {
                                // Module "3" and flag true are used here too, and the call is made
                                // from onStart without waiting for success.
                                IntegralTask mNewsIntegralTask = mNewsIntegralList.get(0);
                                //增加积分任务
                                IntegralTaskUtils.add(
                                        context,
                                        mNewsIntegralTask.getTask_id(),
                                        shareUrlId,
                                        shareTitle,
                                        "3",
                                        true,
                                        "",
                                        "");
                            }
                        }

                        // Success only toasts here, because points were already requested at
                        // start.
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Failure shows a toast, and the message is logged when a throwable is
                        // present.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // Unsupported or uninitialised targets end here.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 电台
     */
    public void shareAudio(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                           String shareDesc, String shareTitle, String columnId, int origin,
                           ManuscriptDetailBean.DataBean newsDataBean) {
        // Inputs are logged before the gate, so refused shares are logged as well.
        Log.d(TAG, "分享参数 newsUrl --> " + shareUrlId);
        Log.d(TAG, "分享参数 thumbUrl --> " + shareImageUrl);
        Log.d(TAG, "分享参数 detail --> " + shareDesc);
        Log.d(TAG, "分享参数 title --> " + shareTitle);

        // The same four-pair gate. A passing target gets a UMusic payload.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {

            // Empty defaults are used when no bean is passed. Bean values replace them when one
            // is.
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // The UMusic link is joined without encodeParam. With shareUrlId "30", columnId "5"
            // and origin 3 it ends "?id=30&…&columnId=5&origin=3&webSoleId=…&createTime=…".
            UMusic music = new UMusic(Api.shareAudio + "?id=" + shareUrlId + "&webProId=" + UrlConstant.getWebProId()
                    + "&webTenId=" + HttpUtil.webTenId + "&invCode=" + BaseApp.userSP.getString("userInvitation", "")
                    + "&userName=" + BaseApp.userSP.getString("userNick", "") + "&columnId=" + columnId + "&origin=" + origin
                    + "&webSoleId=" + webSoleId + "&createTime=" + createTime);

            music.setTitle(shareTitle);//标题
            // The thumbnail falls back to the app logo when no image URL is given.
            if (TextUtils.isEmpty(shareImageUrl)) {
                music.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                music.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A missing description becomes six spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                music.setDescription(shareDesc);//描述
            } else {
                music.setDescription("      ");//描述
            }
            // Requires an activity context. Points are requested from onStart, as in shareNews.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(music)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            // Looks up module "3" tasks in LitePal when the audio share starts.
                            List<IntegralTask> mNewsIntegralList = LitePal.where("module_id = ?", "3").find(IntegralTask.class);
                            // Skipped when no row matches. Otherwise only the first row is used.
                            if (mNewsIntegralList != null && mNewsIntegralList.size() > 0) {
                                // Passes flag true with the shared id and title, before the share
                                // outcome is known.
                                IntegralTask mNewsIntegralTask = mNewsIntegralList.get(0);
                                //增加积分任务
                                IntegralTaskUtils.add(
                                        context,
                                        mNewsIntegralTask.getTask_id(),
                                        shareUrlId,
                                        shareTitle,
                                        "3",
                                        true,
                                        "",
                                        "");
                            }
                        }

                        // Success shows a toast only.
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Failure shows a toast, and the cause is logged when non-null.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // A refused target gets only the toast.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 分享图片
     */
    public void shareImage(Context context, SHARE_MEDIA share_media, Bitmap bitmap) {
        // Gated like the link-based methods, even though no link is built here.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {
            // The shared image is created from the bitmap whatever its value. The null check below
            // only chooses the thumbnail.
            UMImage image = new UMImage(context, bitmap);

            // A non-null bitmap is reused as its own thumbnail. Only a null bitmap gets the app
            // logo.
            if (bitmap != null) {
                image.setThumb(new UMImage(context, bitmap));
            } else {
                image.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            }

            // Requires an AppCompatActivity context. No points are recorded for image shares.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(image)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        // Failure shows a toast, and the message is logged when a throwable is
                        // present.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // Unsupported or uninitialised targets end here.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 专题信息流新闻
     */
    public void shareNewsFeature(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                                 String shareDesc, String shareTitle, ManuscriptDetailBean.DataBean newsDataBean) {
        // The same gate as the other content methods.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {


            // Empty defaults are used without a bean. A bean's getters fill both values, and
            // encodeParam turns a null from a getter into "null".
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // Encoded with origin fixed at 1 and no columnId. For example, id "77" with a null
            // bean ends "?id=77&…&origin=1&webSoleId=&createTime=".
            UMWeb web = new UMWeb(Api.shareSpecialNews + "?id=" + encodeParam(shareUrlId) + "&webProId=" + encodeParam(UrlConstant.getWebProId())
                    + "&webTenId=" + encodeParam(HttpUtil.webTenId) + "&invCode=" + encodeParam(BaseApp.userSP.getString("userInvitation", ""))
                    + "&userName=" + encodeParam(BaseApp.userSP.getString("userNick", "")) + "&origin=" + 1
                    + "&webSoleId=" + encodeParam(webSoleId) + "&createTime=" + encodeParam(createTime));
            web.setTitle(shareTitle);//标题
            // The thumbnail falls back to the app logo for a null or empty image URL.
            if (TextUtils.isEmpty(shareImageUrl)) {
                web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                web.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A missing description becomes six spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                web.setDescription(shareDesc);//描述
            } else {
                web.setDescription("      ");//描述
            }
            // Requires an activity context. Unlike shareNews, points are requested from onResult.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {

                        // Empty, so nothing is recorded when sharing merely starts.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                            // Runs only after the library reports success, right after the toast.
                            // It queries LitePal for module "3" tasks.
                            List<IntegralTask> mNewsIntegralList = LitePal.where("module_id = ?", "3").find(IntegralTask.class);
                            // No matching row means no points call. With several rows, only the
                            // first is used.
                            if (mNewsIntegralList != null && mNewsIntegralList.size() > 0) {
                                // Passes flag false, where the onStart handlers of shareNews,
                                // sharePics and shareAudio pass true.
                                IntegralTask mNewsIntegralTask = mNewsIntegralList.get(0);
                                //增加积分任务
                                IntegralTaskUtils.add(
                                        context,
                                        mNewsIntegralTask.getTask_id(),
                                        shareUrlId,
                                        shareTitle,
                                        "3",
                                        false,
                                        "",
                                        "");
                            }
                        }

                        // Failure shows a toast, and the message is logged if a throwable is
                        // present. No points are requested on this path.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // A refused target gets only the toast.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 专题信息流人物特写
     */
    public void sharePersonFeature(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                                   String shareDesc, String shareTitle, ManuscriptDetailBean.DataBean newsDataBean) {
        // The same gate as shareNewsFeature.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {


            // Empty defaults are used when no bean is passed.
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // Same key layout as shareNewsFeature but with the Api.sharePerson base. For example,
            // id "61" gives "?id=61&…&origin=1&webSoleId=…&createTime=…".
            UMWeb web = new UMWeb(Api.sharePerson + "?id=" + encodeParam(shareUrlId) + "&webProId=" + encodeParam(UrlConstant.getWebProId())
                    + "&webTenId=" + encodeParam(HttpUtil.webTenId) + "&invCode=" + encodeParam(BaseApp.userSP.getString("userInvitation", ""))
                    + "&userName=" + encodeParam(BaseApp.userSP.getString("userNick", "")) + "&origin=" + 1
                    + "&webSoleId=" + encodeParam(webSoleId) + "&createTime=" + encodeParam(createTime));
            web.setTitle(shareTitle);//标题
            // The thumbnail falls back to the app logo when the image URL is empty.
            if (TextUtils.isEmpty(shareImageUrl)) {
                web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                web.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A missing description becomes six spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                web.setDescription(shareDesc);//描述
            } else {
                web.setDescription("      ");//描述
            }
            // Requires an activity context. Points are requested only on success.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {

                        // Empty, so starting a share records nothing.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {


                        }

                        // The success toast comes first, followed by the points lookup.
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                            // Queries LitePal for module "3" tasks after a reported success.
                            List<IntegralTask> mNewsIntegralList = LitePal.where("module_id = ?", "3").find(IntegralTask.class);
                            if (mNewsIntegralList != null && mNewsIntegralList.size() > 0) {
                                // Uses the first matching task with flag false. Nothing is sent
                                // when the table has no module "3" row.
                                IntegralTask mNewsIntegralTask = mNewsIntegralList.get(0);
                                //增加积分任务
                                IntegralTaskUtils.add(
                                        context,
                                        mNewsIntegralTask.getTask_id(),
                                        shareUrlId,
                                        shareTitle,
                                        "3",
                                        false,
                                        "",
                                        "");
                            }
                        }

                        // Failure shows a toast, and the cause is logged if non-null. No points
                        // are requested.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // Unsupported or uninitialised targets end here.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 专题信息流视频
     */
    public void shareVideoFeature(Context context, SHARE_MEDIA share_media, String shareUrlId, String shareImageUrl,
                                  String shareDesc, String shareTitle, ManuscriptDetailBean.DataBean newsDataBean) {
        // The same gate as the other feature-share methods.
        if ((BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ||
                (BaseApp.isInit_UM_WX && share_media == SHARE_MEDIA.WEIXIN) ||
                (BaseApp.isInit_UM_QQ && share_media == SHARE_MEDIA.QQ) ||
                (BaseApp.isInit_UM_SINA && share_media == SHARE_MEDIA.SINA)) {


            // Empty defaults are used without a bean. The bean's getters fill both values when one
            // is present.
            String webSoleId = "";
            String createTime = "";
            if (newsDataBean != null) {
                webSoleId = newsDataBean.getWebSoleId();
                createTime = newsDataBean.getCreateTimeStr();
            }

            // Despite being a video share, this builds a UMWeb link on Api.shareVideoSpecial,
            // encoded with origin fixed at 1 and no columnId.
            UMWeb web = new UMWeb(Api.shareVideoSpecial + "?id=" + encodeParam(shareUrlId) + "&webProId=" + encodeParam(UrlConstant.getWebProId())
                    + "&webTenId=" + encodeParam(HttpUtil.webTenId) + "&invCode=" + encodeParam(BaseApp.userSP.getString("userInvitation", ""))
                    + "&userName=" + encodeParam(BaseApp.userSP.getString("userNick", "")) + "&origin=" + 1
                    + "&webSoleId=" + encodeParam(webSoleId) + "&createTime=" + encodeParam(createTime));
            web.setTitle(shareTitle);//标题
            // The thumbnail falls back to the app logo when no image URL is given.
            if (TextUtils.isEmpty(shareImageUrl)) {
                web.setThumb(new UMImage(context, AppResource.AppMipmap.app_logo));
            } else {
                web.setThumb(new UMImage(context, shareImageUrl));  //缩略图
            }
            // A missing description becomes six spaces.
            if (shareDesc != null && shareDesc.length() > 0) {
                web.setDescription(shareDesc);//描述
            } else {
                web.setDescription("      ");//描述
            }
            // Requires an activity context. Points are handled in onResult, as in the other
            // feature methods.
            new ShareAction((AppCompatActivity) context).setPlatform(share_media).withMedia(web)
                    .setCallback(new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        // Success shows a toast and then requests points.
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // 分享 成功
                            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                            // The module "3" lookup runs only after a reported success.
                            List<IntegralTask> mNewsIntegralList = LitePal.where("module_id = ?", "3").find(IntegralTask.class);
                            if (mNewsIntegralList != null && mNewsIntegralList.size() > 0) {
                                // Sends the first task's id with flag false. An empty result skips
                                // the call.
                                IntegralTask mNewsIntegralTask = mNewsIntegralList.get(0);
                                //增加积分任务
                                IntegralTaskUtils.add(
                                        context,
                                        mNewsIntegralTask.getTask_id(),
                                        shareUrlId,
                                        shareTitle,
                                        "3",
                                        false,
                                        "",
                                        "");
                            }
                        }

                        // Failure shows a toast, and the message is logged when present. No points
                        // are requested.
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // 分享 失败
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            // 分享 取消
                            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        }
                    }).share();// 执行分享
        } else {
            // A refused target gets only the toast.
            Toast.makeText(context, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 新闻分享计数
     */
    public void shareAdd(String webSoleId) {
        // Builds a one-entry form body. A null webSoleId is stored in the map as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("webSoleId", webSoleId);
        // Posts to UrlConstant.SHARE_ADD and expects a CommonBean back. Both callbacks are empty,
        // so the caller gets no result and no failure signal. The share methods above do not call
        // this, so the count is only sent when a caller invokes it separately.
        BaseServiceImp.getInstance().doPost(UrlConstant.SHARE_ADD, map, new OnLoadListener<CommonBean>() {

            @Override
            public void success(CommonBean bean) {

            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, CommonBean.class);
    }
}

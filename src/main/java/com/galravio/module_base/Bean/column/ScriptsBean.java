/*
 * Represents one published item in a column: ids, title, counts, media paths, live start and end
 * times, detail flags and UI selection flags. Most members are plain accessors, but a few derive
 * values. getPageViews and getActiveMap look up this item's webSoleId in viewsMap and activeMap,
 * and the time getters parse stored text in the form yyyy-MM-dd HH:mm:ss. Set webSoleId and the
 * maps before calling those getters, otherwise they fall back to stored fields or 0. getPageViews
 * and getActiveMap also write back into pageViews and liveState, so calling them changes this
 * object's state.
 */
package com.galravio.module_base.Bean.column;

import android.text.TextUtils;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.ManuscriptDetailBean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ScriptsBean implements Serializable {
    /**
     * 存放页面浏览量 活跃量字段
     */
    private Map<String, String> viewsMap;
    /**
     * Values are parsed as a whole int by getActiveMap and are keyed by webSoleId, like viewsMap.
     */
    private Map<String, String> activeMap;
    /**
     * Publication id, separate from webSrcId and webSoleId; each has its own accessor pair.
     */
    private String webPubId;
    /**
     * 栏目id
     */
    private String colId;
    /**
     * 点赞总数
     */
    private int likeCount;
    /**
     * 收藏总数
     */
    private int collectionCount;
    /**
     * 评论总数
     */
    private int commentCount;
    /**
     * 样式
     */
    private String webPubStyle;
    /**
     * 稿件顺序
     */
    private int webPubOrder;
    /**
     * 是否置顶  0 不置顶  1置顶
     */
    private String webPubTop;
    /**
     * 发布的稿件ID
     */
    private String webSrcId;
    /**
     * 发布稿件Title
     */
    private String webSrcTitle;
    /**
     * 分享路径
     */
    private String sharePath;
    /**
     * 发布稿件来源
     */
    private String webSrcSource;
    /**
     * 文章的浏览量
     */
    private int webSrcBviews;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 摘要
     */
    private String webSrcSummary;
    /**
     * 稿件唯一id
     */
    private String webSoleId;

    /**
     * 主图
     */
    private String webConePath;
    /**
     * 模板类型 三分屏用
     */
    private int webCthrId;
    /**
     * 视频稿件的地址
     */
    private String webSrcFilePath;
    /*
     * 稿件基本信息
     */
    private ManuscriptDetailBean.DataBean newsDataBean;

    /**
     * 详情点赞id  用于判断取消点赞
     */
    private String likeId;
    /**
     * 详情请求是否点过赞
     */
    private int loveFlag;
    /**
     * 详情请求是否收藏过
     */
    private int collectFlag;
    /**
     * 详情类型
     */
    private String detailType;

    /**
     * 外链稿件地址
     */
    private String webSrcLink;
    /**
     * 视频稿件文件时长
     */
    private String fileDuration;
    /**
     * 稿件作者
     */
    private String webSrcAuthor;
    /**
     * 当前栏目对应信息源ID
     */
    private String webSubsId;
    /**
     * 直播稿件开始时间
     */
    private String liveBeginTime;
    /**
     * 直播稿件结束时间
     */
    private String liveEndTime;
    /**
     * 直播状态下对应直播流（1:单流 2:多流）
     */
    private int liveMultiCamera = 1;
    /**
     * 直播状态
     */
    private int liveState;
    /**
     * 标题颜色
     */
    private String webPubColor;

    /**
     * 图片数量
     */
    private int filesCount;
    /**
     * Created empty by the constructor, so it is non-null unless setCustomMap replaces it with
     * null.
     */
    private Map<String, String> customMap;

    private long webConeId;

    private String webCthrPath;

    /**
     * Plain long held as given; nothing in this class fills or reads it besides its accessors.
     */
    private long timestamp;

    private int webCtwoId;

    /**
     * Two independent selection flags; setting one never changes the other, and both start false.
     */
    private boolean isSelect;

    private boolean isSelectState;

    public boolean isSelectState() {
        return isSelectState;
    }

    public void setSelectState(boolean selectState) {
        isSelectState = selectState;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Map<String, String> getViewsMap() {
        return viewsMap;
    }

    public void setViewsMap(Map<String, String> viewsMap) {
        this.viewsMap = viewsMap;
    }

    public void setActiveMap(Map<String, String> activeMap) {
        this.activeMap = activeMap;
    }

    /**
     * Adds the view count found for this item in viewsMap to webSrcBviews. The value is split on
     * commas and only the first part is used: with an entry "120,5" and webSrcBviews 30, pageViews
     * becomes 120 and the result is 150. Without an entry, the last stored pageViews is reused, 0
     * by default. A value made only of commas splits to an empty array and is skipped; a
     * non-numeric first part throws NumberFormatException.
     */
    public int getPageViews() {
        if (viewsMap != null && viewsMap.containsKey(webSoleId)) {
            String[] split = viewsMap.get(webSoleId).split(",");
            if (split.length > 0) {
                pageViews = Integer.parseInt(split[0]);
            }
        }
        return pageViews + webSrcBviews;
    }

    /**
     * Despite the name, returns an int rather than the map: the activity value stored for
     * webSoleId, parsed as an int. As a side effect it copies that value into liveState, so an
     * entry "2" returns 2 and sets liveState to 2. Without a map or entry it returns 0 and leaves
     * liveState unchanged; non-numeric text throws NumberFormatException.
     */
    public int getActiveMap() {
        if (activeMap != null && activeMap.containsKey(webSoleId)) {
            String s = activeMap.get(webSoleId);
            liveState = Integer.parseInt(s);
            return Integer.parseInt(s);
        }
        return 0;
    }

    /**
     * Sets the fallback count; getPageViews overwrites it whenever viewsMap has an entry for this
     * item.
     */
    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    /**
     * Declared after its accessors; it holds the last count set or parsed from viewsMap, not
     * including webSrcBviews.
     */
    private int pageViews;

    public String getWebSrcId() {
        return webSrcId;
    }

    public void setWebSrcId(String webSrcId) {
        this.webSrcId = webSrcId;
    }

    public int getWebSrcType() {
        return webSrcType;
    }

    public void setWebSrcType(int webSrcType) {
        this.webSrcType = webSrcType;
    }

    /**
     * 稿件类型
     */
    private int webSrcType;

    public String getWebSrcTitle() {
        return webSrcTitle;
    }

    public void setWebSrcTitle(String webSrcTitle) {
        this.webSrcTitle = webSrcTitle;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getWebSrcSource() {
        return webSrcSource;
    }

    public void setWebSrcSource(String webSrcSource) {
        this.webSrcSource = webSrcSource;
    }

    public int getWebSrcBviews() {
        return webSrcBviews;
    }

    public void setWebSrcBviews(int webSrcBviews) {
        this.webSrcBviews = webSrcBviews;
    }

    public String getWebSoleId() {
        return webSoleId;
    }

    public void setWebSoleId(String webSoleId) {
        this.webSoleId = webSoleId;
    }

    public long getWebConeId() {
        return webConeId;
    }

    public void setWebConeId(long webConeId) {
        this.webConeId = webConeId;
    }

    public int getWebCtwoId() {
        return webCtwoId;
    }

    public void setWebCtwoId(int webCtwoId) {
        this.webCtwoId = webCtwoId;
    }

    public int getWebCthrId() {
        return webCthrId;
    }

    public void setWebCthrId(int webCthrId) {
        this.webCthrId = webCthrId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getWebConePath() {
        return webConePath;
    }

    public void setWebConePath(String webConePath) {
        this.webConePath = webConePath;
    }

    public String getWebCtwoPath() {
        return webCtwoPath;
    }

    public void setWebCtwoPath(String webCtwoPath) {
        this.webCtwoPath = webCtwoPath;
    }

    /**
     * Declared among the methods but behaves like the other path fields: stored and returned
     * unchanged.
     */
    private String webCtwoPath;

    public String getWebPubStyle() {
        return webPubStyle;
    }

    public void setWebPubStyle(String webPubStyle) {
        this.webPubStyle = webPubStyle;
    }

    public int getWebPubOrder() {
        return webPubOrder;
    }

    public void setWebPubOrder(int webPubOrder) {
        this.webPubOrder = webPubOrder;
    }

    public String getWebPubTop() {
        return webPubTop;
    }

    public void setWebPubTop(String webPubTop) {
        this.webPubTop = webPubTop;
    }

    /**
     * Returns the raw createTime text, unaffected by AppConstant.publishTimeSwitch.
     */
    public String getCreateTimeStr() {
        return createTime;
    }

    /**
     * Parses createTime as yyyy-MM-dd HH:mm:ss in the device's default time zone and returns whole
     * seconds since the epoch, dividing the milliseconds by 1000, so 1500 ms yields 1. It returns
     * 0 whenever AppConstant.publishTimeSwitch is not 1, when createTime is null or empty, and
     * when parsing fails, in which case the stack trace is printed.
     */
    public long getCreateTime() {
        try {
            if (AppConstant.publishTimeSwitch != 1) {
                return 0;
            }
            // A formatter is built on each call; SimpleDateFormat keeps mutable state, so a fresh
            // one is never shared between calls.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = 0;
            if (!TextUtils.isEmpty(createTime)) {
                time = format.parse(createTime).getTime() / 1000;
            }
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Parses liveBeginTime like getCreateTime but returns milliseconds, not seconds, and ignores
     * publishTimeSwitch; null or empty text and unparseable text both give 0.
     */
    public long getLiveActivityBeginTime() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = 0;
            if (!TextUtils.isEmpty(liveBeginTime)) {
                time = format.parse(liveBeginTime).getTime();
            }
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores the raw text read back by getLiveActivityBeginTime; text the formatter cannot parse
     * makes that getter return 0.
     */
    public void setLiveActivityBeginTime(String liveActivityBeginTime) {
        this.liveBeginTime = liveActivityBeginTime;
    }

    /**
     * Same parsing as getLiveActivityBeginTime, applied to liveEndTime; milliseconds, or 0 when
     * empty or unparseable.
     */
    public long getLiveActivityEndTime() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = 0;
            if (!TextUtils.isEmpty(liveEndTime)) {
                time = format.parse(liveEndTime).getTime();
            }
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores raw text for getLiveActivityEndTime to parse on each call.
     */
    public void setLiveActivityEndTime(String liveActivityEndTime) {
        this.liveEndTime = liveActivityEndTime;
    }

    /**
     * Starts at 1 from the field initializer, so an item never given a value reads as 1, not 0.
     */
    public int getLiveMultiCamera() {
        return liveMultiCamera;
    }

    public void setLiveMultiCamera(int liveMultiCamera) {
        this.liveMultiCamera = liveMultiCamera;
    }

    /**
     * Stores the raw string; getCreateTime parses it again on every call.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWebCthrPath() {
        return webCthrPath;
    }

    public void setWebCthrPath(String webCthrPath) {
        this.webCthrPath = webCthrPath;
    }

    public String getWebSrcAuthor() {
        return webSrcAuthor;
    }

    public void setWebSrcAuthor(String webSrcAuthor) {
        this.webSrcAuthor = webSrcAuthor;
    }

    public String getWebSubsId() {
        return webSubsId;
    }

    public void setWebSubsId(String webSubsId) {
        this.webSubsId = webSubsId;
    }

    public String getWebPubColor() {
        return webPubColor;
    }

    public void setWebPubColor(String webPubColor) {
        this.webPubColor = webPubColor;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getWebSrcFilePath() {
        return webSrcFilePath;
    }

    public void setWebSrcFilePath(String webSrcFilePath) {
        this.webSrcFilePath = webSrcFilePath;
    }

    public String getWebSrcLink() {
        return webSrcLink;
    }

    public void setWebSrcLink(String webSrcLink) {
        this.webSrcLink = webSrcLink;
    }

    public String getWebPubId() {
        return webPubId;
    }

    public void setWebPubId(String webPubId) {
        this.webPubId = webPubId;
    }

    public int getLoveFlag() {
        return loveFlag;
    }

    public void setLoveFlag(int loveFlag) {
        this.loveFlag = loveFlag;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public Map<String, String> getCustomMap() {
        return customMap;
    }

    public void setCustomMap(Map<String, String> customMap) {
        this.customMap = customMap;
    }

    /**
     * Only customMap is created; viewsMap, activeMap and the other references stay null until set.
     */
    public ScriptsBean() {
        customMap = new HashMap<>();
    }

    public String getWebSrcSummary() {
        return webSrcSummary;
    }

    public void setWebSrcSummary(String webSrcSummary) {
        this.webSrcSummary = webSrcSummary;
    }

    /**
     * Detail data held alongside the list fields; null until setNewsDataBean is called.
     */
    public ManuscriptDetailBean.DataBean getNewsDataBean() {
        return newsDataBean;
    }

    public void setNewsDataBean(ManuscriptDetailBean.DataBean newsDataBean) {
        this.newsDataBean = newsDataBean;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

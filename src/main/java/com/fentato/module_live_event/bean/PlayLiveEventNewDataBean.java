/*
 * Holds the activity live detail response: a status and a description wrapping a nested DataBean.
 * DataBean carries the title, author, introduction, live type, two play paths, a list of frames,
 * cover lists, the collection flag and the comment switch. Only DataBean and the frame class
 * implement Serializable, so only the data part can be put into a Bundle or Intent, not the whole
 * response.
 */
package com.fentato.module_live_event.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播活动详情（Api.GetDetails，type 5）响应 {status, desc, data}；data 作为 Serializable 参数交给播放页面。
 */
public class PlayLiveEventNewDataBean {
    /**
     * An unset int also reads as 0, the same as the success value.
     */
    private int status;//0 成功
    private String desc;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer instance. Serializing it also serializes its
     * lists, so each list object stored here must itself be serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable {
        private String releaseSourceId;
        private String title;
        private String author;//播放器上显示的名称
        private String news;
        private String activityLiveIntroduce;//简介页内容
        /**
         * An unset value reads as 0, so a response without this field selects the first branch.
         */
        private int activityLiveType;//0 拉流（多路取各路 framePullPath），其他取 rtmpPlayPath
        /**
         * activityPullPath and rtmpPlayPath below are both kept, and which one is used depends on
         * the type above.
         */
        private String activityPullPath;
        private String rtmpPlayPath;
        /**
         * May be null or empty when the response leaves it out, so check it before counting or
         * indexing.
         */
        private List<ActivityFrameListBean> activityFrameList;//多于一路时用多路页面
        /**
         * Either cover list may be null or empty, so check it before reading an element.
         */
        private List<String> coverimgPathList;
        private List<String> coverimgLowPathList;
        /**
         * A String flag, so a check must compare text; null or any other text counts as not
         * collected.
         */
        private String collectionFlag;//"1" 已收藏
        /**
         * Unset reads as 0, which is different from 1, so comments are off when the field is
         * missing.
         */
        private int comment;//1 可评论

        public String getReleaseSourceId() {
            return releaseSourceId;
        }

        public void setReleaseSourceId(String releaseSourceId) {
            this.releaseSourceId = releaseSourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getNews() {
            return news;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public String getActivityLiveIntroduce() {
            return activityLiveIntroduce;
        }

        public void setActivityLiveIntroduce(String activityLiveIntroduce) {
            this.activityLiveIntroduce = activityLiveIntroduce;
        }

        public int getActivityLiveType() {
            return activityLiveType;
        }

        public void setActivityLiveType(int activityLiveType) {
            this.activityLiveType = activityLiveType;
        }

        public String getActivityPullPath() {
            return activityPullPath;
        }

        public void setActivityPullPath(String activityPullPath) {
            this.activityPullPath = activityPullPath;
        }

        public String getRtmpPlayPath() {
            return rtmpPlayPath;
        }

        public void setRtmpPlayPath(String rtmpPlayPath) {
            this.rtmpPlayPath = rtmpPlayPath;
        }

        public List<ActivityFrameListBean> getActivityFrameList() {
            return activityFrameList;
        }

        public void setActivityFrameList(List<ActivityFrameListBean> activityFrameList) {
            this.activityFrameList = activityFrameList;
        }

        public List<String> getCoverimgPathList() {
            return coverimgPathList;
        }

        public void setCoverimgPathList(List<String> coverimgPathList) {
            this.coverimgPathList = coverimgPathList;
        }

        public List<String> getCoverimgLowPathList() {
            return coverimgLowPathList;
        }

        public void setCoverimgLowPathList(List<String> coverimgLowPathList) {
            this.coverimgLowPathList = coverimgLowPathList;
        }

        public String getCollectionFlag() {
            return collectionFlag;
        }

        public void setCollectionFlag(String collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        /**
         * One frame of the activity. It holds its own title, two images and two play paths, and
         * which path is used depends on the parent's activityLiveType. Every field is a String, so
         * the frame serializes with its parent without further work.
         */
        public static class ActivityFrameListBean implements Serializable {
            private String frameTitle;
            private String frameImage;
            private String frameImageLow;
            private String framePullPath;
            private String rtmpPlayPath;

            public String getFrameTitle() {
                return frameTitle;
            }

            public void setFrameTitle(String frameTitle) {
                this.frameTitle = frameTitle;
            }

            public String getFrameImage() {
                return frameImage;
            }

            public void setFrameImage(String frameImage) {
                this.frameImage = frameImage;
            }

            public String getFrameImageLow() {
                return frameImageLow;
            }

            public void setFrameImageLow(String frameImageLow) {
                this.frameImageLow = frameImageLow;
            }

            public String getFramePullPath() {
                return framePullPath;
            }

            public void setFramePullPath(String framePullPath) {
                this.framePullPath = framePullPath;
            }

            public String getRtmpPlayPath() {
                return rtmpPlayPath;
            }

            public void setRtmpPlayPath(String rtmpPlayPath) {
                this.rtmpPlayPath = rtmpPlayPath;
            }
        }
    }
}

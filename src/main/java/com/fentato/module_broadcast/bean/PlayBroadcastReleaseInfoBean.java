/*
 * Holds the broadcast detail response as plain fields. The top level has a status and a
 * description wrapping a nested DataBean. DataBean carries the resource id, title, stream address,
 * two cover image lists, the collection and like flags, the comment switch and the live type.
 * There are only getters and setters, so every check of a flag or type against the values noted on
 * its field is done by the code that reads this object.
 */
package com.fentato.module_broadcast.bean;

import java.util.List;

/**
 * 广播详情（Api.GetDetails）响应 {status, desc, data}，status 0 为成功，fastjson 解析。
 */
public class PlayBroadcastReleaseInfoBean {
    /**
     * An int left unset reads as 0, which is the same value the class comment gives for success.
     */
    private int status;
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
     * Declared static, so it can be created without an instance of the outer class.
     */
    public static class DataBean {
        private String releaseSourceId;//资源ID，点赞、收藏、评论都用它
        private String title;
        private String liveUrl;//直播流地址
        /**
         * Either cover list may be null or empty when the response leaves it out, so read the
         * first element only after checking.
         */
        private List<String> coverimgPathList;
        private List<String> coverimgLowPathList;//低清封面，没有时用 coverimgPathList
        /**
         * This flag and the like flag below are Strings, so a check must compare text; null or any
         * text other than the noted value counts as not set.
         */
        private String collectionFlag;//"1" 已收藏
        private String loveFlag;//"1" 已点赞
        /**
         * An unset int reads as 0, which is different from 1, so comments are off when the field
         * is missing.
         */
        private int comment;//1 可评论
        /**
         * An unset value reads as 0, which is different from 2.
         */
        private int tvLiveType;//2 为音频广播，封面转动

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

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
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

        public String getLoveFlag() {
            return loveFlag;
        }

        public void setLoveFlag(String loveFlag) {
            this.loveFlag = loveFlag;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getTvLiveType() {
            return tvLiveType;
        }

        public void setTvLiveType(int tvLiveType) {
            this.tvLiveType = tvLiveType;
        }
    }
}

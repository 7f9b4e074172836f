/*
 * Plain data holder for the fact list response: code, message and data holding a list of entries.
 * Each entry carries text, counters, file ids, author details and a nested FileInfoBean, whose
 * v_json holds width and height. Every class is Serializable. All members are getters and setters
 * with no logic.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 有料（爆料）列表响应 {code, msg, data:{list:[...]}}。
 */
public class FactListBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the list key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条有料。webPersonalnewsType："1" 图片，"2" 视频，"3" 音频；webPictureId 为逗号分隔的文件 id；
         * createTimeStamp 为秒；isLike / isRelation 为 "0"/"1"。
         */
        public static class ListBean implements Serializable {
            /**
             * The entry id, kept as a string.
             */
            private String webPersonalnewsId;
            /**
             * A string, so compare it with equals, for example "2".equals(type), not with ==.
             */
            private String webPersonalnewsType;
            /**
             * Stored as an int, unlike the type field above, which is a string.
             */
            private int webPersonalnewsStatus;
            /**
             * The text body of the entry.
             */
            private String webPersonalnewsInfo;
            private String webPersonalnewsLocation;
            /**
             * Kept as the raw string from the response.
             */
            private String webPersonalnewsKind;
            /**
             * Kept as a string; parse it before doing any numeric sort.
             */
            private String webPersonalnewsOrder;
            /**
             * Stored as text; parse it before doing arithmetic on it.
             */
            private String webPersonalnewsDuration;
            /**
             * This counter and the ones below are strings, so each must be parsed before
             * arithmetic; non-numeric text will throw NumberFormatException from Integer.parseInt.
             */
            private String webPersonalnewsCollectnum;
            private String webPersonalnewsCommentnum;
            private String webPersonalnewsTranspondnum;
            private String webPersonalnewsAgreenum;
            private String webPersonalnewsReadnum;
            /**
             * Split on commas to get the ids; "a,b" gives two ids, and an empty or null value
             * gives none.
             */
            private String webPictureId;
            /**
             * A single id field, not split like the picture ids.
             */
            private String webVideoId;
            private String webAudioId;
            /**
             * The topic id and name below come as a pair.
             */
            private String webTopicId;
            private String webTopicName;
            /**
             * The creating user's id, next to the display name and avatar that follow.
             */
            private String createUser;
            private String webUserName;
            private String webUserAvatar;
            /**
             * "0" or "1" as a string; compare it with equals.
             */
            private String isRelation;
            /**
             * Holds the same "0" or "1" form; its count is kept separately in likeCount.
             */
            private String isLike;
            /**
             * An int, while commentCount and personalnewsCount below are strings.
             */
            private int likeCount;
            private String commentCount;
            private String personalnewsCount;
            private String remark;
            /**
             * Raw time text, kept next to the numeric createTimeStamp.
             */
            private String createTime;
            /**
             * Seconds; multiply by 1000 to get milliseconds.
             */
            private long createTimeStamp;
            /**
             * Null when the entry has no file info.
             */
            private FileInfoBean fileInfo;

            public String getWebPersonalnewsId() {
                return webPersonalnewsId;
            }

            public void setWebPersonalnewsId(String webPersonalnewsId) {
                this.webPersonalnewsId = webPersonalnewsId;
            }

            public String getWebPersonalnewsType() {
                return webPersonalnewsType;
            }

            public void setWebPersonalnewsType(String webPersonalnewsType) {
                this.webPersonalnewsType = webPersonalnewsType;
            }

            public int getWebPersonalnewsStatus() {
                return webPersonalnewsStatus;
            }

            public void setWebPersonalnewsStatus(int webPersonalnewsStatus) {
                this.webPersonalnewsStatus = webPersonalnewsStatus;
            }

            public String getWebPersonalnewsInfo() {
                return webPersonalnewsInfo;
            }

            public void setWebPersonalnewsInfo(String webPersonalnewsInfo) {
                this.webPersonalnewsInfo = webPersonalnewsInfo;
            }

            public String getWebPersonalnewsLocation() {
                return webPersonalnewsLocation;
            }

            public void setWebPersonalnewsLocation(String webPersonalnewsLocation) {
                this.webPersonalnewsLocation = webPersonalnewsLocation;
            }

            public String getWebPersonalnewsKind() {
                return webPersonalnewsKind;
            }

            public void setWebPersonalnewsKind(String webPersonalnewsKind) {
                this.webPersonalnewsKind = webPersonalnewsKind;
            }

            public String getWebPersonalnewsOrder() {
                return webPersonalnewsOrder;
            }

            public void setWebPersonalnewsOrder(String webPersonalnewsOrder) {
                this.webPersonalnewsOrder = webPersonalnewsOrder;
            }

            public String getWebPersonalnewsDuration() {
                return webPersonalnewsDuration;
            }

            public void setWebPersonalnewsDuration(String webPersonalnewsDuration) {
                this.webPersonalnewsDuration = webPersonalnewsDuration;
            }

            public String getWebPersonalnewsCollectnum() {
                return webPersonalnewsCollectnum;
            }

            public void setWebPersonalnewsCollectnum(String webPersonalnewsCollectnum) {
                this.webPersonalnewsCollectnum = webPersonalnewsCollectnum;
            }

            public String getWebPersonalnewsCommentnum() {
                return webPersonalnewsCommentnum;
            }

            public void setWebPersonalnewsCommentnum(String webPersonalnewsCommentnum) {
                this.webPersonalnewsCommentnum = webPersonalnewsCommentnum;
            }

            public String getWebPersonalnewsTranspondnum() {
                return webPersonalnewsTranspondnum;
            }

            public void setWebPersonalnewsTranspondnum(String webPersonalnewsTranspondnum) {
                this.webPersonalnewsTranspondnum = webPersonalnewsTranspondnum;
            }

            public String getWebPersonalnewsAgreenum() {
                return webPersonalnewsAgreenum;
            }

            public void setWebPersonalnewsAgreenum(String webPersonalnewsAgreenum) {
                this.webPersonalnewsAgreenum = webPersonalnewsAgreenum;
            }

            public String getWebPersonalnewsReadnum() {
                return webPersonalnewsReadnum;
            }

            public void setWebPersonalnewsReadnum(String webPersonalnewsReadnum) {
                this.webPersonalnewsReadnum = webPersonalnewsReadnum;
            }

            public String getWebPictureId() {
                return webPictureId;
            }

            public void setWebPictureId(String webPictureId) {
                this.webPictureId = webPictureId;
            }

            public String getWebVideoId() {
                return webVideoId;
            }

            public void setWebVideoId(String webVideoId) {
                this.webVideoId = webVideoId;
            }

            public String getWebAudioId() {
                return webAudioId;
            }

            public void setWebAudioId(String webAudioId) {
                this.webAudioId = webAudioId;
            }

            public String getWebTopicId() {
                return webTopicId;
            }

            public void setWebTopicId(String webTopicId) {
                this.webTopicId = webTopicId;
            }

            public String getWebTopicName() {
                return webTopicName;
            }

            public void setWebTopicName(String webTopicName) {
                this.webTopicName = webTopicName;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getWebUserName() {
                return webUserName;
            }

            public void setWebUserName(String webUserName) {
                this.webUserName = webUserName;
            }

            public String getWebUserAvatar() {
                return webUserAvatar;
            }

            public void setWebUserAvatar(String webUserAvatar) {
                this.webUserAvatar = webUserAvatar;
            }

            public String getIsRelation() {
                return isRelation;
            }

            public void setIsRelation(String isRelation) {
                this.isRelation = isRelation;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getPersonalnewsCount() {
                return personalnewsCount;
            }

            public void setPersonalnewsCount(String personalnewsCount) {
                this.personalnewsCount = personalnewsCount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public long getCreateTimeStamp() {
                return createTimeStamp;
            }

            public void setCreateTimeStamp(long createTimeStamp) {
                this.createTimeStamp = createTimeStamp;
            }

            public FileInfoBean getFileInfo() {
                return fileInfo;
            }

            public void setFileInfo(FileInfoBean fileInfo) {
                this.fileInfo = fileInfo;
            }
        }

        /**
         * 附件信息，v_json 为视频/图片宽高。
         */
        public static class FileInfoBean implements Serializable {
            /**
             * Null when the key is missing, so check it before reading width or height.
             */
            private VJsonBean v_json;

            public VJsonBean getV_json() {
                return v_json;
            }

            public void setV_json(VJsonBean v_json) {
                this.v_json = v_json;
            }
        }

        /**
         * Width and height floats; both are 0 when the fields are missing.
         */
        public static class VJsonBean implements Serializable {
            /**
             * Dividing by a zero width gives Infinity or NaN in float math, so check for zero
             * before computing a ratio.
             */
            private float width;
            private float height;

            public float getWidth() {
                return width;
            }

            public void setWidth(float width) {
                this.width = width;
            }

            public float getHeight() {
                return height;
            }

            public void setHeight(float height) {
                this.height = height;
            }
        }
    }
}

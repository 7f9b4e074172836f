/*
 * Holds one decoded detail response as plain mutable state: a status code, a message and a nested
 * DataBean with the post's fields. No method computes or checks anything, and every getter returns
 * what the matching setter or a deserializer last stored. Both classes implement Serializable, so
 * Java serialization writes the whole object graph. That graph includes the FileInfoBean reused
 * from FactListBean, which is not a type of this module.
 */
package com.galravio.module_fact.bean;

import com.galravio.module_base.Bean.FactListBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and bytes written by the older shape then fail to
 * deserialize with InvalidClassException.
 */
public class FactDetailBean implements Serializable {

    /**
     * Stays 0 until set. The class gives no meaning to any code value, so the caller decides what
     * counts as success.
     */
    private int code;
    private String msg;
    /**
     * Null until set or decoded, so callers must check getData() before reaching any nested field.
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

    /**
     * Replaces the reference outright; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer FactDetailBean instance.
     * Fields are declared next to their accessors rather than grouped at the top.
     */
    public static class DataBean implements Serializable {

        /**
         * Shares the nested type from FactListBean, so a change there changes this bean's shape
         * too. If that type is not Serializable, writing a DataBean with a non-null fileInfo
         * throws NotSerializableException.
         */
        private FactListBean.DataBean.FileInfoBean fileInfo;

        public FactListBean.DataBean.FileInfoBean getFileInfo() {
            return fileInfo;
        }

        public void setFileInfo(FactListBean.DataBean.FileInfoBean fileInfo) {
            this.fileInfo = fileInfo;
        }

        /**
         * info and webPersonalnewsInfo are two distinct fields; setting one does not affect the
         * other.
         */
        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * webUserName, webUserAvatar and createUser are stored separately, and nothing ties them
         * together.
         */
        private String webUserName;

        public String getWebUserName() {
            return webUserName;
        }

        public void setWebUserName(String webUserName) {
            this.webUserName = webUserName;
        }

        private int likeCount;// 点赞数
        /**
         * Kept as a String, unlike likeCount, so callers compare text rather than test a boolean.
         * It is null when never set.
         */
        private String isLike;

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        /**
         * Type is text while status is an int that defaults to 0, so an absent status cannot be
         * told apart from a real 0.
         */
        private String webPersonalnewsType;
        private int webPersonalnewsStatus;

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

        /**
         * Audio, picture and video ids are separate nullable fields; nothing here ensures that
         * only one of them is set.
         */
        private String webAudioId;

        public String getWebAudioId() {
            return webAudioId;
        }

        public void setWebAudioId(String webAudioId) {
            this.webAudioId = webAudioId;
        }

        private String webPersonalnewsInfo;

        public String getWebPersonalnewsInfo() {
            return webPersonalnewsInfo;
        }

        public void setWebPersonalnewsInfo(String webPersonalnewsInfo) {
            this.webPersonalnewsInfo = webPersonalnewsInfo;
        }

        private String webAudioName;

        public String getWebAudioName() {
            return webAudioName;
        }

        public void setWebAudioName(String webAudioName) {
            this.webAudioName = webAudioName;
        }

        /**
         * createTime and createTimeStamp are independent fields. Nothing here derives one from the
         * other, so a setter on one leaves the other unchanged.
         */
        private String createTime;
        private long createTimeStamp;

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

        private String createUser;

        public String getCreateUser() {
            return createUser;
        }

        private String webUserAvatar;

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getWebUserAvatar() {
            return webUserAvatar;
        }

        public void setWebUserAvatar(String webUserAvatar) {
            this.webUserAvatar = webUserAvatar;
        }

        /**
         * The only field with an initializer, so it reads "0" until overwritten. A decoder that
         * builds the object without running field initializers leaves it null instead.
         */
        private String isRelation = "0";

        public String getIsRelation() {
            return isRelation;
        }

        public void setIsRelation(String isRelation) {
            this.isRelation = isRelation;
        }

        /**
         * Held as a String, like the webPersonalnews counters below, so it must be parsed before
         * any arithmetic. Parsing null or non-numeric text throws NumberFormatException.
         */
        private String commentCount;

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Topic name, tag and the webTopicId declared further down are stored separately, with no
         * consistency check.
         */
        private String webTopicName;
        private String webTopicTag;

        public String getWebTopicName() {
            return webTopicName;
        }

        public void setWebTopicName(String webTopicName) {
            this.webTopicName = webTopicName;
        }

        public String getWebTopicTag() {
            return webTopicTag;
        }

        public void setWebTopicTag(String webTopicTag) {
            this.webTopicTag = webTopicTag;
        }

        private String webPersonalnewsId;

        public String getWebPersonalnewsId() {
            return webPersonalnewsId;
        }

        public void setWebPersonalnewsId(String webPersonalnewsId) {
            this.webPersonalnewsId = webPersonalnewsId;
        }

        private String webTenId;

        public String getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(String webTenId) {
            this.webTenId = webTenId;
        }

        /**
         * Five counters stored as Strings, with no link to likeCount or commentCount; updating one
         * leaves the others untouched.
         */
        private String webPersonalnewsCollectnum;
        private String webPersonalnewsCommentnum;
        private String webPersonalnewsTranspondnum;
        private String webPersonalnewsAgreenum;
        private String webPersonalnewsReadnum;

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

        private String webTopicId;

        public String getWebTopicId() {
            return webTopicId;
        }

        public void setWebTopicId(String webTopicId) {
            this.webTopicId = webTopicId;
        }

        private String webPictureId;
        private String webPictureName;

        public String getWebPictureId() {
            return webPictureId;
        }

        public void setWebPictureId(String webPictureId) {
            this.webPictureId = webPictureId;
        }

        public String getWebPictureName() {
            return webPictureName;
        }

        public void setWebPictureName(String webPictureName) {
            this.webPictureName = webPictureName;
        }


        /**
         * Stored as text, so if sorted as text "10" comes before "9"; parse it first for numeric
         * order.
         */
        private String webPersonalnewsOrder;

        public String getWebPersonalnewsOrder() {
            return webPersonalnewsOrder;
        }

        public void setWebPersonalnewsOrder(String webPersonalnewsOrder) {
            this.webPersonalnewsOrder = webPersonalnewsOrder;
        }


        private String webVideoId;

        public String getWebVideoId() {
            return webVideoId;
        }

        public void setWebVideoId(String webVideoId) {
            this.webVideoId = webVideoId;
        }

        /**
         * Duration, location and contact are free text; no unit or format is enforced here.
         */
        private String webPersonalnewsDuration;
        private String webPersonalnewsLocation;
        private String webPersonalnewsContact;

        public String getWebPersonalnewsDuration() {
            return webPersonalnewsDuration;
        }

        public void setWebPersonalnewsDuration(String webPersonalnewsDuration) {
            this.webPersonalnewsDuration = webPersonalnewsDuration;
        }

        public String getWebPersonalnewsLocation() {
            return webPersonalnewsLocation;
        }

        public void setWebPersonalnewsLocation(String webPersonalnewsLocation) {
            this.webPersonalnewsLocation = webPersonalnewsLocation;
        }

        public String getWebPersonalnewsContact() {
            return webPersonalnewsContact;
        }

        public void setWebPersonalnewsContact(String webPersonalnewsContact) {
            this.webPersonalnewsContact = webPersonalnewsContact;
        }

        private String webVideoName;

        public String getWebVideoName() {
            return webVideoName;
        }

        public void setWebVideoName(String webVideoName) {
            this.webVideoName = webVideoName;
        }

        private String webPersonalnewsResponse;

        public String getWebPersonalnewsResponse() {
            return webPersonalnewsResponse;
        }

        public void setWebPersonalnewsResponse(String webPersonalnewsResponse) {
            this.webPersonalnewsResponse = webPersonalnewsResponse;
        }

        private String webPersonalnewsKind;

        public String getWebPersonalnewsKind() {
            return webPersonalnewsKind;
        }

        public void setWebPersonalnewsKind(String webPersonalnewsKind) {
            this.webPersonalnewsKind = webPersonalnewsKind;
        }

        private String webPersonalnewsAddress;

        public String getWebPersonalnewsAddress() {
            return webPersonalnewsAddress;
        }

        public void setWebPersonalnewsAddress(String webPersonalnewsAddress) {
            this.webPersonalnewsAddress = webPersonalnewsAddress;
        }


        /**
         * Like every other field, it accepts null and any content without validation.
         */
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

    }
}

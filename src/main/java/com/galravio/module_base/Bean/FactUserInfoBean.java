/*
 * Holds one parsed user-info response, where the outer code and msg wrap a single DataBean with
 * the profile fields and counters. Nothing is computed, and each getter returns its field as set.
 * Int fields left unset read as 0, while String and DataBean fields read as null, so check data
 * for null before reading the nested profile.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 有料用户信息（UrlConstant.Fact_GetFactInfo）响应 {code, msg, data}。
 */
public class FactUserInfoBean implements Serializable {
    /**
     * Status code of the response. It stays 0 if never set, so a 0 cannot tell a missing field
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set. The whole profile lives here, so every nested read goes through getData().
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

    /**
     * isRelation：0 未关注；webUserGender：1 男。
     */
    public static class DataBean implements Serializable {
        private String webUserName;
        private String webUserAvatar;
        private String webUserSign;
        /**
         * Numeric gender code. webUserGenderName holds the display text separately, so the two can
         * disagree if only one of them is set.
         */
        private int webUserGender;
        private String webUserGenderName;
        /**
         * Defaults to 0 when the field is absent, which by the class comment reads as not
         * followed.
         */
        private int isRelation;
        private int followCount;
        private int fansCount;
        private int likesCount;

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

        public String getWebUserSign() {
            return webUserSign;
        }

        public void setWebUserSign(String webUserSign) {
            this.webUserSign = webUserSign;
        }

        public int getWebUserGender() {
            return webUserGender;
        }

        public void setWebUserGender(int webUserGender) {
            this.webUserGender = webUserGender;
        }

        public String getWebUserGenderName() {
            return webUserGenderName;
        }

        public void setWebUserGenderName(String webUserGenderName) {
            this.webUserGenderName = webUserGenderName;
        }

        public int getIsRelation() {
            return isRelation;
        }

        public void setIsRelation(int isRelation) {
            this.isRelation = isRelation;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }
    }
}

/*
 * Holds one response envelope made of a status code, a message and a single volunteer profile
 * record, with only getters and setters and no checks. Both the envelope and the nested record are
 * Serializable, so a parsed response can go into an Intent or Bundle as one object. Any int field
 * left unset reads 0 and any String field left unset reads null.
 */
package com.galravio.module_mine.bean;

import java.io.Serializable;

public class IdentityDataBean implements Serializable {

    /**
     * Nothing in this class interprets the status code, so callers decide which values mean
     * success.
     */
    private int code;
    private String msg;
    /**
     * This stays null until setData is called, and the whole profile is carried in this one
     * object.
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
     * The record must stay Serializable, because serializing the outer bean also writes this
     * field, and a non-serializable record would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * This is a plain int with no named constants here, so its meaning is left to callers.
         */
        private int webVolStatus;
        private int webLimit;
        /**
         * Timestamps are kept as raw strings and are never parsed in this class.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        /**
         * The bookkeeping ints createUser, editUser and rowStatus are copied through unchanged.
         */
        private int rowStatus;
        /**
         * The identifier fields from here to webRegId are ints, so a missing value cannot be told
         * apart from 0.
         */
        private int webVolId;
        private int webTenId;
        private int webUserId;
        private String webVolName;
        private int webVolType;
        private String webVolCode;
        /**
         * This field is kept apart from webUserMobile below, and the two phone fields are stored
         * and returned independently.
         */
        private String webVolPhone;
        /**
         * webVolPolitics and webVolDiploma hold numeric codes, while webVolPoliticsName and
         * webVolDiplomaName hold display text in separate fields that this class never keeps in
         * step.
         */
        private int webVolPolitics;
        private int webVolDiploma;
        private int webRegId;
        private String webVolAddr;
        /**
         * Avatar and photo values are strings as received, and no URL is built from them here.
         */
        private String webUserAvatar;
        private String webVolBrief;
        private int webVolGender;
        private String webUserName;
        private String webUserMobile;
        private String webVolPoliticsName;
        private String webVolDiplomaName;
        private String webBtnName;
        /**
         * These counts arrive and stay as strings, so callers must parse them before doing any
         * arithmetic.
         */
        private String actCount;
        private String durCount;
        private String comRegFullName;
        private String webVolIdPhoto;

        /**
         * Getters return the stored field directly and setters assign without validation, so null
         * or empty input is kept exactly as given.
         */
        public String getComRegFullName() {
            return comRegFullName;
        }

        public void setComRegFullName(String comRegFullName) {
            this.comRegFullName = comRegFullName;
        }

        public String getWebUserAvatar() {
            return webUserAvatar;
        }

        public void setWebUserAvatar(String webUserAvatar) {
            this.webUserAvatar = webUserAvatar;
        }

        public String getWebUserName() {
            return webUserName;
        }

        public void setWebUserName(String webUserName) {
            this.webUserName = webUserName;
        }

        public String getWebUserMobile() {
            return webUserMobile;
        }

        public void setWebUserMobile(String webUserMobile) {
            this.webUserMobile = webUserMobile;
        }

        /**
         * This display text pairs with webVolPolitics, but setting one does not update the other.
         */
        public String getWebVolPoliticsName() {
            return webVolPoliticsName;
        }

        public void setWebVolPoliticsName(String webVolPoliticsName) {
            this.webVolPoliticsName = webVolPoliticsName;
        }

        public String getWebVolDiplomaName() {
            return webVolDiplomaName;
        }

        public void setWebVolDiplomaName(String webVolDiplomaName) {
            this.webVolDiplomaName = webVolDiplomaName;
        }

        /**
         * This returns 0 when the record carried no id.
         */
        public int getWebVolId() {
            return webVolId;
        }

        public void setWebVolId(int webVolId) {
            this.webVolId = webVolId;
        }

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public int getWebUserId() {
            return webUserId;
        }

        public void setWebUserId(int webUserId) {
            this.webUserId = webUserId;
        }

        public String getWebVolName() {
            return webVolName;
        }

        public void setWebVolName(String webVolName) {
            this.webVolName = webVolName;
        }

        public int getWebVolType() {
            return webVolType;
        }

        public void setWebVolType(int webVolType) {
            this.webVolType = webVolType;
        }

        public String getWebVolCode() {
            return webVolCode;
        }

        public void setWebVolCode(String webVolCode) {
            this.webVolCode = webVolCode;
        }

        public String getWebVolPhone() {
            return webVolPhone;
        }

        public void setWebVolPhone(String webVolPhone) {
            this.webVolPhone = webVolPhone;
        }

        public int getWebVolPolitics() {
            return webVolPolitics;
        }

        public void setWebVolPolitics(int webVolPolitics) {
            this.webVolPolitics = webVolPolitics;
        }

        public int getWebVolDiploma() {
            return webVolDiploma;
        }

        public void setWebVolDiploma(int webVolDiploma) {
            this.webVolDiploma = webVolDiploma;
        }

        public int getWebRegId() {
            return webRegId;
        }

        public void setWebRegId(int webRegId) {
            this.webRegId = webRegId;
        }

        public String getWebVolAddr() {
            return webVolAddr;
        }

        public void setWebVolAddr(String webVolAddr) {
            this.webVolAddr = webVolAddr;
        }

        public String getWebVolBrief() {
            return webVolBrief;
        }

        public void setWebVolBrief(String webVolBrief) {
            this.webVolBrief = webVolBrief;
        }

        /**
         * The gender value is a bare int code, and no mapping to text exists in this class.
         */
        public int getWebVolGender() {
            return webVolGender;
        }

        public void setWebVolGender(int webVolGender) {
            this.webVolGender = webVolGender;
        }

        public int getWebVolStatus() {
            return webVolStatus;
        }

        public void setWebVolStatus(int webVolStatus) {
            this.webVolStatus = webVolStatus;
        }

        public int getWebLimit() {
            return webLimit;
        }

        public void setWebLimit(int webLimit) {
            this.webLimit = webLimit;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public int getEditUser() {
            return editUser;
        }

        public void setEditUser(int editUser) {
            this.editUser = editUser;
        }

        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        public String getWebBtnName() {
            return webBtnName;
        }

        public void setWebBtnName(String webBtnName) {
            this.webBtnName = webBtnName;
        }

        /**
         * This returns the raw string, which is null if the field was never set.
         */
        public String getActCount() {
            return actCount;
        }

        public void setActCount(String actCount) {
            this.actCount = actCount;
        }

        public String getDurCount() {
            return durCount;
        }

        public void setDurCount(String durCount) {
            this.durCount = durCount;
        }

        public String getWebVolIdPhoto() {
            return webVolIdPhoto;
        }

        public void setWebVolIdPhoto(String webVolIdPhoto) {
            this.webVolIdPhoto = webVolIdPhoto;
        }
    }
}

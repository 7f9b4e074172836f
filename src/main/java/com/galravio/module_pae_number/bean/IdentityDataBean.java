/*
 * Holds one result object: an integer code, a message string and a single nested DataBean record
 * with thirty private fields, each with a plain getter and setter. No method validates, converts
 * or derives anything. Each setter stores its argument, and the matching getter returns it
 * unchanged. Both the outer class and DataBean implement Serializable, so an instance and its
 * nested record can pass through Java object serialization as one object graph.
 */
package com.galravio.module_pae_number.bean;

import java.io.Serializable;

/**
 * Neither class declares a serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and previously serialized instances then fail
 * to deserialize with InvalidClassException.
 */
public class IdentityDataBean implements Serializable {

    /**
     * Reads 0 when never set, because int fields take the Java default. An unset code cannot be
     * told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called. getData then returns that same DataBean instance, not a copy,
     * so changes made through it show up in this object.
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
     * Must stay Serializable: otherwise serializing an outer IdentityDataBean whose data is
     * non-null throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * These numeric ids and the other int fields below default to 0 when never set, so code
         * that reads them cannot tell 0 from a missing value.
         */
        private int webVolId;
        private int webTenId;
        private int webUserId;
        private String webVolName;
        private int webVolType;
        private String webVolCode;
        private String webVolPhone;
        /**
         * webVolPolitics and webVolPoliticsName are separate fields, and so are webVolDiploma and
         * webVolDiplomaName. Setting one never updates its partner, so any caller that changes one
         * must keep the other consistent.
         */
        private int webVolPolitics;
        private int webVolDiploma;
        private int webRegId;
        private String webVolAddr;
        private String webVolBrief;
        private int webVolGender;
        private int webVolStatus;
        private int webLimit;
        /**
         * createTime and editTime are kept as raw strings with no parsing or format check here.
         * Comparing or sorting them needs a parse by the caller.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        private int rowStatus;
        private String webUserMobile;
        private String webUserName;
        private String webVolPoliticsName;
        private String webVolDiplomaName;
        private String webBtnName;
        /**
         * actCount and durCount are Strings rather than numbers. Adding or comparing them needs a
         * parse such as Integer.parseInt, which throws NumberFormatException for null or
         * non-numeric text.
         */
        private String actCount;
        private String durCount;
        private String webVolIdPhoto;
        private String webUserAvatar;
        private String comRegFullName;

        /**
         * Accessors are listed in a different order than the fields. Getters and setters pair with
         * fields only by name, so a new field needs both methods written by hand under the same
         * name.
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

        /**
         * webVolIdPhoto is a String, while webUserAvatar and comRegFullName above are also plain
         * Strings. No check here confirms that any of them hold a usable value.
         */
        public String getWebVolIdPhoto() {
            return webVolIdPhoto;
        }

        public void setWebVolIdPhoto(String webVolIdPhoto) {
            this.webVolIdPhoto = webVolIdPhoto;
        }
    }
}

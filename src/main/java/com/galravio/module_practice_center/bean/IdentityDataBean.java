/*
 * Wraps one volunteer's identity record in a reply envelope: an int code and msg text sit beside a
 * DataBean with personal, account and organisation fields, audit values and two counts. The outer
 * and nested classes are both Serializable, and every method returns or stores its field
 * unchanged. Several values appear twice, once as an int and once as a display String. Nothing
 * here ties each pair together, so code that changes one must set the other itself.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

/**
 * description：志愿者身份认证/修改 数据实体类
 */

public class IdentityDataBean implements Serializable {

    /**
     * Reads 0 until set, so a reply whose code is missing looks the same as one carrying 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; read its fields only after checking it.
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
     * Kept static and Serializable because the outer class serializes it as its data field.
     * Without Serializable, writing a non-null data would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * createUser and editUser default to 0, and the two time values default to null, when
         * never set. The time Strings are stored without any format check.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        private int rowStatus;
        /**
         * webLimit and the status and type ints have no range checks; any int, negative values
         * included, is stored as given.
         */
        private int webLimit;
        private int webTenId;
        private int webRegId;
        private int webUserId;
        private String webUserAvatar;
        /**
         * webUserMobile and webVolPhone are separate fields, and setting one leaves the other
         * unchanged.
         */
        private String webUserMobile;
        private String webVolAddr;
        private String webVolBrief;
        private String webVolCode;
        /**
         * webVolDiploma holds an int next to webVolDiplomaName. Setting the int does not update
         * the name, so after setting 3 the name still shows whatever text was stored before.
         */
        private int webVolDiploma;
        private String webVolDiplomaName;
        /**
         * Gender is an int here but a String in ApplyVolunteerRequestBean, so a gender of 2 must
         * be sent there as "2".
         */
        private int webVolGender;
        /**
         * webVolId is an int here but a String in EditEnrollRequestBean and
         * EnrollApproveRequestBean, so an id of 5 is passed on there as "5".
         */
        private int webVolId;
        private String webVolIdPhoto;
        private String webVolName;
        private String webVolPhone;
        /**
         * webVolPolitics pairs with webVolPoliticsName the same way as the diploma pair: two
         * independent fields kept in step only by the caller.
         */
        private int webVolPolitics;
        private String webVolPoliticsName;
        private int webVolStatus;
        private int webVolType;
        private String comRegFullName;
        private String webUserName;
        private String webBtnName;
        /**
         * actCount and durCount are Strings, so totals must be parsed before any arithmetic.
         * Integer.parseInt("12") gives 12, while null or a decimal like "1.5" throws
         * NumberFormatException.
         */
        private String actCount;
        private String durCount;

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
         * Returns the stored String as is; an unset value is null.
         */
        public String getWebVolIdPhoto() {
            return webVolIdPhoto;
        }

        public void setWebVolIdPhoto(String webVolIdPhoto) {
            this.webVolIdPhoto = webVolIdPhoto;
        }
    }
}

/*
 * Carries the current volunteer's info response as plain data: an int status code, a message and a
 * nested DataBean holding the volunteer's fields. Both the outer class and DataBean implement
 * Serializable, so a whole response, nested data included, can be written and read back through
 * Java serialization. Members are plain getters and setters with no validation; unset ints read 0
 * and unset Strings read null.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape,
 * and adding or removing fields makes earlier serialized forms unreadable.
 */
public class VolunteerCurrentInfoBean implements Serializable {

    /**
     * msg is declared ahead of code and data; field order has no effect on the accessors, and
     * serialization matches fields by name.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private int code;
    /**
     * Null until setData is called, so callers must check it before reading volunteer fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must itself be Serializable because the outer class holds it in a non-transient field, and
     * serializing such a field of a non-Serializable type throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int webVolId;
        private int webTenId;
        /**
         * webUserId is an int here but a String in TeamDetailBean.DataBean, so comparing the two
         * needs a conversion.
         */
        private int webUserId;
        private String webVolName;
        private int webVolType;
        private String webVolCode;
        private String webVolPhone;
        /**
         * webVolPolitics and webVolDiploma are ints, while the matching Name fields below hold
         * text; nothing here keeps each pair in step.
         */
        private int webVolPolitics;
        private int webVolDiploma;
        private int webRegId;
        private String webVolAddr;
        /**
         * webVolGender is an int with no range check, so any value set is returned unchanged.
         */
        private int webVolGender;
        private int webVolStatus;
        private int webLimit;
        /**
         * createTime and editTime stay raw Strings; no parsing or format check happens here.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        private int rowStatus;
        private String remark;
        /**
         * webVolBrief, like remark, is free text with no length limit applied here and is null
         * until set.
         */
        private String webVolBrief;

        /**
         * Set independently of webVolPolitics and webVolDiploma; calling one setter never updates
         * the other field of the pair.
         */
        private String webVolPoliticsName;
        private String webVolDiplomaName;
        private String comRegFullName;

        public String getComRegFullName() {
            return comRegFullName;
        }

        public void setComRegFullName(String comRegFullName) {
            this.comRegFullName = comRegFullName;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWebVolBrief() {
            return webVolBrief;
        }

        public void setWebVolBrief(String webVolBrief) {
            this.webVolBrief = webVolBrief;
        }
    }
}

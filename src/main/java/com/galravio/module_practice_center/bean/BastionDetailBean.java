/*
 * Wraps one record in a reply envelope: an int code and msg text sit beside a single DataBean. The
 * DataBean carries the record's own id, a pid, a level and the parent's name, along with two
 * counts and create and edit audit values. Every method is a plain getter or setter that stores or
 * returns the field unchanged, with no validation. Both the outer and nested class implement
 * Serializable, so the full object graph can go through Java serialization.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, any change to the fields alters the computed one and breaks
 * reading instances serialized beforehand.
 */
public class BastionDetailBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so readers must check it before reaching into the nested fields.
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
     * Must remain static and Serializable, because the outer class serializes this object as its
     * data field.
     */
    public static class DataBean implements Serializable {

        private String createTime;
        /**
         * createUser and editUser are ints that stay 0 when unset, while createTime and editTime
         * are Strings kept exactly as given.
         */
        private int createUser;
        private String editTime;
        private int editUser;
        private int rowStatus;
        private String webBtnAddr;
        private String webBtnBrief;
        private int webBtnId;
        private int webBtnLevel;
        private int webBtnMax;
        private String webBtnName;
        /**
         * webBtnNum is text, not a number, so a value like "007" keeps its leading zeros, where an
         * int would hold 7. webBtnMax and webBtnLevel are ints.
         */
        private String webBtnNum;
        private int webClasId;
        private String webClasName;
        private String comRegFullName;
        /**
         * The parent's name is held directly next to webBtnPid, so showing the parent needs no
         * second lookup. Nothing keeps the two consistent if only one is set.
         */
        private String webParentBtnName;
        private int webBtnPid;
        private String webPerName;
        private String webPerPhone;
        /**
         * webRegId is an int here but a String in ApplyVolunteerRequestBean, so a value of 12 must
         * be passed on there as "12".
         */
        private int webRegId;
        private int webTenId;
        /**
         * webCivAmount and webChildrenAmount are plain ints, not derived from any list in this
         * object, so they reflect only what was set.
         */
        private int webCivAmount;
        private int webChildrenAmount;

        /**
         * Accessors return the stored field with no copying or defaulting: an int never set reads
         * 0, and a String never set reads null.
         */
        public int getWebChildrenAmount() {
            return webChildrenAmount;
        }

        public void setWebChildrenAmount(int webChildrenAmount) {
            this.webChildrenAmount = webChildrenAmount;
        }

        public int getWebCivAmount() {
            return webCivAmount;
        }

        public void setWebCivAmount(int webCivAmount) {
            this.webCivAmount = webCivAmount;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }

        public String getComRegFullName() {
            return comRegFullName;
        }

        public void setComRegFullName(String comRegFullName) {
            this.comRegFullName = comRegFullName;
        }

        public String getWebParentBtnName() {
            return webParentBtnName;
        }

        public void setWebParentBtnName(String webParentBtnName) {
            this.webParentBtnName = webParentBtnName;
        }

        public int getWebBtnId() {
            return webBtnId;
        }

        public void setWebBtnId(int webBtnId) {
            this.webBtnId = webBtnId;
        }

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public int getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(int webClasId) {
            this.webClasId = webClasId;
        }

        public int getWebBtnPid() {
            return webBtnPid;
        }

        public void setWebBtnPid(int webBtnPid) {
            this.webBtnPid = webBtnPid;
        }

        public int getWebBtnLevel() {
            return webBtnLevel;
        }

        public void setWebBtnLevel(int webBtnLevel) {
            this.webBtnLevel = webBtnLevel;
        }

        public String getWebBtnNum() {
            return webBtnNum;
        }

        public void setWebBtnNum(String webBtnNum) {
            this.webBtnNum = webBtnNum;
        }

        public int getWebBtnMax() {
            return webBtnMax;
        }

        public void setWebBtnMax(int webBtnMax) {
            this.webBtnMax = webBtnMax;
        }

        public String getWebBtnName() {
            return webBtnName;
        }

        public void setWebBtnName(String webBtnName) {
            this.webBtnName = webBtnName;
        }

        public String getWebPerName() {
            return webPerName;
        }

        public void setWebPerName(String webPerName) {
            this.webPerName = webPerName;
        }

        public String getWebPerPhone() {
            return webPerPhone;
        }

        public void setWebPerPhone(String webPerPhone) {
            this.webPerPhone = webPerPhone;
        }

        public int getWebRegId() {
            return webRegId;
        }

        public void setWebRegId(int webRegId) {
            this.webRegId = webRegId;
        }

        public String getWebBtnAddr() {
            return webBtnAddr;
        }

        public void setWebBtnAddr(String webBtnAddr) {
            this.webBtnAddr = webBtnAddr;
        }

        public String getWebBtnBrief() {
            return webBtnBrief;
        }

        public void setWebBtnBrief(String webBtnBrief) {
            this.webBtnBrief = webBtnBrief;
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
    }
}

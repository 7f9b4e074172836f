/*
 * Models a response with an int code, a message and one nested DataBean record whose fields are
 * reached through getData(). Both the outer class and DataBean implement Serializable, so an
 * instance can go through Java object serialization as one object graph. Every accessor only reads
 * or writes its field without checks, so unset strings stay null and unset ints stay 0. Several
 * DataBean fields share names with TeamApplyRequestBean but use different types.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

public class TeamCurrentInfoBean implements Serializable {

    /**
     * code is a primitive int, so an absent value reads as 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs; getData() returns that same object, so edits through it change this
     * response.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
     * Must stay Serializable because the outer class holds it in data; default serialization fails
     * with NotSerializableException on a non-null field whose type is not Serializable.
     */
    public static class DataBean implements Serializable {

        private int webPlatId;
        private String webPlatName;
        private String webPlatBrief;
        private int webPlatType;
        private int webPlatSign;
        /**
         * webPlatStatus, webPlatType and webPlatSign are ints whose values are not checked here;
         * any int is stored as given.
         */
        private int webPlatStatus;
        private int webPlatOrder;
        /**
         * webClasId, webRegId and webBtnId are ints here while TeamApplyRequestBean keeps them as
         * Strings, so moving values between them needs Integer.parseInt or String.valueOf, and
         * parseInt throws NumberFormatException on text that is not a whole number.
         */
        private int webClasId;
        private String webClasName;
        /**
         * webPlatLogo is an int here but a String in TeamApplyRequestBean.
         */
        private int webPlatLogo;
        private String webPerName;
        private String webPerCode;
        private String webPerPhone;
        /**
         * webAsubs and webAtrial are plain ints with no range checks; any int, negatives included,
         * is accepted.
         */
        private int webAsubs;
        private int webAtrial;
        private int webUserId;
        private int webBtnId;
        private String webBtnName;
        private int webRegId;
        /**
         * comRegFullName matches the String field of the same name in RegionSelectItemBean, so a
         * region's full name can be copied across directly.
         */
        private String comRegFullName;
        private String webPlatAddr;
        private String remark;
        /**
         * webTenId is an int here, as in OrderDetailBean.DataBean, but a String in
         * StyleHotActivitiesListBean.DataBean.
         */
        private int webTenId;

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

        public String getWebBtnName() {
            return webBtnName;
        }

        public void setWebBtnName(String webBtnName) {
            this.webBtnName = webBtnName;
        }

        public int getWebPlatId() {
            return webPlatId;
        }

        public void setWebPlatId(int webPlatId) {
            this.webPlatId = webPlatId;
        }

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public String getWebPlatName() {
            return webPlatName;
        }

        public void setWebPlatName(String webPlatName) {
            this.webPlatName = webPlatName;
        }

        public String getWebPlatBrief() {
            return webPlatBrief;
        }

        public void setWebPlatBrief(String webPlatBrief) {
            this.webPlatBrief = webPlatBrief;
        }

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
        }

        public int getWebPlatSign() {
            return webPlatSign;
        }

        public void setWebPlatSign(int webPlatSign) {
            this.webPlatSign = webPlatSign;
        }

        public int getWebPlatOrder() {
            return webPlatOrder;
        }

        public void setWebPlatOrder(int webPlatOrder) {
            this.webPlatOrder = webPlatOrder;
        }

        public int getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(int webClasId) {
            this.webClasId = webClasId;
        }

        public int getWebPlatLogo() {
            return webPlatLogo;
        }

        public void setWebPlatLogo(int webPlatLogo) {
            this.webPlatLogo = webPlatLogo;
        }

        public String getWebPerName() {
            return webPerName;
        }

        public void setWebPerName(String webPerName) {
            this.webPerName = webPerName;
        }

        public String getWebPerCode() {
            return webPerCode;
        }

        public void setWebPerCode(String webPerCode) {
            this.webPerCode = webPerCode;
        }

        public String getWebPerPhone() {
            return webPerPhone;
        }

        public void setWebPerPhone(String webPerPhone) {
            this.webPerPhone = webPerPhone;
        }

        public int getWebAsubs() {
            return webAsubs;
        }

        public void setWebAsubs(int webAsubs) {
            this.webAsubs = webAsubs;
        }

        public int getWebAtrial() {
            return webAtrial;
        }

        public void setWebAtrial(int webAtrial) {
            this.webAtrial = webAtrial;
        }

        public int getWebUserId() {
            return webUserId;
        }

        public void setWebUserId(int webUserId) {
            this.webUserId = webUserId;
        }

        public int getWebBtnId() {
            return webBtnId;
        }

        public void setWebBtnId(int webBtnId) {
            this.webBtnId = webBtnId;
        }

        public int getWebRegId() {
            return webRegId;
        }

        public void setWebRegId(int webRegId) {
            this.webRegId = webRegId;
        }

        public String getWebPlatAddr() {
            return webPlatAddr;
        }

        public void setWebPlatAddr(String webPlatAddr) {
            this.webPlatAddr = webPlatAddr;
        }

        public int getWebPlatStatus() {
            return webPlatStatus;
        }

        public void setWebPlatStatus(int webPlatStatus) {
            this.webPlatStatus = webPlatStatus;
        }

        /**
         * webLimit is declared further down, after its accessors; Java lets methods use a field
         * declared later in the class body, and since none of these fields has an initializer,
         * moving the declarations does not change behaviour.
         */
        public int getWebLimit() {
            return webLimit;
        }

        public void setWebLimit(int webLimit) {
            this.webLimit = webLimit;
        }

        private int webLimit;
        private String createTime;
        /**
         * createUser is an int here but a String in OrderDetailBean.DataBean, while editUser is an
         * int in both.
         */
        private int createUser;
        private String editTime;
        private int editUser;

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

        /**
         * Declared last but an ordinary instance field, defaulting to 0 like the other ints.
         */
        private int rowStatus;
    }
}

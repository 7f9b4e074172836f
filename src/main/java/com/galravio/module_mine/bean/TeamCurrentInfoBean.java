/*
 * Holds a response envelope for one platform record: a code, a message and a nested record of
 * platform, contact, classification and bookkeeping fields, with only getters and setters. Both
 * classes are Serializable, so the parsed response can be passed whole in an Intent or Bundle. Any
 * int field left unset reads 0 and any String field left unset reads null.
 */
package com.galravio.module_mine.bean;

import java.io.Serializable;

public class TeamCurrentInfoBean implements Serializable {

    /**
     * Nothing here decides which code value means success.
     */
    private int code;
    private String msg;
    /**
     * This stays null until setData is called.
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
     * The record must stay Serializable, because the outer bean's serialization writes this field
     * too, and a non-serializable record would throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * Several fields share names with SubscriptionListBean.DataBean but differ in type:
         * webPlatId and webPlatLogo are ints here and Strings there, so records cannot be
         * converted by copying fields one to one.
         */
        private int webPlatId;
        private int webTenId;
        private String webPlatName;
        private String webPlatBrief;
        private int webPlatType;
        /**
         * No badge mapping is kept here, and SubscriptionListAdapter's 0, 1 and 2 mapping reads
         * the other bean only.
         */
        private int webPlatSign;
        private int webPlatOrder;
        /**
         * The classification id has its display text held separately in webClasName, and nothing
         * links the two fields.
         */
        private int webClasId;
        private int webPlatLogo;
        /**
         * The contact fields are strings as received and are not checked.
         */
        private String webPerName;
        private String webPerCode;
        private String webPerPhone;
        /**
         * These ints are stored and returned as given, and nothing in this class reads them.
         */
        private int webAsubs;
        private int webAtrial;
        private int webUserId;
        /**
         * webBtnId and webBtnName below hold an id and its text as separate values.
         */
        private int webBtnId;
        private int webRegId;
        private String webPlatAddr;
        private int webPlatStatus;
        private int webLimit;
        /**
         * The remark is free text and is null when it was never set.
         */
        private String remark;
        /**
         * Timestamps are raw strings and are never parsed here.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        private int rowStatus;
        /**
         * comRegFullName, webClasName and webBtnName are display strings set on their own and
         * never derived from webRegId, webClasId or webBtnId.
         */
        private String comRegFullName;
        private String webClasName;
        private String webBtnName;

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

        /**
         * This returns 0 when the record had no id.
         */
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

        /**
         * This returns an int, whereas the subscription record holds the logo as a String path.
         */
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
         * webLimit is a plain int here, as it is in IdentityDataBean.DataBean, and no range is
         * enforced.
         */
        public int getWebLimit() {
            return webLimit;
        }

        public void setWebLimit(int webLimit) {
            this.webLimit = webLimit;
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

        /**
         * rowStatus, like the other bookkeeping fields, is copied through without interpretation.
         */
        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }
    }
}

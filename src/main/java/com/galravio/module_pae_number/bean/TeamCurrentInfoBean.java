/*
 * Carries a result envelope of an int code, a message and one DataBean holding a platform's full
 * record: ids, names, brief text, type, sign, order, class, button, person name, code and phone,
 * limits, status and create and edit audit fields. Both the outer class and DataBean implement
 * Serializable, so a whole instance can be written with Java serialization. The nested class must
 * stay Serializable, because a non-null data field of a non-serializable type would make writing
 * the outer object throw NotSerializableException. All members are plain accessors with no checks.
 */
package com.galravio.module_pae_number.bean;

import java.io.Serializable;

public class TeamCurrentInfoBean implements Serializable {

    private int code;
    private String msg;
    /**
     * A single record rather than a list, unlike the subscription list beans.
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
     * Ints default to 0 and Strings to null, so for any field the caller leaves unset a getter
     * returns 0 or null, and that 0 cannot be told from an explicit zero.
     */
    public static class DataBean implements Serializable {

        /**
         * Held as an int here, while the list beans keep webPlatId as a String, so matching this
         * record against their entries needs a conversion such as String.valueOf.
         */
        private int webPlatId;
        private int webTenId;
        private String webPlatName;
        private String webPlatBrief;
        private int webPlatType;
        private int webPlatSign;
        /**
         * webPlatOrder is only stored; this class does no sorting by it.
         */
        private int webPlatOrder;
        /**
         * Pairs with webClasName: the id and the display name of the record's class are stored
         * separately, and nothing keeps them consistent.
         */
        private int webClasId;
        private String webClasName;
        private int webPlatLogo;
        private String comRegFullName;
        /**
         * Like the class fields, webBtnName and webBtnId are independent; setting one does not
         * update the other.
         */
        private String webBtnName;
        /**
         * The three person fields are kept as raw Strings with no format checks; a phone value is
         * neither normalised nor validated here.
         */
        private String webPerName;
        private String webPerCode;
        private String webPerPhone;
        /**
         * webAsubs and webAtrial are plain ints with no range checks; negative values are stored
         * as given.
         */
        private int webAsubs;
        private int webAtrial;
        private int webUserId;
        private int webBtnId;
        private int webRegId;
        private String webPlatAddr;
        private int webPlatStatus;
        private int webLimit;
        /**
         * Create and edit times are Strings exactly as set; nothing here parses them, so ordering
         * or comparing them needs parsing by the caller.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        private int rowStatus;
        private String remark;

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

        /**
         * rowStatus and webPlatStatus are separate ints, each 0 when unset; this class attaches no
         * meaning to their values.
         */
        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        /**
         * Returns null when no remark was set.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

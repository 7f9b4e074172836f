/*
 * Carries one team detail response as plain data: an int status code, a message string and a
 * nested DataBean holding the team's fields. Every member is a private field behind a getter and
 * setter with no checks or conversion, so whatever is set is returned unchanged. Unset int fields
 * read as 0 and unset String fields as null, so callers cannot tell a missing number from a real
 * zero.
 */
package com.galravio.module_practice_center.bean;

public class TeamDetailBean {

    /**
     * Only stored and returned here; no value is treated as success or failure, so callers decide
     * what each code means.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers must check it before reading any team field.
     */
    private DataBean data;
    private String msg;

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
     * Static nested class, so it can be created without an outer TeamDetailBean instance and holds
     * no reference to one.
     */
    public static class DataBean {

        private int webPlatId;
        private int webTenId;
        private String webPlatName;
        private String webPlatBrief;
        private int webPlatType;
        private int webPlatSign;
        private int webPlatOrder;
        /**
         * webClasId is a String, unlike the int ids around it, and it is stored apart from
         * webClasName with nothing here keeping the two in step.
         */
        private String webClasId;
        private int webPlatLogo;
        private String webPerName;
        private String webPerCode;
        private String webPerPhone;
        private int webAsubs;
        private int webAtrial;
        private String webBtnId;
        private int webRegId;
        private String webPlatAddr;
        private int webPlatStatus;
        private int webLimit;
        /**
         * createTime and editTime are kept as raw Strings; nothing here parses them or checks
         * their format.
         */
        private String createTime;
        /**
         * createUser and editUser are plain ints that read 0 when unset.
         */
        private int createUser;
        private String editTime;
        private int editUser;
        /**
         * rowStatus is stored as given; no range of values is checked.
         */
        private int rowStatus;
        private String webClasName;
        private String remark;
        /**
         * webUserId is a String here, while VolunteerCurrentInfoBean.DataBean stores its webUserId
         * as an int, so values moving between the two beans need converting.
         */
        private String webUserId;
        /**
         * actCount and durCount are Strings, so any arithmetic on them needs parsing first; an
         * unset value is null, not "0".
         */
        private String actCount;
        private String durCount;
        /**
         * isUserApply is an int rather than a boolean, so the meaning of each value is left to
         * callers; unset, it reads 0.
         */
        private int isUserApply;
        private String webBtnName;

        /**
         * These accessors sit above the field they use; Java allows this because declaration order
         * inside a class does not limit what methods can reference.
         */
        public String getMemberAmount() {
            return memberAmount;
        }

        public void setMemberAmount(String memberAmount) {
            this.memberAmount = memberAmount;
        }

        /**
         * memberAmount is also a String and is null until set.
         */
        private String memberAmount;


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

        public int getIsUserApply() {
            return isUserApply;
        }

        public void setIsUserApply(int isUserApply) {
            this.isUserApply = isUserApply;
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

        public String getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(String webClasId) {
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

        public String getWebBtnId() {
            return webBtnId;
        }

        public void setWebBtnId(String webBtnId) {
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

        public int getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWebUserId() {
            return webUserId;
        }

        public void setWebUserId(String webUserId) {
            this.webUserId = webUserId;
        }


    }
}

/*
 * Holds an integer code, a message string and a list of DataBean records. Each record is a flat
 * set of twenty-three private fields with one getter and one setter apiece. Nothing checks or
 * converts values: setters store what they are given, and getters return it as is. Unlike
 * IdentityDataBean, neither class implements Serializable, so passing an instance to Java object
 * serialization throws NotSerializableException.
 */
package com.galravio.module_pae_number.bean;

import java.util.List;

public class InviteInfoBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs. getData returns that same list reference, so code that iterates it
     * must handle null. Adding to or removing from the returned list changes this object's
     * contents.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * webPlatId and webClasId are int here, while PlatformApplyRequestBean and
     * PlatformDetailBean.DataBean hold them as String. Moving a value across needs an explicit
     * conversion such as String.valueOf or Integer.parseInt.
     */
    public static class DataBean {

        private int webPlatId;
        private int webTenId;
        private String webPlatName;
        private String webField;
        private String webPlatBrief;
        private int webPlatType;
        private int webPlatSign;
        private int webClasId;
        /**
         * webPlatLogo is an int here but a String in PopularityBean.DataBean, so copying between
         * the two also needs conversion. Like webCoImg, it reads 0 when unset.
         */
        private int webPlatLogo;
        private String webCoName;
        private String webCoCode;
        private int webCoImg;
        private String webPerName;
        private String webPerPhone;
        private int webAsubs;
        private int webAtrial;
        private int webUserId;
        private int webPlatStatus;
        /**
         * createTime and editTime are stored as raw strings; no parsing or format check happens in
         * this class.
         */
        private String createTime;
        private int createUser;
        private String editTime;
        private int editUser;
        /**
         * rowStatus is an int here but a String in PlatformManagerBean.DataBean, which matters
         * when the same value moves between those records.
         */
        private int rowStatus;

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

        public String getWebField() {
            return webField;
        }

        public void setWebField(String webField) {
            this.webField = webField;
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

        public String getWebCoName() {
            return webCoName;
        }

        public void setWebCoName(String webCoName) {
            this.webCoName = webCoName;
        }

        public String getWebCoCode() {
            return webCoCode;
        }

        public void setWebCoCode(String webCoCode) {
            this.webCoCode = webCoCode;
        }

        public int getWebCoImg() {
            return webCoImg;
        }

        public void setWebCoImg(int webCoImg) {
            this.webCoImg = webCoImg;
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

        public int getWebPlatStatus() {
            return webPlatStatus;
        }

        public void setWebPlatStatus(int webPlatStatus) {
            this.webPlatStatus = webPlatStatus;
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

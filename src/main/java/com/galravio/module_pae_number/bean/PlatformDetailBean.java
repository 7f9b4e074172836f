/*
 * Holds an integer code, a message string and one DataBean record, with a plain getter and setter
 * for every field and no logic beyond storing and returning values. DataBean repeats all nineteen
 * fields of PlatformApplyRequestBean with matching names and types. It adds createTime,
 * webPlatStatus, rowStatus and remark. Both classes implement Serializable, so the outer object
 * and its record serialize together as one graph.
 */
package com.galravio.module_pae_number.bean;

import java.io.Serializable;

/**
 * 平台详细信息
 */
public class PlatformDetailBean implements Serializable {

    /**
     * Reads 0 if never set, since it is a plain int with the Java default.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs; the getter returns that same instance, not a copy.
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
     * Must stay Serializable, or serializing a PlatformDetailBean with non-null data throws
     * NotSerializableException. No serialVersionUID is declared, so changing its fields changes
     * the computed value and breaks reading older serialized forms.
     */
    public static class DataBean implements Serializable {

        /**
         * webPlatId and webClasId are Strings here, as in PlatformApplyRequestBean, but ints in
         * InviteInfoBean.DataBean.
         */
        private String webPlatId;
        private String createTime;
        private String webPerName;
        private String webPerCode;
        private String webPerPhone;
        private int webPerBack;
        private int webPerFront;
        private String webCoName;
        private String webCoCode;
        private int webCoImg;
        private int webAtrial;
        private String webPlatName;
        private int webPlatType;
        private String webClasId;
        private String webClasName;
        private String webField;
        private String webPlatBrief;
        private int webPlatSign;
        private int webAsubs;
        /**
         * webPlatStatus and rowStatus are ints here but Strings in PlatformManagerBean.DataBean,
         * so values moved between them need conversion.
         */
        private int webPlatStatus;
        private int rowStatus;
        /**
         * remark has no counterpart in PlatformApplyRequestBean. Copying this record into a
         * request drops it, along with createTime, webPlatStatus and rowStatus.
         */
        private String remark;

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

        public int getWebPerBack() {
            return webPerBack;
        }

        public void setWebPerBack(int webPerBack) {
            this.webPerBack = webPerBack;
        }

        public int getWebPerFront() {
            return webPerFront;
        }

        public void setWebPerFront(int webPerFront) {
            this.webPerFront = webPerFront;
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

        public int getWebAtrial() {
            return webAtrial;
        }

        public void setWebAtrial(int webAtrial) {
            this.webAtrial = webAtrial;
        }

        public String getWebPlatName() {
            return webPlatName;
        }

        public void setWebPlatName(String webPlatName) {
            this.webPlatName = webPlatName;
        }

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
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

        public int getWebPlatSign() {
            return webPlatSign;
        }

        public void setWebPlatSign(int webPlatSign) {
            this.webPlatSign = webPlatSign;
        }

        public int getWebAsubs() {
            return webAsubs;
        }

        public void setWebAsubs(int webAsubs) {
            this.webAsubs = webAsubs;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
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

        public int getWebPlatStatus() {
            return webPlatStatus;
        }

        public void setWebPlatStatus(int webPlatStatus) {
            this.webPlatStatus = webPlatStatus;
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

        public String getWebPlatId() {
            return webPlatId;
        }

        public void setWebPlatId(String webPlatId) {
            this.webPlatId = webPlatId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Declared last but used by the accessors above; a field's position in the class body has
         * no effect.
         */
        private int webPlatLogo;
    }
}

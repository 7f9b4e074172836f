/*
 * Holds a result made of an int code, a String msg and a nested DataBean payload. Everything is
 * reached through plain getters and setters with no logic between them. Nothing is computed or
 * checked: each setter stores its argument as given and each getter hands back the stored value,
 * so the object is only as complete as whoever fills it. The class declares no constructor, so
 * Java supplies an implicit no-argument one. Until a setter is called, int fields read 0 and
 * reference fields read null.
 */
package com.galravio.module_base.Bean;

/**
 * The class does not implement Serializable, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class SubscriptDetailBean {
    private int code;
    /**
     * Stays null until setData is called, so a caller of getData must check for null before
     * reading any nested field.
     */
    private DataBean data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it is created on its own with new SubscriptDetailBean.DataBean().
     * UserBean and VersionInfoBean in the same package also nest a class named DataBean, so code
     * that uses more than one must qualify each by its outer class.
     */
    public static class DataBean {
        /**
         * Declared int rather than boolean, so any int value can be stored. An unset value reads 0
         * and cannot be told apart from an explicit 0.
         */
        private int isFollow;
        private int fansAmount;
        private int webPlatId;
        private String webPlatName;
        private String webPlatBrief;
        /**
         * Declared int, unlike the String fields around it, so it can only hold a whole number and
         * is 0 when unset.
         */
        private int webPlatLogo;
        private String webCoCode;
        private String webCoImg;
        private String webCoName;
        private String webPerBack;
        private String webPerCode;
        private String webPerFront;
        private String webPerName;
        private String webPerPhone;
        private String webField;
        private int webPlatSign;
        private int webPlatStatus;
        private int webPlatType;
        private String webUserName;
        /**
         * Like the other counts, this is a plain int with no range check in its setter, so
         * negative values or any value up to Integer.MAX_VALUE are kept as given.
         */
        private int publishAmount;

        public int getFansAmount() {
            return fansAmount;
        }

        public void setFansAmount(int fansAmount) {
            this.fansAmount = fansAmount;
        }

        public int getPublishAmount() {
            return publishAmount;
        }

        public void setPublishAmount(int publishAmount) {
            this.publishAmount = publishAmount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getWebPlatId() {
            return webPlatId;
        }

        public void setWebPlatId(int webPlatId) {
            this.webPlatId = webPlatId;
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

        public int getWebPlatLogo() {
            return webPlatLogo;
        }

        public void setWebPlatLogo(int webPlatLogo) {
            this.webPlatLogo = webPlatLogo;
        }

        public String getWebCoCode() {
            return webCoCode;
        }

        public void setWebCoCode(String webCoCode) {
            this.webCoCode = webCoCode;
        }

        public String getWebCoImg() {
            return webCoImg;
        }

        public void setWebCoImg(String webCoImg) {
            this.webCoImg = webCoImg;
        }

        public String getWebCoName() {
            return webCoName;
        }

        public void setWebCoName(String webCoName) {
            this.webCoName = webCoName;
        }

        public String getWebPerBack() {
            return webPerBack;
        }

        public void setWebPerBack(String webPerBack) {
            this.webPerBack = webPerBack;
        }

        public String getWebPerCode() {
            return webPerCode;
        }

        public void setWebPerCode(String webPerCode) {
            this.webPerCode = webPerCode;
        }

        public String getWebPerFront() {
            return webPerFront;
        }

        public void setWebPerFront(String webPerFront) {
            this.webPerFront = webPerFront;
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

        public String getWebField() {
            return webField;
        }

        public void setWebField(String webField) {
            this.webField = webField;
        }

        public int getWebPlatSign() {
            return webPlatSign;
        }

        public void setWebPlatSign(int webPlatSign) {
            this.webPlatSign = webPlatSign;
        }

        public int getWebPlatStatus() {
            return webPlatStatus;
        }

        public void setWebPlatStatus(int webPlatStatus) {
            this.webPlatStatus = webPlatStatus;
        }

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
        }

        public String getWebUserName() {
            return webUserName;
        }

        public void setWebUserName(String webUserName) {
            // Stores the reference as passed, including null. No trimming or empty check is done,
            // so an empty string stays empty.
            this.webUserName = webUserName;
        }
    }
}

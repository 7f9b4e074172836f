/*
 * Holds a version-information result: an int code, a String msg and a nested DataBean. The
 * DataBean's fields are set and read through plain accessors, with no checks or conversion. The
 * class neither validates nor compares anything, so any logic over these values lives with the
 * caller. Unset int fields read 0, and unset String fields and data read null.
 */
package com.galravio.module_base.Bean;

/**
 * The class does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class VersionInfoBean {
    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData must be null-checked before its fields are read.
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
     * Static nested class, created with new VersionInfoBean.DataBean(). It shares the simple name
     * DataBean with the nested classes of UserBean and SubscriptDetailBean, so code using more
     * than one must qualify it.
     */
    public static class DataBean {
        private String webVerId;
        /**
         * An int here, while UserBean.DataBean keeps webTenId as a String. Because it is a
         * primitive, an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int webTenId;
        private int webProId;
        private int webProType;
        private String webVerName;
        /**
         * Kept as a String, like webVerLow, so compareTo orders these values character by
         * character. "10".compareTo("9") is negative, so a numeric ordering needs each part parsed
         * first.
         */
        private String webVerNum;
        private String webVerTitle;
        private String webVerContent;
        private String webVerLow;
        private int webVerStatus;
        /**
         * A primitive int, so it is 0 when unset rather than null.
         */
        private int fileObjId;
        /**
         * Kept as a String, as are editTime, createUser and editUser. No date parsing happens
         * here; a caller needing a time value must parse it and handle text that does not fit the
         * expected format.
         */
        private String createTime;
        private String createUser;
        private String editTime;
        private String editUser;
        private int rowStatus;
        private String createUserName;
        private int webDevType;

        public int getWebDevType() {
            return webDevType;
        }

        public void setWebDevType(int webDevType) {
            this.webDevType = webDevType;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getWebVerId() {
            return webVerId;
        }

        public void setWebVerId(String webVerId) {
            this.webVerId = webVerId;
        }

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public int getWebProId() {
            return webProId;
        }

        public void setWebProId(int webProId) {
            this.webProId = webProId;
        }

        public int getWebProType() {
            return webProType;
        }

        public void setWebProType(int webProType) {
            this.webProType = webProType;
        }

        public String getWebVerName() {
            return webVerName;
        }

        public void setWebVerName(String webVerName) {
            this.webVerName = webVerName;
        }

        public String getWebVerNum() {
            return webVerNum;
        }

        public void setWebVerNum(String webVerNum) {
            this.webVerNum = webVerNum;
        }

        public String getWebVerTitle() {
            return webVerTitle;
        }

        public void setWebVerTitle(String webVerTitle) {
            this.webVerTitle = webVerTitle;
        }

        public String getWebVerContent() {
            return webVerContent;
        }

        public void setWebVerContent(String webVerContent) {
            this.webVerContent = webVerContent;
        }

        public String getWebVerLow() {
            return webVerLow;
        }

        public void setWebVerLow(String webVerLow) {
            this.webVerLow = webVerLow;
        }

        public int getWebVerStatus() {
            return webVerStatus;
        }

        public void setWebVerStatus(int webVerStatus) {
            this.webVerStatus = webVerStatus;
        }

        public int getFileObjId() {
            return fileObjId;
        }

        public void setFileObjId(int fileObjId) {
            this.fileObjId = fileObjId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getEditUser() {
            return editUser;
        }

        public void setEditUser(String editUser) {
            this.editUser = editUser;
        }

        public int getRowStatus() {
            return rowStatus;
        }

        /**
         * Stores any int without a range check, like the other setters in this class.
         */
        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }
    }
}

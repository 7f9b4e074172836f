/*
 * Plain mutable data holder: the outer class carries an int code, a message string and one nested
 * DataBean, and DataBean carries a flat set of string and int fields, each with a getter and
 * setter that read or write that field directly. No method validates, converts or derives
 * anything, so values come back exactly as they were set, and unset fields stay at Java defaults
 * (null for strings and objects, 0 for ints).
 */
package com.galravio.module_service.bean;

/**
 * 专栏列表
 */
public class DissertationBean {

    /**
     * Defaults to 0 until setCode is called, so callers cannot tell an unset code from an explicit
     * 0.
     */
    private int code;
    private String msg;
    /**
     * A single DataBean object, not a collection; it is null until setData is called.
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
     * Static nested class, so a DataBean can be created without an enclosing DissertationBean
     * instance.
     */
    public static class DataBean {

        /**
         * The time fields are plain strings, so no date parsing or time zone handling takes place
         * here.
         */
        private String createTime;
        private String createUser;
        private String editTime;
        private String editUser;
        /**
         * Each int field in DataBean starts at 0 when no value is set, the same as for code.
         */
        private int rowStatus;
        private String remark;
        /**
         * Kept as a raw string; nothing in this class splits or parses it.
         */
        private String webColConf;
        private String webColId;
        /**
         * Declared as String while webPubCount below is an int, so any value stored here stays as
         * text and is never converted to a number.
         */
        private String webColNum;
        /**
         * The int fields webColStyle, webSpStatus and webSpType have no range checks, so any int
         * value is accepted and returned unchanged.
         */
        private int webColStyle;
        private int webPubCount;
        private String webSoleId;
        private String webSpIntro;
        private String webSpLogo;
        private String webSpName;
        private int webSpStatus;
        private String webSpTitle;
        private int webSpType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getWebSpType() {
            return webSpType;
        }

        public void setWebSpType(int webSpType) {
            this.webSpType = webSpType;
        }

        public String getWebSpTitle() {
            return webSpTitle;
        }

        public void setWebSpTitle(String webSpTitle) {
            this.webSpTitle = webSpTitle;
        }

        public String getWebSpName() {
            return webSpName;
        }

        public void setWebSpName(String webSpName) {
            this.webSpName = webSpName;
        }

        public String getWebColId() {
            return webColId;
        }

        public void setWebColId(String webColId) {
            this.webColId = webColId;
        }

        public String getWebColNum() {
            return webColNum;
        }

        public void setWebColNum(String webColNum) {
            this.webColNum = webColNum;
        }

        public String getWebSoleId() {
            return webSoleId;
        }

        public void setWebSoleId(String webSoleId) {
            this.webSoleId = webSoleId;
        }

        public String getWebSpLogo() {
            return webSpLogo;
        }

        public void setWebSpLogo(String webSpLogo) {
            this.webSpLogo = webSpLogo;
        }

        public String getWebSpIntro() {
            return webSpIntro;
        }

        public void setWebSpIntro(String webSpIntro) {
            this.webSpIntro = webSpIntro;
        }

        public int getWebPubCount() {
            return webPubCount;
        }

        public void setWebPubCount(int webPubCount) {
            this.webPubCount = webPubCount;
        }

        public int getWebSpStatus() {
            return webSpStatus;
        }

        public void setWebSpStatus(int webSpStatus) {
            this.webSpStatus = webSpStatus;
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

        public void setRowStatus(int rowStatus) {
            this.rowStatus = rowStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getWebColStyle() {
            return webColStyle;
        }

        public void setWebColStyle(int webColStyle) {
            this.webColStyle = webColStyle;
        }

        public String getWebColConf() {
            return webColConf;
        }

        public void setWebColConf(String webColConf) {
            this.webColConf = webColConf;
        }
    }
}

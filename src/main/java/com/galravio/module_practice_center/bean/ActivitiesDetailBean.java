/*
 * Holds one activity record inside a reply envelope: the outer class carries an int code, a msg
 * text and a single DataBean, and DataBean carries the activity's fields as plain properties. No
 * method computes or checks anything, and each getter returns exactly what the matching setter
 * last stored. Both classes implement Serializable, so the whole object, including the nested
 * data, can be written through Java serialization.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and an instance serialized before the change will then
 * fail to deserialize.
 */
public class ActivitiesDetailBean implements Serializable {

    /**
     * Defaults to 0 until set, so an unset code cannot be told apart from a received 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so reading a nested field through getData() without checking
     * it first throws NullPointerException.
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
     * Static so it needs no outer instance. It must stay Serializable, or writing an
     * ActivitiesDetailBean whose data is non-null throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * The radius and the sign-in and sign-out minute fields are Strings, not numbers. Code
         * that computes with them must parse them and handle null or non-numeric text, which
         * Integer.parseInt rejects with NumberFormatException.
         */
        private String webSignRadius;
        private String webBtnName;
        private String webCivName;
        private String webActBrief;
        private String webAdmId; //行政区划
        private String webActAddr;
        /**
         * Longitude and latitude are kept as text. Double.parseDouble("116.4") gives 116.4, but a
         * null value throws NullPointerException, so check before parsing.
         */
        private String webLongitude;
        private String webLatitude;
        /**
         * webActId is an int here but a String in EditEnrollRequestBean and
         * EnrollApproveRequestBean, so an id of 42 read from this bean is passed on there as
         * String.valueOf(42), that is "42".
         */
        private int webActId;
        private int webTenId;
        private String webActName;
        private int webClasId;
        private int webActLogo;
        private int webCivId;
        private int webVolAmount;
        /**
         * All four time values are plain Strings stored as given. Nothing here checks their format
         * or that a begin time comes before its end time.
         */
        private String regBeginTime;
        private String regEndTime;
        private String actBeginTime;
        private String actEndTime;
        private String webSignInMin;
        private String webSignOutMin;
        private String createTime;
        /**
         * webBtnStatus and webActFlag read 0 when never set, the same as an explicit 0.
         */
        private int webBtnStatus;
        private int webActFlag;
        private String webVolName;  //申报人姓名
        private String webVolPhone; //申报人手机号
        private String webClasName; //志愿活动类别

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }

        public String getWebCivName() {
            return webCivName;
        }

        public void setWebCivName(String webCivName) {
            this.webCivName = webCivName;
        }

        public String getWebVolName() {
            return webVolName;
        }

        public void setWebVolName(String webVolName) {
            this.webVolName = webVolName;
        }

        public String getWebVolPhone() {
            return webVolPhone;
        }

        public void setWebVolPhone(String webVolPhone) {
            this.webVolPhone = webVolPhone;
        }

        public String getWebBtnName() {
            return webBtnName;
        }

        public void setWebBtnName(String webBtnName) {
            this.webBtnName = webBtnName;
        }

        public int getWebActId() {
            return webActId;
        }

        public void setWebActId(int webActId) {
            this.webActId = webActId;
        }

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public String getWebActName() {
            return webActName;
        }

        public void setWebActName(String webActName) {
            this.webActName = webActName;
        }

        public int getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(int webClasId) {
            this.webClasId = webClasId;
        }

        public int getWebActLogo() {
            return webActLogo;
        }

        public void setWebActLogo(int webActLogo) {
            this.webActLogo = webActLogo;
        }

        public String getWebActBrief() {
            return webActBrief;
        }

        public void setWebActBrief(String webActBrief) {
            this.webActBrief = webActBrief;
        }

        public int getWebCivId() {
            return webCivId;
        }

        public void setWebCivId(int webCivId) {
            this.webCivId = webCivId;
        }

        public String getWebAdmId() {
            return webAdmId;
        }

        public void setWebAdmId(String webAdmId) {
            this.webAdmId = webAdmId;
        }

        public String getWebActAddr() {
            return webActAddr;
        }

        public void setWebActAddr(String webActAddr) {
            this.webActAddr = webActAddr;
        }

        public String getWebLongitude() {
            return webLongitude;
        }

        public void setWebLongitude(String webLongitude) {
            this.webLongitude = webLongitude;
        }

        public String getWebLatitude() {
            return webLatitude;
        }

        public void setWebLatitude(String webLatitude) {
            this.webLatitude = webLatitude;
        }

        public int getWebVolAmount() {
            return webVolAmount;
        }

        public void setWebVolAmount(int webVolAmount) {
            this.webVolAmount = webVolAmount;
        }

        public String getRegBeginTime() {
            return regBeginTime;
        }

        public void setRegBeginTime(String regBeginTime) {
            this.regBeginTime = regBeginTime;
        }

        public String getRegEndTime() {
            return regEndTime;
        }

        public void setRegEndTime(String regEndTime) {
            this.regEndTime = regEndTime;
        }

        public String getActBeginTime() {
            return actBeginTime;
        }

        public void setActBeginTime(String actBeginTime) {
            this.actBeginTime = actBeginTime;
        }

        public String getActEndTime() {
            return actEndTime;
        }

        public void setActEndTime(String actEndTime) {
            this.actEndTime = actEndTime;
        }

        public String getWebSignInMin() {
            return webSignInMin;
        }

        public void setWebSignInMin(String webSignInMin) {
            this.webSignInMin = webSignInMin;
        }

        public String getWebSignOutMin() {
            return webSignOutMin;
        }

        public void setWebSignOutMin(String webSignOutMin) {
            this.webSignOutMin = webSignOutMin;
        }

        public String getWebSignRadius() {
            return webSignRadius;
        }

        public void setWebSignRadius(String webSignRadius) {
            this.webSignRadius = webSignRadius;
        }

        public int getWebBtnStatus() {
            return webBtnStatus;
        }

        public void setWebBtnStatus(int webBtnStatus) {
            this.webBtnStatus = webBtnStatus;
        }

        public int getWebActFlag() {
            return webActFlag;
        }

        public void setWebActFlag(int webActFlag) {
            this.webActFlag = webActFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

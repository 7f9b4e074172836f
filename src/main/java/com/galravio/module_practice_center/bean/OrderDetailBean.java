/*
 * Models a response with an int code, a message and one nested DataBean record whose fields are
 * reached through getData(). Both levels implement Serializable, so a whole instance can go
 * through Java object serialization as one object graph. Every accessor only reads or writes its
 * field, so nothing is validated and unset fields keep Java defaults: null for strings, 0 for ints
 * and false for the boolean.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    /**
     * Primitive int, so a response that never sets it reads as 0 rather than as missing.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so callers must check getData() before reading record fields.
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
     * Static nested and Serializable because the outer class holds it in data; default Java
     * serialization throws NotSerializableException for a non-null field whose class is not
     * Serializable.
     */
    public static class DataBean implements Serializable {

        private String webBtnId;

        /**
         * Some ids and user fields are int while others are String: createUser is a String but
         * editUser is an int, and webClasId is an int here but a String in OrderAddRequestBean, so
         * values moved between the beans need conversion.
         */
        private int rowStatus;
        private String createTime;
        private String createUser;
        private String editTime;
        private int editUser;
        private String remark;
        /**
         * webOrdId is a String here and in OrderAddRequestBean, so an id read from one can be set
         * on the other without conversion.
         */
        private String webOrdId;
        private String webOrdName;
        /**
         * webTenId is an int in this record, whereas StyleHotActivitiesListBean.DataBean keeps a
         * field of that name as a String.
         */
        private int webTenId;
        private String webOrdBrief;
        /**
         * Coordinates are held as unparsed strings, matching the request bean, so no numeric range
         * is enforced.
         */
        private String webLongitude;
        private String webLatitude;
        /**
         * webOrdStatus is a String rather than a number, so comparisons against it must use
         * equals, not ==.
         */
        private String webOrdStatus;
        private int webCivId;
        private String webCivPerName;
        private String webCivPerPhone;
        private int webClasId;
        private String webClasName;
        private String webPerName;
        private String webPerPhone;
        private String webOrdAddr;
        /**
         * The three int scores default to 0, so an unset score cannot be told apart from a stored
         * 0.
         */
        private int webEffect;
        private int webAttitute;
        private int webQuality;
        private String webEvaluate;
        /**
         * The getter is isHasChildrenBastion() and the setter setHasChildrenBastion(), so bean
         * introspection sees the property as hasChildrenBastion.
         */
        private boolean hasChildrenBastion;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }

        public int getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(int webTenId) {
            this.webTenId = webTenId;
        }

        public String getWebOrdName() {
            return webOrdName;
        }

        public void setWebOrdName(String webOrdName) {
            this.webOrdName = webOrdName;
        }

        public int getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(int webClasId) {
            this.webClasId = webClasId;
        }


        public int getWebCivId() {
            return webCivId;
        }

        public void setWebCivId(int webCivId) {
            this.webCivId = webCivId;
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

        public String getWebOrdAddr() {
            return webOrdAddr;
        }

        public void setWebOrdAddr(String webOrdAddr) {
            this.webOrdAddr = webOrdAddr;
        }

        public String getWebOrdId() {
            return webOrdId;
        }

        public void setWebOrdId(String webOrdId) {
            this.webOrdId = webOrdId;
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

        public String getWebOrdBrief() {
            return webOrdBrief;
        }

        public void setWebOrdBrief(String webOrdBrief) {
            this.webOrdBrief = webOrdBrief;
        }

        public String getWebOrdStatus() {
            return webOrdStatus;
        }

        public void setWebOrdStatus(String webOrdStatus) {
            this.webOrdStatus = webOrdStatus;
        }


        public int getWebEffect() {
            return webEffect;
        }

        public void setWebEffect(int webEffect) {
            this.webEffect = webEffect;
        }



        public int getWebAttitute() {
            return webAttitute;
        }

        public void setWebAttitute(int webAttitute) {
            this.webAttitute = webAttitute;
        }

        public int getWebQuality() {
            return webQuality;
        }

        public void setWebQuality(int webQuality) {
            this.webQuality = webQuality;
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



        public String getWebBtnId() {
            return webBtnId;
        }

        public void setWebBtnId(String webBtnId) {
            this.webBtnId = webBtnId;
        }

        public String getWebCivPerName() {
            return webCivPerName;
        }

        public void setWebCivPerName(String webCivPerName) {
            this.webCivPerName = webCivPerName;
        }

        public String getWebCivPerPhone() {
            return webCivPerPhone;
        }

        public void setWebCivPerPhone(String webCivPerPhone) {
            this.webCivPerPhone = webCivPerPhone;
        }

        public boolean isHasChildrenBastion() {
            return hasChildrenBastion;
        }

        public void setHasChildrenBastion(boolean hasChildrenBastion) {
            this.hasChildrenBastion = hasChildrenBastion;
        }


        public String getWebEvaluate() {
            return webEvaluate;
        }

        public void setWebEvaluate(String webEvaluate) {
            this.webEvaluate = webEvaluate;
        }
    }
}

/*
 * Models a response carrying an int code, a message and a list of DataBean records. Two pairs of
 * accessors reach the same two fields under different names.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper that is Serializable, as is its nested DataBean.
 */
public class StyleHotActivitiesListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * getStatus and setStatus read and write code, the same field as getCode and setCode; after
     * setStatus(200), getCode() returns 200.
     */
    public int getStatus() {
        return code;
    }

    public void setStatus(int status) {
        this.code = status;
    }

    /**
     * getDesc and setDesc alias msg the same way, so setDesc and setMsg overwrite each other.
     */
    public String getDesc() {
        return msg;
    }

    public void setDesc(String desc) {
        this.msg = desc;
    }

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

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it is
     * null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Every field of the record, personalnewsCount included, is a String, so counts arrive
         * unparsed, and webTenId differs from the int field of that name in
         * OrderDetailBean.DataBean.
         */
        private String personalnewsCount;
        private String webTenId;
        private String webActId;
        private String webActName;
        private String createTime;

        public String getPersonalnewsCount() {
            return personalnewsCount;
        }

        public void setPersonalnewsCount(String personalnewsCount) {
            this.personalnewsCount = personalnewsCount;
        }

        public String getWebActId() {
            return webActId;
        }

        public void setWebActId(String webActId) {
            this.webActId = webActId;
        }

        public String getWebTenId() {
            return webTenId;
        }

        public void setWebTenId(String webTenId) {
            this.webTenId = webTenId;
        }

        public String getWebActName() {
            return webActName;
        }

        public void setWebActName(String webActName) {
            this.webActName = webActName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

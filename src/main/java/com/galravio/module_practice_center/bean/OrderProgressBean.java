/*
 * Models the log of progress steps for an order. data is a list in which each entry holds a time,
 * a content text and a remark. The class keeps the list in the order it was set and does no
 * sorting, so the display order comes from the server.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 点单进度（/web-basic/log/manager/civilization/order）。 */
public class OrderProgressBean {

    private int code;
    private String msg;
    /**
     * Null until set; it may be empty for an order with no log entries yet.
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

    public static class DataBean {

        /**
         * Kept as a string, so sorting by time means parsing it first.
         */
        private String createTime;
        private String content;
        private String remark;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Holds the unread-count response with getters and setters. data is a list with one entry for each
 * message type, each giving that type's unread count, so a caller that wants one total has to add
 * up unReadCount across the entries.
 */
package com.galravio.module_mine.view.activity.message.bean;

import java.util.List;

/**
 * 未读消息数（UrlConstant.UNREAD_MESSAGE_COUNT）：{code, msg, data: [{msgType, unReadCount}]}。
 */
public class UnReadMessageCountBean {
    private int code;
    private String msg;
    /**
     * A list here rather than an object, unlike MessageCenterListBean. It is null when the
     * response has no data.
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
        private int msgType;
        /**
         * A primitive int, so it reads as 0 if it is never set.
         */
        private int unReadCount;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}

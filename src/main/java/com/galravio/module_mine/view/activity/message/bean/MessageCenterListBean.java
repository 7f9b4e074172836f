/*
 * Holds the paged message-list response with getters and setters for JSON binding. The top level
 * carries code, msg and data. data holds total and the list of messages, and each message holds
 * its id, type, sender, time, text, an optional quote and file attachments. MessageCenterActivity
 * reads only getData().getList() and null-checks each level on the way, because any nested field
 * may be missing from the response.
 */
package com.galravio.module_mine.view.activity.message.bean;

import java.util.List;

/**
 * 消息列表（UrlConstant.MESSAGE_PAGE_LIST）：{code, msg, data: {list, total}}。
 */
public class MessageCenterListBean {
    /**
     * The status returned by the server. MessageCenterActivity does not check it and relies on
     * data and list being present.
     */
    private int code;
    private String msg;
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

    public static class DataBean {
        /**
         * MessageCenterActivity does not read this field; it decides what to show from the list
         * size alone.
         */
        private int total;
        /**
         * Null when the response has no list. MessageCenterActivity treats null and empty the same
         * and shows its empty text.
         */
        private List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One message row as handed to MessageCenterCommonAdapter. The fields are plain strings
         * and ints, so no parsing or formatting happens here.
         */
        public static class ListDTO {
            private String msgId;
            /** 1 无引用详情的消息（如系统通知），其它类型可带引用内容和附件 */
            private int msgType;
            private String sendUserAvatar;
            private String sendUserName;
            /**
             * Kept as the string the server sends; this class does no date parsing.
             */
            private String createTime;
            private String msgContent;
            private String msgQuoteContent;
            /**
             * Null when the response omits the field.
             */
            private List<FileResourceEntitiesDTO> fileResourceEntities;

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public String getSendUserAvatar() {
                return sendUserAvatar;
            }

            public void setSendUserAvatar(String sendUserAvatar) {
                this.sendUserAvatar = sendUserAvatar;
            }

            public String getSendUserName() {
                return sendUserName;
            }

            public void setSendUserName(String sendUserName) {
                this.sendUserName = sendUserName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public String getMsgQuoteContent() {
                return msgQuoteContent;
            }

            public void setMsgQuoteContent(String msgQuoteContent) {
                this.msgQuoteContent = msgQuoteContent;
            }

            public List<FileResourceEntitiesDTO> getFileResourceEntities() {
                return fileResourceEntities;
            }

            public void setFileResourceEntities(List<FileResourceEntitiesDTO> fileResourceEntities) {
                this.fileResourceEntities = fileResourceEntities;
            }
        }
    }
}

/*
 * Wraps each chat message that onClick in the chat tab sends. seq is an int from 1 to 99, type is
 * "chat", chatType is the tab's liveType, and Gson turns the field names into the JSON keys.
 */
package com.galravio.module_base.livetab.socketbean.request;

/**
 * 直播间 socket 发送消息的外层：{seq(1-99), type:"chat", chatType, data}，由 Gson 转成 JSON 发出。
 */
public class SendSocketNormalRequestBean {

    private int seq;
    private String type;
    private int chatType;
    private SendSocketNormalRequestDataBean data;

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setData(SendSocketNormalRequestDataBean data) {
        this.data = data;
    }
}

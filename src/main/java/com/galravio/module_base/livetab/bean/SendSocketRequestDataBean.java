/*
 * Holds the body of the history request that connect builds and Gson serializes. It carries the
 * liveId, type "getall", insertType 1, liveType as chatType, offset 0 and pagesize from connect's
 * argument, for example 20. The field names are the JSON keys.
 */
package com.galravio.module_base.livetab.bean;

/**
 * 拉取直播间历史消息的内容：{liveId, type:"getall", insertType, chatType, offset, pagesize}。
 */
public class SendSocketRequestDataBean {

    private String liveId;
    private String type;
    private int insertType;
    private int chatType;
    private int offset;
    private int pagesize;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInsertType(int insertType) {
        this.insertType = insertType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}

/*
 * Holds one outgoing chat message, built in the chat tab's onClick. There, messagetype and type
 * are both "send", insertType is 1, and message and word both hold the same trimmed text. Gson
 * writes each field under its own name, so renaming a field changes the JSON that is sent.
 */
package com.galravio.module_base.livetab.socketbean.request;

/**
 * 直播间发送的一条消息：发送人 userid/name/headimg、直播 liveId、内容 message/word。
 */
public class SendSocketNormalRequestDataBean {

    /**
     * Set to "send" by the chat tab, the same value as type.
     */
    private String messagetype;
    private String type;
    private String userid;
    private int insertType;
    private String name;
    private String headimg;
    private String liveId;
    private String message;
    private String word;

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setInsertType(int insertType) {
        this.insertType = insertType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

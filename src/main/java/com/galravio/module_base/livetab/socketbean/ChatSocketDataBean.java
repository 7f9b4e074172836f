/*
 * Flat record of one chat message: sender details, message text, ids, a timestamp and several int
 * flags, each behind a plain getter and setter without checks. Field and accessor names match,
 * except for the creation time.
 */
package com.galravio.module_base.livetab.socketbean;

public class ChatSocketDataBean {

    /**
     * The int fields default to 0 when unset, so a zero type, device, state or top flag is
     * indistinguishable from a missing one.
     */
    private int liveChatType;
    private int liveChatDevice;
    private int chatstate;
    /**
     * The accessors are named getCreatetime/setCreatetime while the field is createTime.
     * Reflection on accessors sees a property called createtime, and reflection on fields sees
     * createTime, so an incoming key must match whichever one the mapper uses.
     */
    private String createTime;
    /**
     * Two separate address fields exist, this one and chatAddress at the end; setting one leaves
     * the other untouched.
     */
    private String liveChatAddress;
    private String liveChatHeadimg;
    private String liveId;
    private String liveChatMessage;
    private String messageid;
    /**
     * Message type is text here, whereas the envelope's type codes are ints, so comparisons must
     * use string equality.
     */
    private String liveChatMessagetype;
    private String liveChatName;
    private String liveChatOragin;
    private int liveChatTopflag;
    private String liveChatUserid;
    private String liveChatWord;
    private String chatAddress;

    public int getLiveChatType() {
        return liveChatType;
    }

    public void setLiveChatType(int liveChatType) {
        this.liveChatType = liveChatType;
    }

    public int getLiveChatDevice() {
        return liveChatDevice;
    }

    public void setLiveChatDevice(int liveChatDevice) {
        this.liveChatDevice = liveChatDevice;
    }

    public int getChatstate() {
        return chatstate;
    }

    public void setChatstate(int chatstate) {
        this.chatstate = chatstate;
    }

    public String getCreatetime() {
        return createTime;
    }

    public void setCreatetime(String createtime) {
        this.createTime = createtime;
    }

    public String getLiveChatAddress() {
        return liveChatAddress;
    }

    public void setLiveChatAddress(String liveChatAddress) {
        this.liveChatAddress = liveChatAddress;
    }

    public String getLiveChatHeadimg() {
        return liveChatHeadimg;
    }

    public void setLiveChatHeadimg(String liveChatHeadimg) {
        this.liveChatHeadimg = liveChatHeadimg;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveChatMessage() {
        return liveChatMessage;
    }

    public void setLiveChatMessage(String liveChatMessage) {
        this.liveChatMessage = liveChatMessage;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getLiveChatMessagetype() {
        return liveChatMessagetype;
    }

    public void setLiveChatMessagetype(String liveChatMessagetype) {
        this.liveChatMessagetype = liveChatMessagetype;
    }

    public String getLiveChatName() {
        return liveChatName;
    }

    public void setLiveChatName(String liveChatName) {
        this.liveChatName = liveChatName;
    }

    public String getLiveChatOragin() {
        return liveChatOragin;
    }

    public void setLiveChatOragin(String liveChatOragin) {
        this.liveChatOragin = liveChatOragin;
    }

    public int getLiveChatTopflag() {
        return liveChatTopflag;
    }

    public void setLiveChatTopflag(int liveChatTopflag) {
        this.liveChatTopflag = liveChatTopflag;
    }

    public String getLiveChatUserid() {
        return liveChatUserid;
    }

    public void setLiveChatUserid(String liveChatUserid) {
        this.liveChatUserid = liveChatUserid;
    }

    public String getLiveChatWord() {
        return liveChatWord;
    }

    public void setLiveChatWord(String liveChatWord) {
        this.liveChatWord = liveChatWord;
    }

    public String getChatAddress() {
        return chatAddress;
    }

    public void setChatAddress(String chatAddress) {
        this.chatAddress = chatAddress;
    }
}

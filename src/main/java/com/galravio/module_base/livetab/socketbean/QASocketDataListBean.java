/*
 * Record for one entry in QASocketDataBean's data list. It has the same scalar fields and accessor
 * names as that class, minus the message type, the agree count and the nested list. Fields are set
 * and read directly with no validation.
 */
package com.galravio.module_base.livetab.socketbean;

public class QASocketDataListBean {

    /**
     * Stored as unparsed text; any date handling is up to the reader.
     */
    private String createtime;
    private int flag;
    private String headimg;
    private String message;
    private String liveId;
    private String userid;
    private int topflag;
    private String name;
    private String messagepid;
    private String word;
    /**
     * Int flags default to 0 when a value is absent, so 0 and missing cannot be told apart for
     * userforbiddenflag, flag or topflag.
     */
    private int userforbiddenflag;
    private String origin;
    /**
     * show is text rather than a boolean, so tests on it need string comparison and must handle
     * null.
     */
    private String show;
    private String messageid;

    public int getUserforbiddenflag() {
        return userforbiddenflag;
    }

    public void setUserforbiddenflag(int userforbiddenflag) {
        this.userforbiddenflag = userforbiddenflag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }


    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getTopflag() {
        return topflag;
    }

    public void setTopflag(int topflag) {
        this.topflag = topflag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessagepid() {
        return messagepid;
    }

    public void setMessagepid(String messagepid) {
        this.messagepid = messagepid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}

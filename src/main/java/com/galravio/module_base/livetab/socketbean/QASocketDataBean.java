/*
 * One Q&A message record that can also carry a list of related entries in data. Its scalar fields
 * are those of QASocketDataListBean plus a message type and an agree count, so copying between the
 * two must handle those two extra fields.
 */
package com.galravio.module_base.livetab.socketbean;

import java.util.List;

public class QASocketDataBean {

    /**
     * createtime is raw text with no format check, unlike the adapter's publish time, which goes
     * through parseDate.
     */
    private String createtime;
    private int flag;
    private String headimg;
    private String messagetype;
    private String origin;
    private String show;
    /**
     * messageid and messagepid are separate strings with no link enforced here; matching them up
     * is left to callers.
     */
    private String messageid;
    private String message;
    private String liveId;
    private String userid;
    private int topflag;
    private String name;
    private String messagepid;
    private String word;
    /**
     * Int counters and flags default to 0, so a missing agree count reads as zero agrees.
     */
    private int liveActivityqaAgreecountNum;
    private int userforbiddenflag;
    /**
     * Nested entries use QASocketDataListBean, which has no data list of its own, so nesting stops
     * at one level; the list is null until set.
     */
    private List<QASocketDataListBean> data;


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

    public List<QASocketDataListBean> getData() {
        return data;
    }

    public void setData(List<QASocketDataListBean> data) {
        this.data = data;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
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

    public int getLiveActivityqaAgreecountNum() {
        return liveActivityqaAgreecountNum;
    }

    public void setLiveActivityqaAgreecountNum(int liveActivityqaAgreecountNum) {
        this.liveActivityqaAgreecountNum = liveActivityqaAgreecountNum;
    }


}

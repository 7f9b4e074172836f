/*
 * LitePal row for one document's accumulated learning record, keyed by the unique webSoleId.
 * LearnDurationManager adds to time, sets timeStamp to System.currentTimeMillis() and stores a
 * Gson JSON snapshot of the ScriptsBean in bean.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 学习记录的table
 */
public class LearnRecordTable extends LitePalSupport {
    //    id(自增长)
    @Column(unique = true, defaultValue = "unknown")
    private String webSoleId;//文稿的soleId
    /**
     * This is set only when the row is first created, and it is the key LearnDurationManager uses
     * for selective deletion.
     */
    private String webPubId;

    private long time;//学习文稿时长
    private long timeStamp;//最后一次学习文稿的时间

    private String bean;//当时学习文稿的相关信息

    public String getWebSoleId() {
        return webSoleId;
    }

    public void setWebSoleId(String webSoleId) {
        this.webSoleId = webSoleId;
    }

    public String getWebPubId() {
        return webPubId;
    }

    public void setWebPubId(String webPubId) {
        this.webPubId = webPubId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }
}

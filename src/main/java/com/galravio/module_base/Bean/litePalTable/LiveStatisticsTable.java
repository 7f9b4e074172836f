/*
 * LitePal row holding one accumulated viewing total per live ID. liveTvId is unique, liveViewTime
 * is the sum of the truncated time/1000 values that LiveStatisticsManager adds, and timeStamp is
 * the System.currentTimeMillis() of the last save.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 直播时长的table
 */
public class LiveStatisticsTable extends LitePalSupport {

    @Column(unique = true, defaultValue = "unknown")
    private String liveTvId;//直播的tvid

    /**
     * The total grows only through LiveStatisticsManager, which has already divided by 1000 before
     * adding.
     */
    private long liveViewTime;//直播累计观看时长
    private long timeStamp;  //最后一次直播观看的时间

    public String getLiveTvId() {
        return liveTvId;
    }

    public void setLiveTvId(String liveTvId) {
        this.liveTvId = liveTvId;
    }

    public long getLiveViewTime() {
        return liveViewTime;
    }

    public void setLiveViewTime(long liveViewTime) {
        this.liveViewTime = liveViewTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}

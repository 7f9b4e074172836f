/*
 * Holds one LitePal row whose time field is a running total. The class gets its save and query
 * methods from LitePalSupport.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.crud.LitePalSupport;

/**
 * 总学习时长表：只用第一行，time 为累计时长（单位由调用方决定）。
 */
public class LearnDurationTable extends LitePalSupport {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

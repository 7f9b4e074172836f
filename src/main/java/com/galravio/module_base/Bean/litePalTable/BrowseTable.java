/*
 * LitePal model class in which each instance maps to one table row, and extending LitePalSupport
 * supplies save, update and delete. LitePal maps each field to a column, so renaming a field
 * changes the column that queries name.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.crud.LitePalSupport;

/**
 * 本地浏览量表：每篇文稿（newsId，查询列名 newsid）一行，num 为本机浏览次数，
 * time 为最后浏览时间（毫秒，BrowseUtils 按它清理旧记录）。
 */
public class BrowseTable extends LitePalSupport {
    private String newsId;
    private int num;
    private long time;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

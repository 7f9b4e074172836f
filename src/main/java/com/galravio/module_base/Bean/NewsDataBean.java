/*
 * Holds author and release time for a gallery detail. releaseCreateTime is in seconds, so multiply
 * it by 1000 before passing it to millisecond APIs; for example, 5 s becomes 5000 ms.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 图集详情中的稿件信息：作者与发布时间（秒）。
 */
public class NewsDataBean implements Serializable {
    private String author;
    private long releaseCreateTime;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getReleaseCreateTime() {
        return releaseCreateTime;
    }

    public void setReleaseCreateTime(long releaseCreateTime) {
        this.releaseCreateTime = releaseCreateTime;
    }
}

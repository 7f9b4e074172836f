/*
 * Event holder pairing a manuscript id with a view count. If never set, num defaults to 0 and id
 * to null.
 */
package com.galravio.module_base.Bean.eventBusBean;

/**
 * 文稿浏览事件：id 为被浏览文稿的 webSoleId / releaseSourceId，num 为本地记录的浏览次数。
 */
public class BrowseEB {
    private String id;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

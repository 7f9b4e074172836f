/*
 * One entry in a list of playable feeds: a display name, two picture URLs, a play URL, and a flag
 * marking the entry in use. Implementing Serializable lets it travel in Bundle or Intent extras.
 */
package com.fentato.module_live_event.bean;

import java.io.Serializable;

/**
 * 直播活动的一路画面：名称、封面、播放地址，select 为当前选中的一路。
 */
public class MultiPathBean implements Serializable {
    /**
     * A boolean defaults to false, so a new entry is unselected until set.
     */
    private boolean select;//当前播放的一路
    private String name;
    private String picUrl;
    private String picUrl_Low;
    /**
     * Stays null until set, so it must be checked before it is handed to a player.
     */
    private String urlPath;//播放地址

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl_Low() {
        return picUrl_Low;
    }

    public void setPicUrl_Low(String picUrl_Low) {
        this.picUrl_Low = picUrl_Low;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}

/*
 * Event holder pairing a String type tag with one ScriptsBean. Because type is free text, senders
 * and receivers must use exactly the same string.
 */
package com.galravio.module_base.Bean.eventBusBean;

import com.galravio.module_base.Bean.column.ScriptsBean;

/**
 * 视频专题事件：type 如 "firstVideoSpecial"，bean 为对应文稿。
 */
public class VideoSpecialEvent {
    private String type;
    private ScriptsBean bean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ScriptsBean getBean() {
        return bean;
    }

    public void setBean(ScriptsBean bean) {
        this.bean = bean;
    }
}

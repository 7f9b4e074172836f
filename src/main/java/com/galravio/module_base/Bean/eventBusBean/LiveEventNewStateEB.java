/*
 * Event holder pairing an id with an int state. The state defaults to 0 when it is never set.
 */
package com.galravio.module_base.Bean.eventBusBean;

/**
 * 直播活动状态变化事件：id 为活动/文稿 id，state 为新状态。
 */
public class LiveEventNewStateEB {
    private String id;
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Plain holder for the traffic live detail response: an int code, a message and one
 * TrafficDetailDataBean, with getters and setters only.
 */
package com.fentato.module_live_event.bean;

/**
 * 交通直播详情（UrlConstant.TRAFFIC_DETAIL_URL）响应 {code, msg, data}。
 */
public class TrafficDetailBean {
    private int code;
    private String msg;
    /**
     * Stays null until set.
     */
    private TrafficDetailDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TrafficDetailDataBean getData() {
        return data;
    }

    public void setData(TrafficDetailDataBean data) {
        this.data = data;
    }
}

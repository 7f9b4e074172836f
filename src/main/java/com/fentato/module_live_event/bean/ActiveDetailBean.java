/*
 * Plain holder for the activity live detail response: an int code, a message and one
 * ActiveDetailDataBean, with getters and setters only.
 */
package com.fentato.module_live_event.bean;

/**
 * 活动直播详情（UrlConstant.ACTIVITY_LIVE_DETAIL）响应 {code, msg, data}。
 */
public class ActiveDetailBean {
    private int code;
    private String msg;
    /**
     * Stays null until set.
     */
    private ActiveDetailDataBean data;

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

    public ActiveDetailDataBean getData() {
        return data;
    }

    public void setData(ActiveDetailDataBean data) {
        this.data = data;
    }
}

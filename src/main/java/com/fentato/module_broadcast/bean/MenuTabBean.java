/*
 * Holds the parsed menu response: an int code, a message and a list of MenuTabDataBean entries,
 * with plain getters and setters and no logic.
 */
package com.fentato.module_broadcast.bean;

import java.util.List;

/**
 * 直播菜单（UrlConstant.LIVE_MENU_URL，liveType 2 广播）响应 {code, msg, data:[菜单]}。
 */
public class MenuTabBean {
    private int code;
    private String msg;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<MenuTabDataBean> data;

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

    public List<MenuTabDataBean> getData() {
        return data;
    }

    public void setData(List<MenuTabDataBean> data) {
        this.data = data;
    }
}

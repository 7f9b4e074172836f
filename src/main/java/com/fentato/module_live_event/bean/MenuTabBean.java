/*
 * Plain holder for the menu response: an int code, a message and a list of MenuTabDataBean
 * entries, with getters and setters only.
 */
package com.fentato.module_live_event.bean;

import java.util.List;

/**
 * 直播菜单（UrlConstant.LIVE_MENU_URL）响应 {code, msg, data:[菜单]}：0互动，1简介，2图文，3问答，4购买，5推荐，6评论，7节目单。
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

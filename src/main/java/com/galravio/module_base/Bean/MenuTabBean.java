/*
 * Wraps a live-menu response whose data is a flat list of MenuTabDataBean entries. code and msg
 * default to 0 and null, and data stays null until set, so check it before iterating.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播节目菜单（UrlConstant.LIVE_MENU_URL）响应 {code, msg, data:[...]}。
 */
public class MenuTabBean implements Serializable {
    private int code;
    private String msg;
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

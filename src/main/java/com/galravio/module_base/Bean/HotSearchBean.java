/*
 * Wraps a hot-search response whose data is a plain list of HotSearchListBean entries rather than
 * a nested object. data stays null until set, so check for null or empty before iterating.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热搜词（UrlConstant.SEARCH_HOT）响应 {code, msg, data:[...]}。
 */
public class HotSearchBean implements Serializable {
    private int code;
    private String msg;
    private List<HotSearchListBean> data;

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

    public List<HotSearchListBean> getData() {
        return data;
    }

    public void setData(List<HotSearchListBean> data) {
        this.data = data;
    }
}

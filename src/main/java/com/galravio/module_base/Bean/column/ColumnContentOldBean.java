/*
 * Wraps a manuscript response in which data is the ScriptsBean array itself, without the data.list
 * level used by ManuscriptsListBean. Items are read with getData() alone, and data is null until
 * set.
 */
package com.galravio.module_base.Bean.column;

import java.io.Serializable;
import java.util.List;

/**
 * 稿件列表响应 {code, msg, data:[...]}，data 直接为稿件数组。
 */
public class ColumnContentOldBean implements Serializable {
    private int code;
    private String msg;
    private List<ScriptsBean> data;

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

    public List<ScriptsBean> getData() {
        return data;
    }

    public void setData(List<ScriptsBean> data) {
        this.data = data;
    }
}

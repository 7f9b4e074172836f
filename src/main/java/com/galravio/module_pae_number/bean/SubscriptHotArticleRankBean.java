/*
 * Response holder for a ranked list of ScriptsBean articles with the server's code and message.
 * getData returns the list as parsed, possibly null, in the order the server sent.
 */
package com.galravio.module_pae_number.bean;

import com.galravio.module_base.Bean.column.ScriptsBean;

import java.util.List;

/**
 * The month's hot subscription articles, most read first.
 */
public class SubscriptHotArticleRankBean {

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

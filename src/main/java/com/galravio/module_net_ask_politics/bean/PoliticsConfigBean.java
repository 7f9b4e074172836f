/*
 * Response holder for the politics settings: the server's code and message plus one
 * PoliticsConfigDataBean.
 */
package com.galravio.module_net_ask_politics.bean;

/**
 * The politics settings (notice shown before leaving a message) in data.
 */
public class PoliticsConfigBean {

    private int code;
    private String msg;
    /**
     * Returned without a default, so getData is null when the response carries none.
     */
    private PoliticsConfigDataBean data;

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

    public PoliticsConfigDataBean getData() {
        return data;
    }

    public void setData(PoliticsConfigDataBean data) {
        this.data = data;
    }
}

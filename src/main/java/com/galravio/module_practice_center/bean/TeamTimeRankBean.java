/*
 * Plain holder for a response with a status code, a message and an int payload; it only stores
 * what its setters receive and returns it unchanged.
 */
package com.galravio.module_practice_center.bean;

/** 排名（服务时长排行中的名次），0 表示无名次。 */
public class TeamTimeRankBean {

    private int code;
    private String msg;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}

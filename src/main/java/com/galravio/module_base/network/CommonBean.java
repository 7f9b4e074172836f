/*
 * Plain mutable holder for a response envelope; callers read code and msg and must cast data
 * themselves, because its runtime type depends on the JSON received.
 */
package com.galravio.module_base.network;

/**
 * 通用返回：{code, msg, data}，data 不限类型（Gson 读成 Map/List/基本类型）。
 */
public class CommonBean {
    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

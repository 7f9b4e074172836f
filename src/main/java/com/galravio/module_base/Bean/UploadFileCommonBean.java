/*
 * Holds a single-file upload or import result. data is typed Object so one field can take either a
 * numeric or a text id. It stays null when absent, and calling toString() on a null data throws a
 * NullPointerException.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 单文件上传/导入响应 {code, msg, data}，data 为文件 id（数字或文本，调用方取 toString）。
 */
public class UploadFileCommonBean implements Serializable {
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

/*
 * Holds a multi-file upload result, with code and msg at the top and the uploaded file ids as
 * Strings in data.list. The ids keep the order of the list as received, and nothing here links an
 * id back to the file that produced it.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多文件上传（UrlConstant.MoreFileUpload）响应 {code, msg, data:{list:[文件id...]}}。
 */
public class UploadMoreFileCommonBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}

/*
 * Wraps a paged column-content response. It matches ColumnConfigBean field for field, with data
 * again a ColumnChildConfigBean. Check data for null before reading its entity list or maps.
 */
package com.galravio.module_base.Bean.column;

import java.io.Serializable;

/**
 * 栏目内容分页接口（UrlConstant.COLUMN_CONTENT_MORE）响应 {code, msg, data}，data 为栏目节点（读取其 webPublishAppEntities、viewsMap、activeMap）。
 */
public class ColumnContentBean implements Serializable {
    private int code;
    private String msg;
    private ColumnChildConfigBean data;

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

    public ColumnChildConfigBean getData() {
        return data;
    }

    public void setData(ColumnChildConfigBean data) {
        this.data = data;
    }
}

/*
 * Wraps a column-config response whose data is a single ColumnChildConfigBean node.
 * ColumnContentBean uses the same node type, so code that reads children and entities from the
 * node works on both.
 */
package com.galravio.module_base.Bean.column;

import java.io.Serializable;

/**
 * 栏目配置接口（UrlConstant.COLUMN_CONFIG）响应 {code, msg, data}，data 为所请求的栏目节点（含 children 子栏目与 webPublishAppEntities 稿件）。
 */
public class ColumnConfigBean implements Serializable {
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

package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 旧版栏目接口响应 {status, data}（fastjson 解析），status 为 0 表示成功，
 * data 为所请求的栏目节点（含 children 与 scripts）。
 */
public class ColumnBean implements Serializable {
    private int status;
    private ColumnChildBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ColumnChildBean getData() {
        return data;
    }

    public void setData(ColumnChildBean data) {
        this.data = data;
    }
}

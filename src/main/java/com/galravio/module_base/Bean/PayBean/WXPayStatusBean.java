/*
 * Single-field event holder. Unlike the response beans, it does not implement Serializable.
 */
package com.galravio.module_base.Bean.PayBean;

/**
 * 微信支付结果事件：statusCode 为 BaseResp.errCode（0 成功，-1 失败，-2 用户取消）。
 */
public class WXPayStatusBean {
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}

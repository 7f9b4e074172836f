/*
 * Keeps only the resultStatus entry of the map passed in; a null map leaves it null.
 */
package com.galravio.module_base.Bean;

import java.util.Map;

/**
 * 支付宝支付结果：由支付 SDK 返回的结果 Map 构造，resultStatus 为 "9000" 表示支付成功。
 */
public class ALiPayResultBean {
    private String resultStatus;

    public ALiPayResultBean(Map<String, String> payResult) {
        if (payResult != null) {
            resultStatus = payResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

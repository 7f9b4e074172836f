/*
 * Serializable holder for a subscription-account list response, with a status code and msg at the
 * top and data wrapping a list of entries. Each entry keeps its id, name, two logo URLs, type and
 * flag as plain strings, exactly as set, with no parsing or checking. Every level implements
 * Serializable, so a whole response or a single entry can be put in a Bundle or Intent as one
 * object.
 */
package com.galravio.module_base.Bean.module_pae_number_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅号列表响应 {code, msg, data:{list:[...]}}。
 */
public class SubscriptionBean implements Serializable {
    /**
     * The status fields are stored as received. Nothing in this class checks code before data is
     * read.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers going through getData().getList() must
     * null-check both levels.
     */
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

    /**
     * Mirrors the nested data object so each JSON level maps to its own class.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一个订阅号：subscriptionNumberType "11"/"12"、"21"/"22" 等为号的类别；flag "1" 为已订阅，"2" 为未订阅。
         */
        public static class ListBean implements Serializable {
            private String subscriptionNumberId;
            private String subscriptionNumberName;
            private String subscriptionNumberLogoUrl;
            /**
             * A separate icon-sized logo URL next to the full logo. Neither URL is validated.
             */
            private String subscriptionNumberLogoIconUrl;
            /**
             * Held as a String, so compare it with the category codes using equals, not ==. It is
             * null if never set.
             */
            private String subscriptionNumberType;
            /**
             * Also a String. Compare it with equals, and expect null when the value was never set.
             */
            private String flag;

            public String getSubscriptionNumberId() {
                return subscriptionNumberId;
            }

            public void setSubscriptionNumberId(String subscriptionNumberId) {
                this.subscriptionNumberId = subscriptionNumberId;
            }

            public String getSubscriptionNumberName() {
                return subscriptionNumberName;
            }

            public void setSubscriptionNumberName(String subscriptionNumberName) {
                this.subscriptionNumberName = subscriptionNumberName;
            }

            public String getSubscriptionNumberLogoUrl() {
                return subscriptionNumberLogoUrl;
            }

            public void setSubscriptionNumberLogoUrl(String subscriptionNumberLogoUrl) {
                this.subscriptionNumberLogoUrl = subscriptionNumberLogoUrl;
            }

            public String getSubscriptionNumberLogoIconUrl() {
                return subscriptionNumberLogoIconUrl;
            }

            public void setSubscriptionNumberLogoIconUrl(String subscriptionNumberLogoIconUrl) {
                this.subscriptionNumberLogoIconUrl = subscriptionNumberLogoIconUrl;
            }

            public String getSubscriptionNumberType() {
                return subscriptionNumberType;
            }

            public void setSubscriptionNumberType(String subscriptionNumberType) {
                this.subscriptionNumberType = subscriptionNumberType;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}

/*
 * Holds one response of the paged subscription-account list: a code, a message, and a data block
 * with a total and the page's rows. Each row carries an account's id, name, logo, brief,
 * verification sign and follow state. Sub_High_A_R_Recommend_Fragment reads the rows through
 * getList(), and only isFollow is changed later, when a status event arrives.
 */
package com.galravio.module_pae_number.view.fragment.high;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of subscription accounts, each with whether the user follows it ("1" = followed).
 */
public class SubscriptPageListBean {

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

    public static class DataBean {

        private int total;
        /**
         * Starts as an empty list, so a DataBean made without a list still yields an empty list of
         * rows.
         */
        private List<ListBean> list = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            // A null list, for example after setList(null), is replaced by a stored empty list, so
            // callers can use size() and addAll without a null check.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The key that status events match on, compared by equals with the event's
             * subscription number id.
             */
            private String webPlatId;
            private String webPlatName;
            private String webPlatLogo;
            private String webPlatBrief;
            private int webPlatSign;     //实名认证状态(0：未认证，1：个人认证，2：企业认证)
            private String isFollow;     //1：已订阅，其他：未订阅

            public String getWebPlatId() {
                return webPlatId;
            }

            public void setWebPlatId(String webPlatId) {
                this.webPlatId = webPlatId;
            }

            public String getWebPlatName() {
                return webPlatName;
            }

            public void setWebPlatName(String webPlatName) {
                this.webPlatName = webPlatName;
            }

            public String getWebPlatLogo() {
                return webPlatLogo;
            }

            public void setWebPlatLogo(String webPlatLogo) {
                this.webPlatLogo = webPlatLogo;
            }

            public String getWebPlatBrief() {
                return webPlatBrief;
            }

            public void setWebPlatBrief(String webPlatBrief) {
                this.webPlatBrief = webPlatBrief;
            }

            public int getWebPlatSign() {
                return webPlatSign;
            }

            public void setWebPlatSign(int webPlatSign) {
                this.webPlatSign = webPlatSign;
            }

            public String getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(String isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}

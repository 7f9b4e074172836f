/*
 * Holds a subscription list response made of a status code, a message and a list of platform
 * records, each with a selection flag that starts true. Unlike the other response beans here it is
 * not Serializable. SubscriptionListAdapter reads the logo, name and sign from each record to fill
 * its rows.
 */
package com.galravio.module_mine.bean;

import java.util.List;

public class SubscriptionListBean {

    private int code;
    private String msg;
    /**
     * The list stays null until setData is called.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The platform id is a String here, while TeamCurrentInfoBean stores its platform id as an
         * int.
         */
        private String webPlatId;
        private String webPlatName;
        /**
         * SubscriptionListAdapter appends this path between FILE_BASE_URL and TYPE_TRANSCODE, and
         * it uses only the placeholder when the path is null or empty.
         */
        private String webPlatLogo;
        /**
         * SubscriptionListAdapter maps 0 to no badge, 1 to the personal icon and 2 to the
         * enterprise icon.
         */
        private int webPlatSign;
        private int webPlatType;
        private String webPlatBrief;
        private boolean isSelect;

        {
            // An instance initializer runs before any constructor body, so each record made with
            // new starts selected.
            isSelect = true;
        }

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

        public int getWebPlatSign() {
            return webPlatSign;
        }

        public void setWebPlatSign(int webPlatSign) {
            this.webPlatSign = webPlatSign;
        }

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
        }

        public String getWebPlatBrief() {
            return webPlatBrief;
        }

        public void setWebPlatBrief(String webPlatBrief) {
            this.webPlatBrief = webPlatBrief;
        }

        /**
         * The getter is named isSelect and the setter setSelect, so bean tools see a property
         * named select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}

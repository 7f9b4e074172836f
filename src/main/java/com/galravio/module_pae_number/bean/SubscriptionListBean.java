/*
 * Carries a result envelope of an int code, a message and a list of DataBean entries, each holding
 * a platform's id, name, logo, sign, type and brief text plus a local selection flag. Its entries
 * match those of RecommendSubBean except that they have no follow value, and all members are plain
 * accessors.
 */
package com.galravio.module_pae_number.bean;

import java.util.List;

public class SubscriptionListBean {

    private int code;
    private String msg;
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

    /**
     * One list entry; unset text fields stay null and unset int fields stay 0.
     */
    public static class DataBean {

        private String webPlatId;
        private String webPlatName;
        private String webPlatLogo;
        private int webPlatSign;
        private int webPlatType;
        private String webPlatBrief;
        /**
         * Defaults to true, so a freshly built entry is already selected; code that wants entries
         * unselected must call setSelect(false) on each one.
         */
        private boolean isSelect = true;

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
         * Per JavaBeans naming, this pair exposes the flag as the boolean property select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}

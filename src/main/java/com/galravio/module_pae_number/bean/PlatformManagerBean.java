/*
 * Holds an integer code, a message string and a list of short DataBean records, each with seven
 * fields and a getter and setter apiece. Values are stored and returned unchanged; nothing
 * validates or converts them.
 */
package com.galravio.module_pae_number.bean;

import java.util.List;

public class PlatformManagerBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs, and getData returns the same list reference, so callers must check
     * for null.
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

        private String webPlatId;
        private String webPlatName;
        /**
         * webPlatIcon is a String with no matching field elsewhere in this package; the other
         * records carry webPlatLogo instead.
         */
        private String webPlatIcon;
        /**
         * webPlatSign, webPlatStatus and rowStatus are Strings here, while the other beans in this
         * package hold them as int. Only webPlatType keeps the int type.
         */
        private String webPlatSign;
        private int webPlatType;
        private String webPlatStatus;
        private String rowStatus;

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

        public String getWebPlatIcon() {
            return webPlatIcon;
        }

        public void setWebPlatIcon(String webPlatIcon) {
            this.webPlatIcon = webPlatIcon;
        }

        public String getWebPlatSign() {
            return webPlatSign;
        }

        public void setWebPlatSign(String webPlatSign) {
            this.webPlatSign = webPlatSign;
        }

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
        }

        public String getWebPlatStatus() {
            return webPlatStatus;
        }

        public void setWebPlatStatus(String webPlatStatus) {
            this.webPlatStatus = webPlatStatus;
        }

        public String getRowStatus() {
            return rowStatus;
        }

        public void setRowStatus(String rowStatus) {
            this.rowStatus = rowStatus;
        }
    }
}

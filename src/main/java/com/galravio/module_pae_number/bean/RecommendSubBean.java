/*
 * Carries a result envelope of an int code, a message and a list of DataBean entries, where each
 * entry describes one platform by id, name, logo, sign, type, brief text and an int follow value,
 * plus a local selection flag. The classes hold state only: every member is a plain getter or
 * setter with no validation and no derived values.
 */
package com.galravio.module_pae_number.bean;

import java.util.List;

public class RecommendSubBean {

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
     * One list entry; its text fields start null and its int fields start at 0 until set, so an
     * unset value and a real 0 cannot be told apart.
     */
    public static class DataBean {

        private String webPlatId;
        private String webPlatName;
        private String webPlatLogo;
        private int webPlatSign;
        private int webPlatType;
        private String webPlatBrief;
        private int isFollow;
        /**
         * Starts true, so every entry counts as selected until setSelect(false) is called on it.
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

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * Under the JavaBeans naming rule, isSelect and setSelect expose this boolean as a
         * property called select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}

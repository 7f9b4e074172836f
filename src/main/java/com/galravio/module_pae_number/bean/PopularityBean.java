/*
 * Holds an integer code, a message string and a list of DataBean records, each with thirteen
 * fields exposed through a plain getter and setter. No value is computed here: percentages, counts
 * and flags are stored exactly as set. Neither class implements Serializable, unlike
 * IdentityDataBean and PlatformDetailBean.
 */
package com.galravio.module_pae_number.bean;

import java.util.List;

public class PopularityBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs. getData returns that list itself, so modifying the returned list
     * changes this object.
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
         * webPlatLogo is a String here but an int in InviteInfoBean.DataBean,
         * PlatformApplyRequestBean and PlatformDetailBean.DataBean.
         */
        private String webPlatLogo;
        private int webPlatSign;
        private String webPlatBrief;
        private int webPlatType;
        /**
         * satisfyPercent, replyPercent and replyAmount are Strings, so any arithmetic or ordering
         * on them needs parsing first. A null or non-numeric value makes that parse fail.
         */
        private String satisfyPercent;
        private String replyPercent;
        private String replyAmount;
        private String remark;
        private int webAsubs;
        /**
         * fansAmount and isFollow are ints that read 0 when never set, so an unset value cannot be
         * told apart from an explicit 0.
         */
        private int fansAmount;
        private int isFollow;

        public int getFansAmount() {
            return fansAmount;
        }

        public void setFansAmount(int fansAmount) {
            this.fansAmount = fansAmount;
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

        public String getWebPlatBrief() {
            return webPlatBrief;
        }

        public void setWebPlatBrief(String webPlatBrief) {
            this.webPlatBrief = webPlatBrief;
        }

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
        }

        public String getSatisfyPercent() {
            return satisfyPercent;
        }

        public void setSatisfyPercent(String satisfyPercent) {
            this.satisfyPercent = satisfyPercent;
        }

        public String getReplyPercent() {
            return replyPercent;
        }

        public void setReplyPercent(String replyPercent) {
            this.replyPercent = replyPercent;
        }

        public String getReplyAmount() {
            return replyAmount;
        }

        public void setReplyAmount(String replyAmount) {
            this.replyAmount = replyAmount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getWebAsubs() {
            return webAsubs;
        }

        public void setWebAsubs(int webAsubs) {
            this.webAsubs = webAsubs;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}

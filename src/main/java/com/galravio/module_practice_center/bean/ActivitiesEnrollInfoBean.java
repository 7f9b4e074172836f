/*
 * Holds the response of the enrollment status request: the envelope's code and msg plus one
 * DataBean with the enrollment's ids, status and remark. It has only getters and setters with no
 * checks.
 */
package com.galravio.module_practice_center.bean;

/** 当前志愿者在某活动的报名信息（/platform/activity/enroll/status）。webEnrStatus：-2 未报名，-1 被回绝，0 待审核，1 已通过。 */
public class ActivitiesEnrollInfoBean {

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

    /**
     * A single enrollment record rather than a page of rows.
     */
    public static class DataBean {

        private String webEnrId;
        private String webActId;
        private String webVolId;
        /**
         * An int that is never set reads 0, which the class comment lists as pending review; a
         * caller cannot tell that apart from a real 0.
         */
        private int webEnrStatus;
        private String remark;  // 回绝理由

        public String getWebEnrId() {
            return webEnrId;
        }

        public void setWebEnrId(String webEnrId) {
            this.webEnrId = webEnrId;
        }

        public String getWebActId() {
            return webActId;
        }

        public void setWebActId(String webActId) {
            this.webActId = webActId;
        }

        public String getWebVolId() {
            return webVolId;
        }

        public void setWebVolId(String webVolId) {
            this.webVolId = webVolId;
        }

        public int getWebEnrStatus() {
            return webEnrStatus;
        }

        public void setWebEnrStatus(int webEnrStatus) {
            this.webEnrStatus = webEnrStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Models a volunteer's application state for one team in a code, msg and data envelope. The record
 * holds the application id, the team id, a status and a remark. It has no logic beyond getters and
 * setters.
 */
package com.galravio.module_practice_center.bean;

/** 志愿者对某团队的申请状态（/platform/civilization/apply）。webApyStatus：-3 未申请，-2 已在其他团队，-1 被驳回，0 待审核，1 已加入。 */
public class TeamApplyInfoBean {

    private int code;
    private String msg;
    /**
     * Null until set, so callers check it before reading the status.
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

    public static class DataBean {

        private String webApyId;
        private String webCivId;
        /**
         * An int, so if the status is never set it reads as 0, which is the same as "pending
         * review". An absent status cannot be told apart from a real pending one. Values outside
         * the listed codes are not rejected.
         */
        private int webApyStatus;
        /**
         * A free-text note, stored as given; it is null when absent.
         */
        private String remark;

        public String getWebApyId() {
            return webApyId;
        }

        public void setWebApyId(String webApyId) {
            this.webApyId = webApyId;
        }

        public String getWebCivId() {
            return webCivId;
        }

        public void setWebCivId(String webCivId) {
            this.webCivId = webCivId;
        }

        public int getWebApyStatus() {
            return webApyStatus;
        }

        public void setWebApyStatus(int webApyStatus) {
            this.webApyStatus = webApyStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Models one volunteer's sign-in record for one activity in a code, msg and data envelope. The
 * record holds the sign id, the activity and volunteer ids, both times and the duration. Its key
 * and time fields share names with SignRequestBean, so a detail can supply the values for a
 * sign-out request.
 */
package com.galravio.module_practice_center.bean;

/** 志愿者在某活动的签到信息（/platform/activity/sign/detailByVol）。 */
public class SignDetailBean {

    private int code;
    private String msg;
    /**
     * Null when the response carried no record, which callers must check before reading the times.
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

        /**
         * The id of the existing sign record; it is passed back as webSignId when editing that
         * record.
         */
        private String webSignId;
        private String webActId;
        private String webVolId;
        /**
         * Raw strings; a time that was never set stays null, with no parsing here.
         */
        private String signInTime;
        private String signOutTime;
        /**
         * An int, so a record without a duration reads as 0 rather than as unknown.
         */
        private int webDuration;

        public String getWebSignId() {
            return webSignId;
        }

        public void setWebSignId(String webSignId) {
            this.webSignId = webSignId;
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

        public String getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(String signInTime) {
            this.signInTime = signInTime;
        }

        public String getSignOutTime() {
            return signOutTime;
        }

        public void setSignOutTime(String signOutTime) {
            this.signOutTime = signOutTime;
        }

        public int getWebDuration() {
            return webDuration;
        }

        public void setWebDuration(int webDuration) {
            this.webDuration = webDuration;
        }
    }
}

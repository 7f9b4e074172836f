/*
 * Holds the inviter-details response: code, msg and an optional data block with the inviter's name
 * and the time the invite code was entered. It has no logic.
 */
package com.galravio.module_mine.bean;

/**
 * 邀请我的人（UrlConstant.InviterInfo）：{code, msg, data}，还没有填写邀请码时 data 为 null。
 */
public class InviterUserInfoBean {
    private int code;
    private String msg;
    private DataDTO data;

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

    /**
     * Null before any invite code has been entered, so check for null before reading createTime or
     * webUserName.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /** 填写邀请码的时间 */
        private String createTime;
        /**
         * The inviter's display name, kept as a String and not otherwise processed here.
         */
        private String webUserName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getWebUserName() {
            return webUserName;
        }

        public void setWebUserName(String webUserName) {
            this.webUserName = webUserName;
        }
    }
}

/*
 * Holds the follow-list response: a code and message envelope around a DataBean that carries a
 * total and one page of DataListBean users. Each user row keeps its id, name, avatar, signature
 * and relation flag as strings.
 */
package com.galravio.module_fact.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the users someone follows: avatar, name, signature and whether the relation still
 * stands ("0" = not followed).
 */
public class FollowersListBean {

    /**
     * code and msg are stored as received; nothing in this class reads them.
     */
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
         * Starts as an empty list, so a freshly built DataBean yields no null here.
         */
        private List<DataListBean> list = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getList() {
            // Replaces a null set through setList or left by deserialization, so callers can
            // iterate or call size() without a null check. The new empty list is kept for later
            // calls.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<DataListBean> list) {
            // Accepts null; the getter turns it into an empty list on the next read.
            this.list = list;
        }

        public static class DataListBean {

            private String webUserId;
            private String webUserName;
            private String webUserAvatar;
            private String webUserSign;
            /**
             * Stored as text, so checks against values such as "0" must use string equality, not
             * numeric comparison.
             */
            private String isRelation;

            public String getWebUserId() {
                return webUserId;
            }

            public void setWebUserId(String webUserId) {
                this.webUserId = webUserId;
            }

            public String getWebUserName() {
                return webUserName;
            }

            public void setWebUserName(String webUserName) {
                this.webUserName = webUserName;
            }

            public String getWebUserAvatar() {
                return webUserAvatar;
            }

            public void setWebUserAvatar(String webUserAvatar) {
                this.webUserAvatar = webUserAvatar;
            }

            public String getWebUserSign() {
                return webUserSign;
            }

            public void setWebUserSign(String webUserSign) {
                this.webUserSign = webUserSign;
            }

            public String getIsRelation() {
                return isRelation;
            }

            public void setIsRelation(String isRelation) {
                this.isRelation = isRelation;
            }
        }
    }
}

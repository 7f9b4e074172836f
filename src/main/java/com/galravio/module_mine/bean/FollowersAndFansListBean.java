/*
 * Holds the fans and following list response: code and msg, then a data block with a total and a
 * list of users. Each user carries an id, name, avatar, signature and a relation flag. It has no
 * logic; the parser fills fields by matching key names.
 */
package com.galravio.module_mine.bean;

import java.util.List;

/**
 * 粉丝 / 关注列表（UrlConstant.UserFansList、UserAttentionList）：{code, msg, data: {list, total}}。
 */
public class FollowersAndFansListBean {
    /**
     * The value counted as success is not fixed here, so callers decide which code to accept
     * before they read data.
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
        /**
         * total and list are separate values from the JSON, and nothing here keeps total equal to
         * list.size().
         */
        private int total;
        private List<DataListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getList() {
            return list;
        }

        public void setList(List<DataListBean> list) {
            this.list = list;
        }

        public static class DataListBean {
            /**
             * A String id that identifies the user in a row, for example in a follow or unfollow
             * request built elsewhere.
             */
            private String webUserId;
            private String webUserName;
            private String webUserAvatar;
            private String webUserSign;
            /** "1" 我已关注此人，"0" 未关注 */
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

            /**
             * Compare with "1".equals(...). A null value matches neither "1" nor "0", so code that
             * has only two branches must decide where null goes.
             */
            public String getIsRelation() {
                return isRelation;
            }

            public void setIsRelation(String isRelation) {
                this.isRelation = isRelation;
            }
        }
    }
}

/*
 * Holds the list of users who registered with the current user's invite: code and msg, then a data
 * block with a total and rows. Each row carries a registration time, a phone number and a name. It
 * has no logic; the parser fills fields by matching key names.
 */
package com.galravio.module_mine.bean;

import java.util.List;

/**
 * 我邀请注册的用户（UrlConstant.InviterList）：{code, msg, data: {list, total}}。
 */
public class InviterListBean {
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The nested class has the same name as the one in InviterDownloadListBean, but it is a
     * separate type; always reference it through its outer class.
     */
    public static class DataDTO {
        private int total;
        private List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /** yyyy-MM-dd HH:mm:ss */
            private String createTime;
            /**
             * The phone number is stored exactly as the server sends it; any masking before
             * display must happen where it is shown.
             */
            private String webUserMobile;
            private String webUserName;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getWebUserMobile() {
                return webUserMobile;
            }

            public void setWebUserMobile(String webUserMobile) {
                this.webUserMobile = webUserMobile;
            }

            public String getWebUserName() {
                return webUserName;
            }

            public void setWebUserName(String webUserName) {
                this.webUserName = webUserName;
            }
        }
    }
}

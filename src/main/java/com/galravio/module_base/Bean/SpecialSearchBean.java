/*
 * Wraps a topic-search response, with code and msg at the top and the matching topics in data.list
 * as ListBean entries. Each ListBean holds an id, title, logo, a numeric type and a creation time
 * as text. webSpType selects which page kind a result opens, using the groups named in the
 * ListBean comment. A missing type reads as 0, which is none of those values, so a branch on it
 * needs a fallback case.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题搜索响应 {code, msg, data:{list:[...]}}。
 */
public class SpecialSearchBean implements Serializable {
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
     * Mirrors the nested {list:[...]} object. The list stays null until set.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * webSpType：21/22、23/24、31 为不同专题页。
         */
        public static class ListBean implements Serializable {
            private String webSpId;
            private String webSpTitle;
            private String webSpLogo;
            /**
             * Kept as an int, so branch on it by comparing with the numeric codes, for example 23
             * or 24, not with their text form.
             */
            private int webSpType;
            private String createTime;

            public String getWebSpId() {
                return webSpId;
            }

            public void setWebSpId(String webSpId) {
                this.webSpId = webSpId;
            }

            public String getWebSpTitle() {
                return webSpTitle;
            }

            public void setWebSpTitle(String webSpTitle) {
                this.webSpTitle = webSpTitle;
            }

            public String getWebSpLogo() {
                return webSpLogo;
            }

            public void setWebSpLogo(String webSpLogo) {
                this.webSpLogo = webSpLogo;
            }

            public int getWebSpType() {
                return webSpType;
            }

            public void setWebSpType(int webSpType) {
                this.webSpType = webSpType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}

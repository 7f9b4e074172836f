/*
 * Response holder for unit categories: the server's code and message plus a list of categories,
 * each an id and a name.
 */
package com.galravio.module_net_ask_politics.bean;

import java.util.List;

/**
 * The unit categories (问政单位分类) shown as tabs on the all-institutions page.
 */
public class AllUnitsTitleBean {

    private int code;
    private String msg;
    /**
     * Unlike the paged beans, this has no null guard, so getData returns null when the response
     * has no data.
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

    /**
     * One category: webClasId is its id and webClasName is the text shown for it.
     */
    public static class DataBean {

        private String webClasId;
        private String webClasName;

        public String getWebClasId() {
            return webClasId;
        }

        public void setWebClasId(String webClasId) {
            this.webClasId = webClasId;
        }

        public String getWebClasName() {
            return webClasName;
        }

        public void setWebClasName(String webClasName) {
            this.webClasName = webClasName;
        }
    }
}

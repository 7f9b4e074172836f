/*
 * Response holder for a list of categories, each an id and a name, plus the server's code and
 * message.
 */
package com.galravio.module_pae_number.bean;

import java.util.List;

/**
 * The categories (分类) of subscription accounts or politics units: id and name of each.
 */
public class SubscriptionClassificationBean {

    private int code;
    private String msg;
    /**
     * Not guarded, so this is null when the response has no categories.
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
     * Has the same two fields as AllUnitsTitleBean's category but is a separate class, so one
     * cannot be passed where the other is expected.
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

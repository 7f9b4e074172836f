/*
 * Models the list of service categories in a code, msg and data envelope. Each entry pairs a
 * category id and name with the platform type it belongs to. The class does no filtering and has
 * no logic beyond getters and setters.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 服务类别（/platform/classify/list，webPlatType=2）。 */
public class ServiceTypeBean {

    private int code;
    private String msg;
    /**
     * Entries as received; null if never set.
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

    public static class DataBean {

        private String webClasId;
        private String webClasName;
        /**
         * Held per entry and not filtered here. The list keeps whatever platform types the server
         * sent, and an unset value reads as 0.
         */
        private int webPlatType;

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

        public int getWebPlatType() {
            return webPlatType;
        }

        public void setWebPlatType(int webPlatType) {
            this.webPlatType = webPlatType;
        }
    }
}

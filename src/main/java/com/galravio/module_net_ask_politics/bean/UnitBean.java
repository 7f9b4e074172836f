/*
 * Holds one page of politics units from the server: code, message, total and rows. getList
 * replaces a missing list with an empty one. Each row is Serializable so it can be passed whole to
 * another screen, where UnitDetailsActivity copies its fields into a PoliticsListBean row.
 */
package com.galravio.module_net_ask_politics.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of politics units (问政单位): logo, name, brief, category and the number of bills left for
 * it. Rows are Serializable because they are passed as the "bean" extra.
 */
public class UnitBean {

    private int code;
    private String msg;
    /**
     * Not guarded, so this is null when the response carries no data.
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
         * Unlike PoliticsListBean's page, this carries no pageNum or pageSize, only the total.
         */
        private int total;
        private List<ListBean> list = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            // Any null list, whether set or parsed, is replaced with an empty one on read, so
            // callers never see null.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Shares five field names and types with PoliticsListBean's row, which is what lets
         * UnitDetailsActivity copy one into the other setter by setter.
         */
        public static class ListBean implements Serializable {

            private String webPlatId;
            private String webPlatName;
            private String webPlatLogo;
            private String webPlatBrief;
            private String webClasId;
            /**
             * Held as a string, so it is shown as sent and never summed or compared. It has no
             * counterpart in PoliticsListBean's row and is dropped when UnitDetailsActivity copies
             * a unit.
             */
            private String billAmount;      //留言数

            public String getWebPlatId() {
                return webPlatId;
            }

            public void setWebPlatId(String webPlatId) {
                this.webPlatId = webPlatId;
            }

            public String getWebPlatName() {
                return webPlatName;
            }

            public void setWebPlatName(String webPlatName) {
                this.webPlatName = webPlatName;
            }

            public String getWebPlatLogo() {
                return webPlatLogo;
            }

            public void setWebPlatLogo(String webPlatLogo) {
                this.webPlatLogo = webPlatLogo;
            }

            public String getWebPlatBrief() {
                return webPlatBrief;
            }

            public void setWebPlatBrief(String webPlatBrief) {
                this.webPlatBrief = webPlatBrief;
            }

            public String getWebClasId() {
                return webClasId;
            }

            public void setWebClasId(String webClasId) {
                this.webClasId = webClasId;
            }

            public String getBillAmount() {
                return billAmount;
            }

            public void setBillAmount(String billAmount) {
                this.billAmount = billAmount;
            }
        }
    }
}

/*
 * Models one page of publicly listed bastions in the usual envelope: code, msg, and a DataBean
 * with paging counters plus a ListDTO list. Each row holds the bastion's id, parent id, name,
 * classification, and two counts. The counts are strings, not numbers. There is no logic beyond
 * getters and setters.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 公示中的阵地列表（/platform/bastion/page）。数量字段按文字显示。 */
public class BastionDisplayBean {

    /**
     * Callers judge success from this before reading data; the class attaches no meaning to any
     * value.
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

    /** 分页数据：list 为本页条目。 */
    public static class DataBean {

        /**
         * Rows for the current page; null if unset, so callers guard before iterating.
         */
        private List<ListDTO> list;
        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListDTO {

            /**
             * Ids here are strings, while BastionTreeBean holds the same-named fields as ints.
             * Matching a row from this list against a tree node therefore needs a conversion on
             * one side.
             */
            private String webBtnId;
            /**
             * Points to the parent bastion's webBtnId; this class does no linking, so rows arrive
             * flat.
             */
            private String webBtnPid;
            private String webBtnName;
            /**
             * The classification id and name arrive as a pair from the server and are not
             * cross-checked here.
             */
            private String webClasId;
            private String webClasName;
            /**
             * Because both counts are strings, arithmetic or numeric sorting needs parsing first.
             * An absent count stays null rather than 0.
             */
            private String webChildrenAmount;  // 下级阵地数
            private String webCivAmount;  // 入驻团队数

            public String getWebBtnId() {
                return webBtnId;
            }

            public void setWebBtnId(String webBtnId) {
                this.webBtnId = webBtnId;
            }

            public String getWebBtnPid() {
                return webBtnPid;
            }

            public void setWebBtnPid(String webBtnPid) {
                this.webBtnPid = webBtnPid;
            }

            public String getWebBtnName() {
                return webBtnName;
            }

            public void setWebBtnName(String webBtnName) {
                this.webBtnName = webBtnName;
            }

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

            public String getWebChildrenAmount() {
                return webChildrenAmount;
            }

            public void setWebChildrenAmount(String webChildrenAmount) {
                this.webChildrenAmount = webChildrenAmount;
            }

            public String getWebCivAmount() {
                return webCivAmount;
            }

            public void setWebCivAmount(String webCivAmount) {
                this.webCivAmount = webCivAmount;
            }
        }
    }
}

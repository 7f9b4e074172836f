/*
 * Models one page of orders, shared by several order screens, in a code, msg and paged-data
 * envelope. Each ListDTO carries an order's name, brief, status, service category, contact person,
 * address and coordinates, the team that took the order, a task id, and audit fields. Only ListDTO
 * is Serializable, so a single order can be handed on through Java serialization on its own, while
 * the envelope and page objects cannot. All members are plain getter and setter pairs.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;
import java.util.List;

/** 点单列表（点单中心、团队受单、待评价）。webOrdStatus：-1 未通过，0 待审核，1 已审核，2 接单中，3 已接单，4 已服务，5 已评价。 */
public class OrderListBean {

    /**
     * Not interpreted here; callers check it before using data.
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
         * Orders on this page only; null if never set.
         */
        private List<ListDTO> list;
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * Stored as sent; the class does not recompute it from total and pageSize.
         */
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

        /**
         * Every field is a String or a boolean, and both types serialize, so serializing an order
         * carries all of its state with it.
         */
        public static class ListDTO implements Serializable {

            private String webOrdId;
            private String webOrdName;
            private String webOrdBrief;
            /**
             * A String, although the class comment lists numeric codes, so comparisons must be
             * done as text (for example "-1", not -1), or the value must be parsed first. Nothing
             * here rejects a value outside the listed codes.
             */
            private String webOrdStatus;
            private String webClasId;
            private String webClasName;
            /**
             * The contact name and phone are stored as given, with no format check.
             */
            private String webPerName;
            private String webPerPhone;
            private String webOrdAddr;
            /**
             * Longitude and latitude arrive as strings and must be parsed before any map or
             * distance use. An unset coordinate is null, not 0.
             */
            private String webLongitude;
            private String webLatitude;
            /**
             * The id and name of the team tied to the order. Both are null until the server
             * supplies them, for example before the order has been taken.
             */
            private String webCivId;
            private String webCivName;
            /**
             * Carried through as given; this class never reads it.
             */
            private String webTaskId;
            /**
             * Defaults to false when absent, which hides the option to pick a team.
             */
            private boolean hasChildrenBastion;  // 受单团队所在阵地有下级阵地时可指定团队
            /**
             * Audit fields and the remark are raw strings with no parsing here.
             */
            private String createTime;
            private String createUser;
            private String remark;

            public String getWebOrdId() {
                return webOrdId;
            }

            public void setWebOrdId(String webOrdId) {
                this.webOrdId = webOrdId;
            }

            public String getWebOrdName() {
                return webOrdName;
            }

            public void setWebOrdName(String webOrdName) {
                this.webOrdName = webOrdName;
            }

            public String getWebOrdBrief() {
                return webOrdBrief;
            }

            public void setWebOrdBrief(String webOrdBrief) {
                this.webOrdBrief = webOrdBrief;
            }

            public String getWebOrdStatus() {
                return webOrdStatus;
            }

            public void setWebOrdStatus(String webOrdStatus) {
                this.webOrdStatus = webOrdStatus;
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

            public String getWebPerName() {
                return webPerName;
            }

            public void setWebPerName(String webPerName) {
                this.webPerName = webPerName;
            }

            public String getWebPerPhone() {
                return webPerPhone;
            }

            public void setWebPerPhone(String webPerPhone) {
                this.webPerPhone = webPerPhone;
            }

            public String getWebOrdAddr() {
                return webOrdAddr;
            }

            public void setWebOrdAddr(String webOrdAddr) {
                this.webOrdAddr = webOrdAddr;
            }

            public String getWebLongitude() {
                return webLongitude;
            }

            public void setWebLongitude(String webLongitude) {
                this.webLongitude = webLongitude;
            }

            public String getWebLatitude() {
                return webLatitude;
            }

            public void setWebLatitude(String webLatitude) {
                this.webLatitude = webLatitude;
            }

            public String getWebCivId() {
                return webCivId;
            }

            public void setWebCivId(String webCivId) {
                this.webCivId = webCivId;
            }

            public String getWebCivName() {
                return webCivName;
            }

            public void setWebCivName(String webCivName) {
                this.webCivName = webCivName;
            }

            public String getWebTaskId() {
                return webTaskId;
            }

            public void setWebTaskId(String webTaskId) {
                this.webTaskId = webTaskId;
            }

            public boolean isHasChildrenBastion() {
                return hasChildrenBastion;
            }

            public void setHasChildrenBastion(boolean hasChildrenBastion) {
                this.hasChildrenBastion = hasChildrenBastion;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}

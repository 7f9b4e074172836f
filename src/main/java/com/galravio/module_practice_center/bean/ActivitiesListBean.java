/*
 * Models the paged activity list response: the envelope's code and msg, and a DataBean with page
 * counters and a list of ListDTO rows. CivilizationPracticeCenterFragment reads getList() to fill
 * both its banner and its list, and reads webActId and webActLogo from a row to open the detail
 * page. The other row fields are carried for display. All members are plain getters and setters
 * with no checks.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 志愿活动列表（/platform/activity/page）。webActFlag：1 已结束(旧)，2 未开始，3 报名中，4 报名结束，5 进行中，6 已结束。 */
public class ActivitiesListBean {

    /**
     * Response code and message of the envelope; the home tab checks only data and list.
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
         * May be null. The home tab checks it before calling subList, since subList on null would
         * throw.
         */
        private List<ListDTO> list;
        /**
         * Page counters as reported with the list; the home tab asks for page 1 only.
         */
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

        /**
         * One activity row; the same type feeds the banner items and the home list rows.
         */
        public static class ListDTO {

            /**
             * Sent as the actId extra when a banner item or list row is tapped.
             */
            private String webActId;
            /**
             * Sent unchanged as the actLogo extra next to the id.
             */
            private String webActLogo;
            private String webActName;
            /**
             * An int that is never set reads 0, which is not one of the flag values listed in the
             * class comment.
             */
            private int webActFlag;
            /**
             * An id and name pair; the name is kept alongside so it can be shown without another
             * request.
             */
            private String webClasId;
            private String webClasName;
            private String webBtnName;
            private String webCivId;
            private String webCivName;
            /**
             * Begin and end times are kept as strings, so ordering or comparing them needs
             * parsing.
             */
            private String actBeginTime;
            private String actEndTime;
            /**
             * Also text, passed through without parsing.
             */
            private String createTime;

            public String getWebActId() {
                return webActId;
            }

            public void setWebActId(String webActId) {
                this.webActId = webActId;
            }

            public String getWebActLogo() {
                return webActLogo;
            }

            public void setWebActLogo(String webActLogo) {
                this.webActLogo = webActLogo;
            }

            public String getWebActName() {
                return webActName;
            }

            public void setWebActName(String webActName) {
                this.webActName = webActName;
            }

            public int getWebActFlag() {
                return webActFlag;
            }

            public void setWebActFlag(int webActFlag) {
                this.webActFlag = webActFlag;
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

            public String getWebBtnName() {
                return webBtnName;
            }

            public void setWebBtnName(String webBtnName) {
                this.webBtnName = webBtnName;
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

            public String getActBeginTime() {
                return actBeginTime;
            }

            public void setActBeginTime(String actBeginTime) {
                this.actBeginTime = actBeginTime;
            }

            public String getActEndTime() {
                return actEndTime;
            }

            public void setActEndTime(String actEndTime) {
                this.actEndTime = actEndTime;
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

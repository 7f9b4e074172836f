/*
 * Holds one paged volunteer ranking response. An outer code and message wrap a DataBean, and that
 * DataBean carries the page bookkeeping plus a list with one ListDTO per ranked volunteer. The
 * class only stores values. It does no parsing, checking or ranking of its own, so the order of
 * the list is whatever order was set into it.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 志愿者排行（/platform/volunteer/statpage）。 */
public class VolunteerRankingListBean {

    private int code;
    private String msg;
    /**
     * Null until set; callers reach the entries through getData().getList() and should null-check
     * both levels before use.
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

    /** 分页数据：list 为本页条目。 */
    public static class DataBean {

        /**
         * Holds the entries for this page only; it may be null, and its order is kept exactly as
         * set.
         */
        private List<ListDTO> list;
        /**
         * Count across all pages, which differs from the size of list on any single page.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * Number of pages. Comparing it with pageNum tells a caller whether more can be loaded;
         * for example, pageNum 2 with pages 3 leaves one more page.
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
         * One ranked volunteer; every field is text, the two counts included.
         */
        public static class ListDTO {

            private String webVolId;
            private String webUserAvatar;
            private String webUserName;
            private String webCivName;
            /**
             * Activity and duration counts are kept as Strings, so they can be shown directly but
             * must be parsed before any arithmetic or numeric sort.
             */
            private String actCount;
            private String durCount;

            public String getWebVolId() {
                return webVolId;
            }

            public void setWebVolId(String webVolId) {
                this.webVolId = webVolId;
            }

            public String getWebUserAvatar() {
                return webUserAvatar;
            }

            public void setWebUserAvatar(String webUserAvatar) {
                this.webUserAvatar = webUserAvatar;
            }

            public String getWebUserName() {
                return webUserName;
            }

            public void setWebUserName(String webUserName) {
                this.webUserName = webUserName;
            }

            public String getWebCivName() {
                return webCivName;
            }

            public void setWebCivName(String webCivName) {
                this.webCivName = webCivName;
            }

            public String getActCount() {
                return actCount;
            }

            public void setActCount(String actCount) {
                this.actCount = actCount;
            }

            public String getDurCount() {
                return durCount;
            }

            public void setDurCount(String durCount) {
                this.durCount = durCount;
            }
        }
    }
}

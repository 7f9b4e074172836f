/*
 * Holds one paged team response in a single shape that serves both a team listing and a team
 * ranking. An outer code and message wrap a DataBean, which carries the paging fields and a list
 * with one ListDTO per team. Because one shape serves both uses, each ListDTO mixes identity and
 * category fields with statistics fields, and a given response may fill only some of them. Nothing
 * here parses, checks or orders the data; it is stored and returned as set.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 志愿团队列表、团队排行（/platform/civilization/page，/platform/manager/statpage）。 */
public class VolunteerTeamListBean {

    private int code;
    private String msg;
    /**
     * Null until set; reach the teams through getData().getList() and null-check each level first.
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
         * Holds the teams on the current page only; it may be null, and its order is kept as set.
         */
        private List<ListDTO> list;
        /**
         * Count across all pages, not the size of list.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * Number of pages; compare it with pageNum to decide whether a further page can be
         * requested.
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
         * One team row; the id, logo and status are ints, while the names and all three statistics
         * are Strings.
         */
        public static class ListDTO {

            private int webPlatId;
            private int webPlatLogo;
            private String webPlatName;
            private String webBtnName;
            private String webClasName;
            /**
             * Any other value is stored unchanged; no setter limits the range.
             */
            private int webAsubs;  // 1 招募中
            /**
             * Duration, activity and member counts are text, so numeric sorting or arithmetic on
             * them needs parsing first.
             */
            private String durCount;
            private String actCount;
            private String memberAmount;

            public int getWebPlatId() {
                return webPlatId;
            }

            public void setWebPlatId(int webPlatId) {
                this.webPlatId = webPlatId;
            }

            public int getWebPlatLogo() {
                return webPlatLogo;
            }

            public void setWebPlatLogo(int webPlatLogo) {
                this.webPlatLogo = webPlatLogo;
            }

            public String getWebPlatName() {
                return webPlatName;
            }

            public void setWebPlatName(String webPlatName) {
                this.webPlatName = webPlatName;
            }

            public String getWebBtnName() {
                return webBtnName;
            }

            public void setWebBtnName(String webBtnName) {
                this.webBtnName = webBtnName;
            }

            public String getWebClasName() {
                return webClasName;
            }

            public void setWebClasName(String webClasName) {
                this.webClasName = webClasName;
            }

            public int getWebAsubs() {
                return webAsubs;
            }

            public void setWebAsubs(int webAsubs) {
                this.webAsubs = webAsubs;
            }

            public String getDurCount() {
                return durCount;
            }

            public void setDurCount(String durCount) {
                this.durCount = durCount;
            }

            public String getActCount() {
                return actCount;
            }

            public void setActCount(String actCount) {
                this.actCount = actCount;
            }

            public String getMemberAmount() {
                return memberAmount;
            }

            public void setMemberAmount(String memberAmount) {
                this.memberAmount = memberAmount;
            }
        }
    }
}

/*
 * Holds one page of sign-in records for an activity in a response envelope. A status code and
 * message wrap a DataBean, whose paging counters describe the page and whose list carries one
 * ListDTO per volunteer record. Every member is a plain field with a getter and setter, so nothing
 * is checked, computed or defaulted beyond Java's own defaults: 0 for the int fields and null for
 * the strings and the list.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 活动签到列表（/platform/activity/sign/page）。webDuration 为服务时长（分钟）。 */
public class ActivitiesSignListBean {

    /**
     * The class gives the code no meaning of its own, so a caller must decide which value means
     * success before it trusts data.
     */
    private int code;
    private String msg;
    /**
     * Stays null until set, so reading getData().getList() needs a null check at both levels.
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
         * Holds only the current page's entries, so it can be shorter than pageSize on the last
         * page; null if never set.
         */
        private List<ListDTO> list;
        /**
         * Stored as given and never derived here from total and pageSize. For example, total 23
         * with pageSize 10 is consistent with pages 3, but nothing in this class enforces that.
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

        public static class ListDTO {

            private String webSignId;
            private String webActId;
            private String webVolId;
            private String webUserAvatar;
            private String webVolName;
            private String webEnrType;
            /**
             * Both times are kept as raw strings, with no parsing and no check that sign-out
             * follows sign-in; a time that was never set stays null.
             */
            private String signInTime;
            private String signOutTime;
            /**
             * Being an int, an absent duration reads as 0, so "no duration" and "zero minutes"
             * look the same. A value of 90 would mean an hour and a half of service.
             */
            private int webDuration;

            public String getWebSignId() {
                return webSignId;
            }

            public void setWebSignId(String webSignId) {
                this.webSignId = webSignId;
            }

            public String getWebActId() {
                return webActId;
            }

            public void setWebActId(String webActId) {
                this.webActId = webActId;
            }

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

            public String getWebVolName() {
                return webVolName;
            }

            public void setWebVolName(String webVolName) {
                this.webVolName = webVolName;
            }

            public String getWebEnrType() {
                return webEnrType;
            }

            public void setWebEnrType(String webEnrType) {
                this.webEnrType = webEnrType;
            }

            public String getSignInTime() {
                return signInTime;
            }

            public void setSignInTime(String signInTime) {
                this.signInTime = signInTime;
            }

            public String getSignOutTime() {
                return signOutTime;
            }

            public void setSignOutTime(String signOutTime) {
                this.signOutTime = signOutTime;
            }

            public int getWebDuration() {
                return webDuration;
            }

            public void setWebDuration(int webDuration) {
                this.webDuration = webDuration;
            }
        }
    }
}

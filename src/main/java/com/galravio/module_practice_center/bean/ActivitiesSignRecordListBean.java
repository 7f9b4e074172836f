/*
 * Carries one page of the current volunteer's own sign records in the same code, msg and
 * paged-data envelope as the activity sign list. Each ListDTO row adds the activity's name and
 * logo and a team name, so the row can be shown without another lookup. All members are plain
 * getter and setter pairs with no logic.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 我的签到记录（/platform/activity/sign/pageByVol）。signFlag：1 签到，2 签退。 */
public class ActivitiesSignRecordListBean {

    /**
     * Not interpreted here; callers check it before using data, which is null when unset.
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
         * Entries for this page only; null when never set, and possibly empty on a page past the
         * end.
         */
        private List<ListDTO> list;
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * Taken as sent, not computed from total and pageSize.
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

        public static class ListDTO {

            private String webSignId;
            private String webActId;
            private String webActLogo;
            private String webActName;
            private String webCivName;
            /**
             * An int that this class never validates, so values other than 1 and 2 pass through
             * unchanged. An unset flag reads as 0, which matches neither sign-in nor sign-out.
             */
            private int signFlag;
            /**
             * A raw string with no parsing here, so any date comparison or sorting must parse it
             * first.
             */
            private String createTime;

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

            public String getWebCivName() {
                return webCivName;
            }

            public void setWebCivName(String webCivName) {
                this.webCivName = webCivName;
            }

            public int getSignFlag() {
                return signFlag;
            }

            public void setSignFlag(int signFlag) {
                this.signFlag = signFlag;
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

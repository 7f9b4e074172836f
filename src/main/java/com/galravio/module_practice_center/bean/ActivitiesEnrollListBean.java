/*
 * Models the paged enrollment response used for activity registrations and team members. It holds
 * the envelope's code and msg, then a DataBean with page counters and a list of ListDTO rows.
 * EnrollManageActivity reads getList(), and from each row it reads webVolId, webEnrStatus and
 * webEnrId to open the identity page. All members are plain getters and setters with no checks.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 活动报名列表、团队成员列表（/platform/activity/enroll/page）。 */
public class ActivitiesEnrollListBean {

    /**
     * Response code and message of the envelope; the list screen does not inspect them and relies
     * on data and list.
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
         * May be null; EnrollManageActivity's show treats a null list the same as an empty one.
         */
        private List<ListDTO> list;
        /**
         * Page counters as returned with the list; the enrollment screens ask for page 1 only.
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
         * One registration row; the identity page receives its ids and status as string extras.
         */
        public static class ListDTO {

            /**
             * Sent as the webEnrId extra in managing mode, naming the enrollment that is reviewed.
             */
            private String webEnrId;
            private String webActId;
            /**
             * Always sent as the webVolId extra, in both managing and read-only mode.
             */
            private String webVolId;
            private String webVolLogo;  // 头像文件 id
            private String webVolName;
            private String webVolPhone;
            /**
             * Stored as text, so comparisons must use the strings "0" and "1" rather than numbers.
             */
            private String webEnrType;  // 0 管理员，1 用户
            private String webCivName;  // 所在团队
            /**
             * Held as strings, so any arithmetic on these counts needs parsing first.
             */
            private String durCount;  // 服务时长（小时）
            private String actCount;  // 参与活动次数
            /**
             * Sent through String.valueOf; a row where it is never set reads 0, which counts as
             * pending here.
             */
            private int webEnrStatus;  // -1 已回绝，0 待审核，1 已通过
            private String createTime;

            public String getWebEnrId() {
                return webEnrId;
            }

            public void setWebEnrId(String webEnrId) {
                this.webEnrId = webEnrId;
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

            public String getWebVolLogo() {
                return webVolLogo;
            }

            public void setWebVolLogo(String webVolLogo) {
                this.webVolLogo = webVolLogo;
            }

            public String getWebVolName() {
                return webVolName;
            }

            public void setWebVolName(String webVolName) {
                this.webVolName = webVolName;
            }

            public String getWebVolPhone() {
                return webVolPhone;
            }

            public void setWebVolPhone(String webVolPhone) {
                this.webVolPhone = webVolPhone;
            }

            public String getWebEnrType() {
                return webEnrType;
            }

            public void setWebEnrType(String webEnrType) {
                this.webEnrType = webEnrType;
            }

            public String getWebCivName() {
                return webCivName;
            }

            public void setWebCivName(String webCivName) {
                this.webCivName = webCivName;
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

            public int getWebEnrStatus() {
                return webEnrStatus;
            }

            public void setWebEnrStatus(int webEnrStatus) {
                this.webEnrStatus = webEnrStatus;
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

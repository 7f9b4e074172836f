/*
 * Holds one page of politics rows as returned by the server: a code and message, then paging
 * figures and the rows themselves. Both list getters replace a null list with an empty one, so
 * callers can iterate or take the size without null checks. The single row class carries unit
 * fields and bill fields side by side, and each screen fills or reads only the group it needs.
 */
package com.galravio.module_net_ask_politics.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of politics rows: bills (newest, hot topics, my questions) or units (hot units, reply-rate
 * and satisfaction rankings). One row class serves both kinds; a row reads only the fields of its
 * kind. Rows are Serializable because they are passed as the "bean" extra and deep-copied.
 */
public class PoliticsListBean {

    private int code;
    private String msg;
    /**
     * Not guarded, so getData may return null; callers check it before calling getList.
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
         * Total row count as sent by the server. UnitDetailsNewActivity pages with its own
         * pageIndex and does not read it.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        /**
         * Starts empty, so a page with no rows gives an empty list.
         */
        private List<ListBean> list = new ArrayList<>();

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

        public List<ListBean> getList() {
            // A setList(null), or a null left by parsing, is replaced with a fresh empty list on
            // the next read. The field then keeps that list, so getList never returns null.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable so a row can travel as an Intent extra. Every field is a String, an int or
         * a list of this type, which keeps the whole row serializable.
         */
        public static class ListBean implements Serializable {

            // unit (问政平台) fields
            private String webPlatId;
            /**
             * UnitDetailsActivity fills webPlatId, this name, the logo, the brief and webClasId
             * from a UnitBean row, so those five are the fields such a row carries.
             */
            private String webPlatName;
            private String webPlatLogo;
            private String webPlatBrief;
            private String webClasId;
            private String webClasName;
            private String replyPercent;     //回复率，百分数文本
            private String satisfyPercent;   //满意率，百分数文本
            /**
             * The top entries of a ranking, used by the home page's podium row; never null.
             */
            private List<ListBean> rankingList = new ArrayList<>();

            // bill (问政件) fields
            private String webBilId;
            /**
             * The unit a bill belongs to. UnitDetailsNewActivity filters bills by sending a unit's
             * webPlatId under this name.
             */
            private String webPolId;
            private int webBilType;          //0 咨询,1 建议,2 投诉,3 求助,4 其他
            private int webBilStatus;        //-1 驳回,1 已解决,2 待分配,3 待回复,4 已回复
            private String webBilTitle;
            private String webBilContent;
            private String webRealName;
            private String webUserMobile;
            /**
             * Kept as the server's text; no date parsing happens here.
             */
            private String createTime;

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

            public String getWebClasName() {
                return webClasName;
            }

            public void setWebClasName(String webClasName) {
                this.webClasName = webClasName;
            }

            public String getReplyPercent() {
                return replyPercent;
            }

            public void setReplyPercent(String replyPercent) {
                this.replyPercent = replyPercent;
            }

            public String getSatisfyPercent() {
                return satisfyPercent;
            }

            public void setSatisfyPercent(String satisfyPercent) {
                this.satisfyPercent = satisfyPercent;
            }

            public List<ListBean> getRankingList() {
                // Same null guard as getList: a null set later is replaced on read, and from then
                // on the field and the returned list are the same object.
                if (rankingList == null) {
                    rankingList = new ArrayList<>();
                }
                return rankingList;
            }

            public void setRankingList(List<ListBean> rankingList) {
                // No copy is made; the caller's list is stored as is and may be null until the
                // next read.
                this.rankingList = rankingList;
            }

            public String getWebBilId() {
                return webBilId;
            }

            public void setWebBilId(String webBilId) {
                this.webBilId = webBilId;
            }

            public String getWebPolId() {
                return webPolId;
            }

            public void setWebPolId(String webPolId) {
                this.webPolId = webPolId;
            }

            public int getWebBilType() {
                return webBilType;
            }

            public void setWebBilType(int webBilType) {
                this.webBilType = webBilType;
            }

            public int getWebBilStatus() {
                return webBilStatus;
            }

            public void setWebBilStatus(int webBilStatus) {
                this.webBilStatus = webBilStatus;
            }

            public String getWebBilTitle() {
                return webBilTitle;
            }

            public void setWebBilTitle(String webBilTitle) {
                this.webBilTitle = webBilTitle;
            }

            public String getWebBilContent() {
                return webBilContent;
            }

            public void setWebBilContent(String webBilContent) {
                this.webBilContent = webBilContent;
            }

            public String getWebRealName() {
                return webRealName;
            }

            public void setWebRealName(String webRealName) {
                this.webRealName = webRealName;
            }

            public String getWebUserMobile() {
                return webUserMobile;
            }

            public void setWebUserMobile(String webUserMobile) {
                this.webUserMobile = webUserMobile;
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

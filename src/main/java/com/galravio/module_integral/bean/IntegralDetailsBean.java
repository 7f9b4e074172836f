/*
 * Maps the points-record response into three levels: a code and message envelope, a DataBean with
 * a total and a list, and ListDTO rows. Each row has a record id, source name, image URL, time,
 * point amount and record type. Both the detail adapter and the exchange-record adapter take lists
 * of these ListDTO rows.
 */
package com.galravio.module_integral.bean;

import java.util.List;

/**
 * 积分记录（UrlConstant.IntegralRecordList）：{code, msg, data: {list, total}}；
 * poiRecType 1 为获得，-1 为兑换（扣除）。
 */
public class IntegralDetailsBean {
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

    public static class DataBean {
        /**
         * total is the count the server sends; nothing here compares it with list.size().
         */
        private int total;
        /**
         * Has no default value, so a response without a list leaves getList returning null and
         * callers must check for it.
         */
        private List<ListDTO> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            private String recId;
            private String sourceName;
            /** 兑换物品图片地址 */
            private String sourceUrl;
            /**
             * createTime stays the string the server sent; nothing here parses or formats it.
             */
            private String createTime;
            /**
             * The amount is kept apart from poiRecType, the direction flag, and this bean never
             * combines the two.
             */
            private int pointsNum;
            /**
             * The setter does no checking, so values other than 1 and -1 pass through unchanged.
             */
            private int poiRecType;

            public String getRecId() {
                return recId;
            }

            public void setRecId(String recId) {
                this.recId = recId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public String getSourceUrl() {
                return sourceUrl;
            }

            public void setSourceUrl(String sourceUrl) {
                this.sourceUrl = sourceUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPointsNum() {
                return pointsNum;
            }

            public void setPointsNum(int pointsNum) {
                this.pointsNum = pointsNum;
            }

            public int getPoiRecType() {
                return poiRecType;
            }

            public void setPoiRecType(int poiRecType) {
                this.poiRecType = poiRecType;
            }
        }
    }
}

/*
 * Holds the user's points response: a code and message envelope around a DataBean with two
 * counters.
 */
package com.galravio.module_integral.bean;

/**
 * 我的积分（UrlConstant.myPoint）：{code, msg, data: {pointsNum, todayPointsNum}}。
 */
public class MyPoints {
    private int code;
    private String msg;
    /**
     * May be null if the response has no data, so callers must check it before reading the
     * counters.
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

    /**
     * Both counters are primitive ints, so a field missing from the response keeps Java's default
     * of 0.
     */
    public static class DataBean {
        /** 当前积分 */
        private int pointsNum;
        /** 今日已领积分 */
        private int todayPointsNum;

        public int getPointsNum() {
            return pointsNum;
        }

        public void setPointsNum(int pointsNum) {
            this.pointsNum = pointsNum;
        }

        public int getTodayPointsNum() {
            return todayPointsNum;
        }

        public void setTodayPointsNum(int todayPointsNum) {
            this.todayPointsNum = todayPointsNum;
        }
    }
}

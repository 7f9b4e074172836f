/*
 * Maps the points-task response: a code and message envelope whose data is a TaskDataBean holding
 * a total and a list of DataBean tasks. Each task carries an id and name, dictionary name and
 * value, a category text, reward points, per-day and overall counts, a seconds value, a status
 * code, today's completions, a remark and a creation time. Every value is stored as received, with
 * no checks or derived fields.
 */
package com.galravio.module_integral.bean;

import java.util.List;

/**
 * 积分任务列表（UrlConstant.IntegralTaskList）：{code, msg, data: {list, total, ...}}。
 */
public class TaskBean {
    /**
     * Primitive fields missing from the response read as 0, while missing strings and lists read
     * as null.
     */
    private int code;
    private String msg;
    /**
     * The nested DataBean here is the task row, not the data wrapper; the wrapper is TaskDataBean.
     */
    private TaskDataBean data;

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

    public TaskDataBean getData() {
        return data;
    }

    public void setData(TaskDataBean data) {
        this.data = data;
    }

    public static class TaskDataBean {
        /**
         * total may differ from list.size(); both are kept as sent.
         */
        private int total;
        /**
         * Has no default, so a response without a list makes getList return null.
         */
        private List<DataBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        /** 一条任务：comIdxName 为 "日常任务"（按天 taskNum 次）或 "高级任务"（共 taskAllNum 次）。 */
        public static class DataBean {
            private String webTaskId;
            private String taskName;
            private String comDicName;
            private String comDicValue;
            /**
             * Plain text: nothing here limits it to the two categories named above, so any other
             * string passes through.
             */
            private String comIdxName;
            private int taskPoints;
            private int taskNum;
            private int taskAllNum;
            /**
             * Stored as a plain int with no unit conversion.
             */
            private int taskSeconds;
            /**
             * An int code whose values this bean does not define.
             */
            private int taskStatus;
            /**
             * Kept separately from taskNum and taskAllNum; nothing here checks it against either
             * limit.
             */
            private int todayFinishCount;
            private String remark;
            /**
             * Stays the string the server sent.
             */
            private String createTime;

            public String getWebTaskId() {
                return webTaskId;
            }

            public void setWebTaskId(String webTaskId) {
                this.webTaskId = webTaskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getComDicName() {
                return comDicName;
            }

            public void setComDicName(String comDicName) {
                this.comDicName = comDicName;
            }

            public String getComDicValue() {
                return comDicValue;
            }

            public void setComDicValue(String comDicValue) {
                this.comDicValue = comDicValue;
            }

            public String getComIdxName() {
                return comIdxName;
            }

            public void setComIdxName(String comIdxName) {
                this.comIdxName = comIdxName;
            }

            public int getTaskPoints() {
                return taskPoints;
            }

            public void setTaskPoints(int taskPoints) {
                this.taskPoints = taskPoints;
            }

            public int getTaskNum() {
                return taskNum;
            }

            public void setTaskNum(int taskNum) {
                this.taskNum = taskNum;
            }

            public int getTaskAllNum() {
                return taskAllNum;
            }

            public void setTaskAllNum(int taskAllNum) {
                this.taskAllNum = taskAllNum;
            }

            public int getTaskSeconds() {
                return taskSeconds;
            }

            public void setTaskSeconds(int taskSeconds) {
                this.taskSeconds = taskSeconds;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public int getTodayFinishCount() {
                return todayFinishCount;
            }

            public void setTodayFinishCount(int todayFinishCount) {
                this.todayFinishCount = todayFinishCount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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

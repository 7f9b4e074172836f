/*
 * LitePal model for points tasks, in which each instance is one row and LitePalSupport supplies
 * save and delete. Field names use underscores and become the column names, so queries must use
 * them as written, for example module_id, and renaming a field changes its column. Int counters
 * default to 0 and text fields to null when a row is saved without them.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.crud.LitePalSupport;

/**
 * 积分任务表：由 GalraVioLib.initIntegralTask 从积分任务列表接口写入，
 * 各处按 module_id（任务类型，如 "3" 分享、"4" 发布有料、"5" 评论）查询。
 */
public class IntegralTask extends LitePalSupport {
    private String task_name;
    private String create_time;
    /**
     * State is stored as text, so compare it with String values rather than numbers.
     */
    private String task_state;
    private String task_id;
    private int task_points;
    private String task_remark;
    private String module_id;
    /**
     * These three counts are independent columns. Nothing here keeps my_over_today_count within
     * task_all_num or task_num, so any limit check happens where the values are read.
     */
    private int my_over_today_count;
    private int task_all_num;
    private int task_num;
    /**
     * Int column that reads 0 when it is not set.
     */
    private int task_seconds;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTask_state() {
        return task_state;
    }

    public void setTask_state(String task_state) {
        this.task_state = task_state;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getTask_points() {
        return task_points;
    }

    public void setTask_points(int task_points) {
        this.task_points = task_points;
    }

    public String getTask_remark() {
        return task_remark;
    }

    public void setTask_remark(String task_remark) {
        this.task_remark = task_remark;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public int getMy_over_today_count() {
        return my_over_today_count;
    }

    public void setMy_over_today_count(int my_over_today_count) {
        this.my_over_today_count = my_over_today_count;
    }

    public int getTask_all_num() {
        return task_all_num;
    }

    public void setTask_all_num(int task_all_num) {
        this.task_all_num = task_all_num;
    }

    public int getTask_num() {
        return task_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public int getTask_seconds() {
        return task_seconds;
    }

    public void setTask_seconds(int task_seconds) {
        this.task_seconds = task_seconds;
    }
}

/*
 * Event holder for a district switch. The display text and the column id are two independent
 * Strings that the sender must keep in step.
 */
package com.galravio.module_base.Bean.eventBusBean;

/**
 * 区县（LBS）栏目切换事件：name 为显示名称，columnId 为对应栏目 id。
 */
public class LBSChangeEB {
    private String name;
    private String columnId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}

/*
 * Identifies the chosen channel only by its tab name, so the receiver has to match tabs by text.
 */
package com.galravio.module_base.Bean.eventBusBean;

/**
 * 频道管理页选中某个频道后，通知首页切换到该 tab。
 */
public class ChangeSelectTabBean {
    private String tabName;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}

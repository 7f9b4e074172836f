/*
 * Wraps one list of ColumnChildBean.ScriptsBean items, which stays null until setList is called.
 */
package com.galravio.module_base.Bean;

import java.util.List;

public class HotRankListBean {
    private List<ColumnChildBean.ScriptsBean> list;

    public List<ColumnChildBean.ScriptsBean> getList() {
        return list;
    }

    public void setList(List<ColumnChildBean.ScriptsBean> list) {
        this.list = list;
    }
}

/*
 * One hot-search entry with two String fields. count is text, so sorting or comparing by it needs
 * parsing first.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 一条热搜：id 为搜索词，count 为搜索次数（文本）。
 */
public class HotSearchListBean implements Serializable {
    private String id;
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}

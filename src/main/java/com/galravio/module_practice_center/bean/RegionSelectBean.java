/*
 * Wraps a list of region items with a code and msg. One element type serves the province, city and
 * district lists alike.
 */
package com.galravio.module_practice_center.bean;

import java.util.List;

/** 省、市、区列表（/web-basic/common/region/...）。 */
public class RegionSelectBean {

    private int code;
    private String msg;
    /**
     * Null until set; the same list type is reused at every region level.
     */
    private List<RegionSelectItemBean> data;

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

    public List<RegionSelectItemBean> getData() {
        return data;
    }

    public void setData(List<RegionSelectItemBean> data) {
        this.data = data;
    }
}

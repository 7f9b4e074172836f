/*
 * Holds the city list response, which uses status instead of code and has no msg field. An int
 * defaults to 0, and 0 means success, so a response without status reads as success. Check data
 * for null as well before using the cities.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表接口响应 {status, data:[...]}（fastjson 解析），status 为 0 表示成功。
 */
public class PositionBean implements Serializable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个城市：名称与行政区划代码。
     */
    public static class DataBean implements Serializable {
        private String cityName;
        private String cityAdCode;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityAdCode() {
            return cityAdCode;
        }

        public void setCityAdCode(String cityAdCode) {
            this.cityAdCode = cityAdCode;
        }
    }
}

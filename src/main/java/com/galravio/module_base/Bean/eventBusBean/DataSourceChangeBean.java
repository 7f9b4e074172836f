/*
 * Event holder with a status code and a city name. When not set before posting, changeStatus
 * defaults to 0 and cityName to null.
 */
package com.galravio.module_base.Bean.eventBusBean;

/**
 * 数据源（定位城市）切换事件，收到后各页面重新加载数据。
 */
public class DataSourceChangeBean {
    private int changeStatus;
    private String cityName;

    public int getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

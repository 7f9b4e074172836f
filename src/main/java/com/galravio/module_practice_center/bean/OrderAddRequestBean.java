/*
 * Holds ten text values for one order, each behind a plain getter and setter with no checks. Every
 * field stays null until its setter runs, and any string, including null or empty, is accepted as
 * given.
 */
package com.galravio.module_practice_center.bean;

/**
 * 提交新增的订单
 */

public class OrderAddRequestBean {

    /**
     * webClasId is a String here, while OrderDetailBean.DataBean keeps a field of the same name as
     * an int, so copying between the two needs Integer.parseInt or String.valueOf.
     */
    private String webClasId;//类别id
    private String webClasName;//类别名称
    private String webOrdName;
    private String webOrdBrief;
    private String webOrdId;//订单id
    private String webPerName;
    private String webPerPhone;
    private String webOrdAddr;
    /**
     * Longitude and latitude are kept as strings, so no numeric range or format is checked here; a
     * caller that needs numbers must parse them itself.
     */
    private String webLongitude;
    private String webLatitude;

    public String getWebClasId() {
        return webClasId;
    }

    public void setWebClasId(String webClasId) {
        this.webClasId = webClasId;
    }

    public String getWebClasName() {
        return webClasName;
    }

    public void setWebClasName(String webClasName) {
        this.webClasName = webClasName;
    }

    public String getWebOrdName() {
        return webOrdName;
    }

    public void setWebOrdName(String webOrdName) {
        this.webOrdName = webOrdName;
    }

    public String getWebOrdBrief() {
        return webOrdBrief;
    }

    public void setWebOrdBrief(String webOrdBrief) {
        this.webOrdBrief = webOrdBrief;
    }

    public String getWebOrdId() {
        return webOrdId;
    }

    public void setWebOrdId(String webOrdId) {
        this.webOrdId = webOrdId;
    }

    public String getWebPerName() {
        return webPerName;
    }

    public void setWebPerName(String webPerName) {
        this.webPerName = webPerName;
    }

    public String getWebPerPhone() {
        return webPerPhone;
    }

    public void setWebPerPhone(String webPerPhone) {
        this.webPerPhone = webPerPhone;
    }

    public String getWebOrdAddr() {
        return webOrdAddr;
    }

    public void setWebOrdAddr(String webOrdAddr) {
        this.webOrdAddr = webOrdAddr;
    }

    public String getWebLongitude() {
        return webLongitude;
    }

    public void setWebLongitude(String webLongitude) {
        this.webLongitude = webLongitude;
    }

    public String getWebLatitude() {
        return webLatitude;
    }

    public void setWebLatitude(String webLatitude) {
        this.webLatitude = webLatitude;
    }
}

/*
 * Plain data holder for a purchasable-item record: eleven private fields, each read and written
 * only through its matching getter and setter, with no validation or derived values. Field and
 * accessor names match one to one, so a mapper working by field or by property sees the same keys.
 */
package com.galravio.module_base.livetab.bean;

public class BuyWatchingDataBean {

    private String activityBuyId;
    private String activityBuyTitle;
    private String activityBuyCreatTime;
    private String activityBuyCreatUser;
    /**
     * Typed as Object rather than String, so it holds whatever value was assigned, and callers
     * must check its runtime type before use; the same holds for the update user below.
     */
    private Object activityBuyUpdateTime;
    private Object activityBuyUpdateUser;
    /**
     * The price is kept as text, so arithmetic or comparison needs parsing first, and a null or
     * non-numeric value must be handled there.
     */
    private String activityBuyPrice;
    private String activityBuyImg;
    private String activityBuyLink;
    private String activityBuyActivityid;
    /**
     * Order is also text; sorting by it compares characters, which puts "10" before "9".
     */
    private String activityBuyOrder;

    public String getActivityBuyId() {
        return activityBuyId;
    }

    public void setActivityBuyId(String activityBuyId) {
        this.activityBuyId = activityBuyId;
    }

    public String getActivityBuyTitle() {
        return activityBuyTitle;
    }

    public void setActivityBuyTitle(String activityBuyTitle) {
        this.activityBuyTitle = activityBuyTitle;
    }

    public String getActivityBuyCreatTime() {
        return activityBuyCreatTime;
    }

    public void setActivityBuyCreatTime(String activityBuyCreatTime) {
        this.activityBuyCreatTime = activityBuyCreatTime;
    }

    public String getActivityBuyCreatUser() {
        return activityBuyCreatUser;
    }

    public void setActivityBuyCreatUser(String activityBuyCreatUser) {
        this.activityBuyCreatUser = activityBuyCreatUser;
    }

    public Object getActivityBuyUpdateTime() {
        return activityBuyUpdateTime;
    }

    public void setActivityBuyUpdateTime(Object activityBuyUpdateTime) {
        this.activityBuyUpdateTime = activityBuyUpdateTime;
    }

    public Object getActivityBuyUpdateUser() {
        return activityBuyUpdateUser;
    }

    public void setActivityBuyUpdateUser(Object activityBuyUpdateUser) {
        this.activityBuyUpdateUser = activityBuyUpdateUser;
    }

    public String getActivityBuyPrice() {
        return activityBuyPrice;
    }

    public void setActivityBuyPrice(String activityBuyPrice) {
        this.activityBuyPrice = activityBuyPrice;
    }

    public String getActivityBuyImg() {
        return activityBuyImg;
    }

    public void setActivityBuyImg(String activityBuyImg) {
        this.activityBuyImg = activityBuyImg;
    }

    public String getActivityBuyLink() {
        return activityBuyLink;
    }

    public void setActivityBuyLink(String activityBuyLink) {
        this.activityBuyLink = activityBuyLink;
    }

    public String getActivityBuyActivityid() {
        return activityBuyActivityid;
    }

    public void setActivityBuyActivityid(String activityBuyActivityid) {
        this.activityBuyActivityid = activityBuyActivityid;
    }

    public String getActivityBuyOrder() {
        return activityBuyOrder;
    }

    public void setActivityBuyOrder(String activityBuyOrder) {
        this.activityBuyOrder = activityBuyOrder;
    }
}

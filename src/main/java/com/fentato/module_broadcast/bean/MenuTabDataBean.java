/*
 * Holds one live menu tab record as plain mutable fields, each with a getter and setter and no
 * checks. Any value, including null for the String and Object fields, is stored and returned
 * exactly as given.
 */
package com.fentato.module_broadcast.bean;

public class MenuTabDataBean {

    /**
     * Primitive int fields like this one read as 0 until set, so a zero order cannot be told apart
     * from a value that was never supplied.
     */
    private int liveMenuOrder;

    /**
     * String fields start as null, and their getters return null until the matching setter runs.
     */
    private String  liveId;
    private String  liveMenuContent;
    private String  createTime;
    /**
     * No int field here has a range check; any int passed to its setter is kept unchanged.
     */
    private int liveExamineFlag;
    private String  createUser;
    private String  liveMenuId;
    private String  liveMenuName;
    private int liveType;
    private int liveMenuType;
    private int     rowStatus;

    /**
     * These three fields are typed Object, so they accept a value of any type, and callers of
     * their getters must test and cast before use.
     */
    private Object updateUser;
    private Object updateTime;
    private Object liveMenuRemark;

    public String getLiveMenuId() {
        return liveMenuId;
    }

    public void setLiveMenuId(String liveMenuId) {
        this.liveMenuId = liveMenuId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveMenuType() {
        return liveMenuType;
    }

    public void setLiveMenuType(int liveMenuType) {
        this.liveMenuType = liveMenuType;
    }



    public String getLiveMenuName() {
        return liveMenuName;
    }

    public void setLiveMenuName(String liveMenuName) {
        this.liveMenuName = liveMenuName;
    }

    public int getLiveMenuOrder() {
        return liveMenuOrder;
    }

    public void setLiveMenuOrder(int liveMenuOrder) {
        this.liveMenuOrder = liveMenuOrder;
    }

    public int getLiveExamineFlag() {
        return liveExamineFlag;
    }

    public void setLiveExamineFlag(int liveExamineFlag) {
        this.liveExamineFlag = liveExamineFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * Unlike createTime, which is a String, updateTime comes back as an Object, so comparing the
     * two times needs a type check first.
     */
    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public Object getLiveMenuRemark() {
        return liveMenuRemark;
    }

    public void setLiveMenuRemark(Object liveMenuRemark) {
        this.liveMenuRemark = liveMenuRemark;
    }

    public String getLiveMenuContent() {
        return liveMenuContent;
    }

    public void setLiveMenuContent(String liveMenuContent) {
        this.liveMenuContent = liveMenuContent;
    }

    public int getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(int rowStatus) {
        this.rowStatus = rowStatus;
    }
}

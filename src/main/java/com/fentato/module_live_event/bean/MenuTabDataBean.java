/*
 * Holds one menu entry tied to a live through liveId, with its name, type, order, examine flag,
 * content text, row status and audit fields. Each accessor only reads or writes its field, and
 * unset ints default to 0 and references to null.
 */
package com.fentato.module_live_event.bean;

public class MenuTabDataBean {

    private String liveMenuId;
    private String liveId;
    private int liveType;
    private int liveMenuType;
    private String liveMenuName;
    /**
     * liveMenuOrder is just a stored number. Nothing here sorts entries by it, so the code that
     * lists menus must order them itself.
     */
    private int liveMenuOrder;
    private int liveExamineFlag;
    private String createTime;
    private String createUser;
    /**
     * updateTime, updateUser and liveMenuRemark are typed as Object, so their getters return
     * whatever was set without conversion, and a caller must check the runtime type before
     * casting. By contrast, createTime and createUser are plain strings.
     */
    private Object updateTime;
    private Object updateUser;
    private Object liveMenuRemark;
    /**
     * liveMenuContent is free text, stored and returned unchanged with no length or format check.
     */
    private String liveMenuContent;
    /**
     * rowStatus is a raw int with no checked range, so the default 0 and an explicit 0 look the
     * same.
     */
    private int rowStatus;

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

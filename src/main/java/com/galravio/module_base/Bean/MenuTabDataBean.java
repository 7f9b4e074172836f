/*
 * Holds one live-menu record: ids, type and order ints, a name and content text, an examine flag,
 * creation and update info, a remark and a row status. Each is read and written through a plain
 * getter and setter with no checks or conversion.
 */
package com.galravio.module_base.Bean;

public class MenuTabDataBean {

    private String liveMenuId;
    private String liveId;
    /**
     * Both type codes are ints, so they read 0 when never set, which cannot be told apart from a
     * real code of 0.
     */
    private int liveType;
    private int liveMenuType;
    private String liveMenuName;
    private String liveMenuContent;
    /**
     * Only stored here; this class does no sorting by it.
     */
    private int liveMenuOrder;
    private int liveExamineFlag;
    /**
     * Kept as raw text; unlike ManuscriptDetailBean, nothing here parses it into a time value.
     */
    private String createTime;
    private String createUser;
    /**
     * Typed Object, so the getter returns whatever value was stored, null by default; callers must
     * check its runtime type before casting it.
     */
    private Object updateTime;
    private Object updateUser;
    /**
     * Also typed Object, with the same rule as updateTime and updateUser.
     */
    private Object liveMenuRemark;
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

    /**
     * Stores any int without validation.
     */
    public void setRowStatus(int rowStatus) {
        this.rowStatus = rowStatus;
    }
}

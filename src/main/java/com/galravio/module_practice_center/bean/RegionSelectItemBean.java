/*
 * Holds one region entry with its ids, names, type and a selection flag, each behind a plain
 * getter and setter with no checks.
 */
package com.galravio.module_practice_center.bean;

public class RegionSelectItemBean {
    private String comRegId;
    private String comRegName;
    /**
     * comRegPid is an int while comRegId is a String, so matching a parent against an id needs a
     * conversion; an unset parent reads as 0.
     */
    private int comRegPid;
    private int comRegType;
    private String comRegFullName;
    /**
     * Exposed through isSelect() and setSelect(), so bean tools see a property called select; it
     * starts false.
     */
    private boolean isSelect;

    public String getComRegId() {
        return comRegId;
    }

    public void setComRegId(String comRegId) {
        this.comRegId = comRegId;
    }

    public String getComRegName() {
        return comRegName;
    }

    public void setComRegName(String comRegName) {
        this.comRegName = comRegName;
    }

    public int getComRegPid() {
        return comRegPid;
    }

    public void setComRegPid(int comRegPid) {
        this.comRegPid = comRegPid;
    }

    public int getComRegType() {
        return comRegType;
    }

    public void setComRegType(int comRegType) {
        this.comRegType = comRegType;
    }

    public String getComRegFullName() {
        return comRegFullName;
    }

    public void setComRegFullName(String comRegFullName) {
        this.comRegFullName = comRegFullName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

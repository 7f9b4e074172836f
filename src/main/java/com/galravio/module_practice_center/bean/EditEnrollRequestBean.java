/*
 * Carries the values for changing one enrolment: ids and the volunteer's name, phone and address
 * as Strings, plus a status as an int. Each value is stored and returned unchanged by its getter
 * and setter.
 */
package com.galravio.module_practice_center.bean;

public class EditEnrollRequestBean {

    private String webVolPhone;
    private String webVolName;
    /**
     * These ids are Strings, though ActivitiesDetailBean and IdentityDataBean hold webActId and
     * webVolId as ints, so callers convert them, for example 42 to "42".
     */
    private String webActId;
    private String webVolId;
    private String webVolAddr;
    private String webEnrId;
    /**
     * Reads 0 until set, so a request built without setWebEnrStatus carries status 0.
     */
    private int webEnrStatus;

    public int getWebEnrStatus() {
        return webEnrStatus;
    }

    public void setWebEnrStatus(int webEnrStatus) {
        this.webEnrStatus = webEnrStatus;
    }

    public String getWebActId() {
        return webActId;
    }

    public void setWebActId(String webActId) {
        this.webActId = webActId;
    }

    public String getWebEnrId() {
        return webEnrId;
    }

    public void setWebEnrId(String webEnrId) {
        this.webEnrId = webEnrId;
    }

    public String getWebVolPhone() {
        return webVolPhone;
    }

    public void setWebVolPhone(String webVolPhone) {
        this.webVolPhone = webVolPhone;
    }

    public String getWebVolName() {
        return webVolName;
    }

    public void setWebVolName(String webVolName) {
        this.webVolName = webVolName;
    }

    public String getWebVolId() {
        return webVolId;
    }

    public void setWebVolId(String webVolId) {
        this.webVolId = webVolId;
    }

    public String getWebVolAddr() {
        return webVolAddr;
    }

    public void setWebVolAddr(String webVolAddr) {
        this.webVolAddr = webVolAddr;
    }

}

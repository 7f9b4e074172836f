/*
 * Carries the values for approving one enrolment: activity, enrolment and volunteer ids as
 * Strings, an int status and type, and a free-text remark, each with a plain getter and setter. It
 * is Serializable, so it can be written with Java serialization.
 */
package com.galravio.module_practice_center.bean;

import java.io.Serializable;

public class EnrollApproveRequestBean implements Serializable {

    private String webActId;
    private String webEnrId;
    /**
     * Both ints read 0 until set, so status and type must be set explicitly when 0 is not meant.
     */
    private int webEnrStatus;
    private int webEnrType;
    private String webVolId;
    private String remark;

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

    public int getWebEnrStatus() {
        return webEnrStatus;
    }

    public void setWebEnrStatus(int webEnrStatus) {
        this.webEnrStatus = webEnrStatus;
    }

    public int getWebEnrType() {
        return webEnrType;
    }

    public void setWebEnrType(int webEnrType) {
        this.webEnrType = webEnrType;
    }

    public String getWebVolId() {
        return webVolId;
    }

    public void setWebVolId(String webVolId) {
        this.webVolId = webVolId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

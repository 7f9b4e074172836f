/*
 * Collects the values of one volunteer application as a flat set of properties, each read and
 * written through a plain getter and setter with no checks or conversion. Every field is a String
 * except webVolId, and the class stores whatever it is given, null included. Unlike the reply
 * beans, it does not implement Serializable.
 */
package com.galravio.module_practice_center.bean;

public class ApplyVolunteerRequestBean {

    private String comRegFullName;
    /**
     * webRegId is a String here, while BastionDetailBean and IdentityDataBean hold webRegId as an
     * int. A value of 7 from those beans is set here as String.valueOf(7).
     */
    private String webRegId;
    private String webVolName;
    private String webVolPhone;
    private String webVolCode;
    private String webVolPolitics;
    private String webVolDiploma;
    private String webVolAddr;
    /**
     * Gender, politics and diploma are text here but ints in IdentityDataBean.DataBean, so values
     * copied from there must be converted; for example, a gender of 1 becomes "1".
     */
    private String webVolGender;
    private String webVolBrief;
    private int webVolId;

    public String getComRegFullName() {
        return comRegFullName;
    }

    public void setComRegFullName(String comRegFullName) {
        this.comRegFullName = comRegFullName;
    }

    public String getWebRegId() {
        return webRegId;
    }

    public void setWebRegId(String webRegId) {
        this.webRegId = webRegId;
    }

    public String getWebVolName() {
        return webVolName;
    }

    public void setWebVolName(String webVolName) {
        this.webVolName = webVolName;
    }

    public String getWebVolPhone() {
        return webVolPhone;
    }

    public void setWebVolPhone(String webVolPhone) {
        this.webVolPhone = webVolPhone;
    }

    public String getWebVolCode() {
        return webVolCode;
    }

    public void setWebVolCode(String webVolCode) {
        this.webVolCode = webVolCode;
    }

    public String getWebVolPolitics() {
        return webVolPolitics;
    }

    public void setWebVolPolitics(String webVolPolitics) {
        this.webVolPolitics = webVolPolitics;
    }

    public String getWebVolDiploma() {
        return webVolDiploma;
    }

    public void setWebVolDiploma(String webVolDiploma) {
        this.webVolDiploma = webVolDiploma;
    }

    public String getWebVolAddr() {
        return webVolAddr;
    }

    public void setWebVolAddr(String webVolAddr) {
        this.webVolAddr = webVolAddr;
    }

    public String getWebVolGender() {
        return webVolGender;
    }

    public void setWebVolGender(String webVolGender) {
        this.webVolGender = webVolGender;
    }

    public String getWebVolBrief() {
        return webVolBrief;
    }

    public void setWebVolBrief(String webVolBrief) {
        this.webVolBrief = webVolBrief;
    }

    public int getWebVolId() {
        return webVolId;
    }

    public void setWebVolId(int webVolId) {
        this.webVolId = webVolId;
    }
}

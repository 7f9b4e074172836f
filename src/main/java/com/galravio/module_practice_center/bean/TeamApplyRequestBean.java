/*
 * Holds ten string and three int values behind plain getters and setters with no validation;
 * strings start null and ints start 0.
 */
package com.galravio.module_practice_center.bean;

/**
 * Unlike TeamCurrentInfoBean, this class does not implement Serializable, so it cannot go through
 * Java object serialization as it stands.
 */
public class TeamApplyRequestBean {

    /**
     * webPerName, webPerCode and webPerPhone share names and String types with fields of
     * TeamCurrentInfoBean.DataBean, so they copy across directly.
     */
    private String webPerName;
    private String webPerCode;
    private String webPerPhone;
    /**
     * webBtnId, webClasId and webRegId are Strings here but ints in TeamCurrentInfoBean.DataBean,
     * so copying values between the two classes needs parsing or String.valueOf.
     */
    private String webBtnId;
    private String webPlatName;
    private String webClasId;
    private String webRegId;
    private String webPlatAddr;
    private String webPlatBrief;
    /**
     * webPlatLogo is a String here but an int in TeamCurrentInfoBean.DataBean.
     */
    private String webPlatLogo;
    /**
     * The three int fields default to 0, so a zero webPlatId cannot be told apart from one that
     * was never set.
     */
    private int webPlatSign;
    private int webPlatType;
    private int webPlatId;

    public String getWebPerName() {
        return webPerName;
    }

    public void setWebPerName(String webPerName) {
        this.webPerName = webPerName;
    }

    public String getWebPerCode() {
        return webPerCode;
    }

    public void setWebPerCode(String webPerCode) {
        this.webPerCode = webPerCode;
    }

    public String getWebPerPhone() {
        return webPerPhone;
    }

    public void setWebPerPhone(String webPerPhone) {
        this.webPerPhone = webPerPhone;
    }

    public String getWebBtnId() {
        return webBtnId;
    }

    public void setWebBtnId(String webBtnId) {
        this.webBtnId = webBtnId;
    }

    public String getWebPlatName() {
        return webPlatName;
    }

    public void setWebPlatName(String webPlatName) {
        this.webPlatName = webPlatName;
    }

    public String getWebClasId() {
        return webClasId;
    }

    public void setWebClasId(String webClasId) {
        this.webClasId = webClasId;
    }

    public String getWebRegId() {
        return webRegId;
    }

    public void setWebRegId(String webRegId) {
        this.webRegId = webRegId;
    }

    public String getWebPlatAddr() {
        return webPlatAddr;
    }

    public void setWebPlatAddr(String webPlatAddr) {
        this.webPlatAddr = webPlatAddr;
    }

    public String getWebPlatBrief() {
        return webPlatBrief;
    }

    public void setWebPlatBrief(String webPlatBrief) {
        this.webPlatBrief = webPlatBrief;
    }

    public String getWebPlatLogo() {
        return webPlatLogo;
    }

    public void setWebPlatLogo(String webPlatLogo) {
        this.webPlatLogo = webPlatLogo;
    }

    public int getWebPlatSign() {
        return webPlatSign;
    }

    public void setWebPlatSign(int webPlatSign) {
        this.webPlatSign = webPlatSign;
    }

    public int getWebPlatType() {
        return webPlatType;
    }

    public void setWebPlatType(int webPlatType) {
        this.webPlatType = webPlatType;
    }

    public int getWebPlatId() {
        return webPlatId;
    }

    public void setWebPlatId(int webPlatId) {
        this.webPlatId = webPlatId;
    }
}

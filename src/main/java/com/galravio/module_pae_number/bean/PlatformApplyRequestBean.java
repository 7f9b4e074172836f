/*
 * Gathers nineteen values in a flat, mutable holder with one getter and one setter per field and
 * no validation or conversion. Unlike the other classes shown, it has no code, message or nested
 * record; every value sits directly on the class. Each field it declares also appears with the
 * same name and type in PlatformDetailBean.DataBean, so values can be copied between the two one
 * setter at a time with no conversion.
 */
package com.galravio.module_pae_number.bean;

public class PlatformApplyRequestBean {

    private String webPerName;
    private String webPerCode;
    private String webPerPhone;
    /**
     * webClasId is a String here but an int in InviteInfoBean.DataBean.
     */
    private String webClasId;
    /**
     * webPerBack, webPerFront, webCoImg and webPlatLogo are ints that read 0 when never set, so 0
     * cannot be told apart from an omitted value.
     */
    private int webPerBack;
    private int webPerFront;
    private String webCoName;
    private String webCoCode;
    private int webCoImg;
    private String webPlatName;
    private int webPlatType;
    private String webField;
    private String webPlatBrief;
    private int webPlatSign;
    private int webAsubs;
    private int webAtrial;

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

    public int getWebPerBack() {
        return webPerBack;
    }

    public void setWebPerBack(int webPerBack) {
        this.webPerBack = webPerBack;
    }

    public int getWebPerFront() {
        return webPerFront;
    }

    public void setWebPerFront(int webPerFront) {
        this.webPerFront = webPerFront;
    }

    public String getWebCoName() {
        return webCoName;
    }

    public void setWebCoName(String webCoName) {
        this.webCoName = webCoName;
    }

    public String getWebCoCode() {
        return webCoCode;
    }

    public void setWebCoCode(String webCoCode) {
        this.webCoCode = webCoCode;
    }

    public int getWebCoImg() {
        return webCoImg;
    }

    public void setWebCoImg(int webCoImg) {
        this.webCoImg = webCoImg;
    }

    public int getWebAtrial() {
        return webAtrial;
    }

    public void setWebAtrial(int webAtrial) {
        this.webAtrial = webAtrial;
    }

    public String getWebPlatName() {
        return webPlatName;
    }

    public void setWebPlatName(String webPlatName) {
        this.webPlatName = webPlatName;
    }

    public int getWebPlatType() {
        return webPlatType;
    }

    public void setWebPlatType(int webPlatType) {
        this.webPlatType = webPlatType;
    }

    public String getWebClasId() {
        return webClasId;
    }

    public void setWebClasId(String webClasId) {
        this.webClasId = webClasId;
    }

    public int getWebPlatLogo() {
        return webPlatLogo;
    }

    public void setWebPlatLogo(int webPlatLogo) {
        this.webPlatLogo = webPlatLogo;
    }

    /**
     * Declared after the methods that use it. Java resolves fields by name regardless of position,
     * so moving these declarations changes nothing.
     */
    private int webPlatLogo;
    private String webClasName;

    public String getWebClasName() {
        return webClasName;
    }

    public void setWebClasName(String webClasName) {
        this.webClasName = webClasName;
    }

    public String getWebField() {
        return webField;
    }

    public void setWebField(String webField) {
        this.webField = webField;
    }

    public String getWebPlatBrief() {
        return webPlatBrief;
    }

    public void setWebPlatBrief(String webPlatBrief) {
        this.webPlatBrief = webPlatBrief;
    }

    public int getWebPlatSign() {
        return webPlatSign;
    }

    public void setWebPlatSign(int webPlatSign) {
        this.webPlatSign = webPlatSign;
    }

    public int getWebAsubs() {
        return webAsubs;
    }

    public void setWebAsubs(int webAsubs) {
        this.webAsubs = webAsubs;
    }

    public String getWebPlatId() {
        return webPlatId;
    }

    public void setWebPlatId(String webPlatId) {
        this.webPlatId = webPlatId;
    }

    /**
     * Its position at the end of the class has no effect on behavior. It is a String, unlike the
     * int webPlatId of InviteInfoBean.DataBean.
     */
    private String webPlatId;
}

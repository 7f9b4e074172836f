/*
 * Collects the values sent with a request: platform id, type, title, content, real name, mobile,
 * attachment type, file object ids and an SMS code. The block above the fields lists each key with
 * a sample value, and the field names match those keys. Every field has a plain getter and setter
 * with no checks.
 */
package com.galravio.module_net_ask_politics.bean;

import java.util.List;

public class AddPoliticsBillRequestBean {

    /**
     * webPolId : string
     * webBilType : 0
     * webBilTitle : string
     * webBilContent : string
     * webRealName : string
     * webUserMobile : string
     * webAttType : 0
     * fileObjIds : ["string"]
     * smsCode : string
     */

    private String webPolId; //问政平台id
    /**
     * webBilType and webAttType are ints that default to 0 when unset, while ChatListBean.DataBean
     * keeps both as Strings.
     */
    private int webBilType; //投诉类型
    private String webBilTitle;
    private String webBilContent; //内容
    private String webRealName;
    private String webUserMobile; //咨询人手机
    private int webAttType;
    /**
     * This is null until set, and the setter stores the caller's list itself, so later edits to
     * that list change this request.
     */
    private List<String> fileObjIds;
    /**
     * smsCode and the other String fields stay null until set; nothing here checks their format or
     * length.
     */
    private String smsCode;

    public String getWebPolId() {
        return webPolId;
    }

    public void setWebPolId(String webPolId) {
        this.webPolId = webPolId;
    }

    public int getWebBilType() {
        return webBilType;
    }

    public void setWebBilType(int webBilType) {
        this.webBilType = webBilType;
    }

    public String getWebBilTitle() {
        return webBilTitle;
    }

    public void setWebBilTitle(String webBilTitle) {
        this.webBilTitle = webBilTitle;
    }

    public String getWebBilContent() {
        return webBilContent;
    }

    public void setWebBilContent(String webBilContent) {
        this.webBilContent = webBilContent;
    }

    public String getWebRealName() {
        return webRealName;
    }

    public void setWebRealName(String webRealName) {
        this.webRealName = webRealName;
    }

    public String getWebUserMobile() {
        return webUserMobile;
    }

    public void setWebUserMobile(String webUserMobile) {
        this.webUserMobile = webUserMobile;
    }

    public int getWebAttType() {
        return webAttType;
    }

    public void setWebAttType(int webAttType) {
        this.webAttType = webAttType;
    }

    public List<String> getFileObjIds() {
        return fileObjIds;
    }

    public void setFileObjIds(List<String> fileObjIds) {
        this.fileObjIds = fileObjIds;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

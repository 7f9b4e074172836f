/*
 * Forms the body sent to sign in or sign out of an activity. It has no code, msg or data envelope,
 * only the activity, volunteer and sign ids plus the two times. Fields left unset stay null, and
 * none are checked here.
 */
package com.galravio.module_practice_center.bean;

/** 签到、签退请求体（/platform/activity/sign/edit）。 */
public class SignRequestBean {

    private String webActId;
    private String webVolId;
    /**
     * Null for a first sign-in; set to an existing record's id when signing out of it.
     */
    private String webSignId;
    /**
     * Both times are plain strings and are sent exactly as set, with no format or ordering check.
     */
    private String signInTime;
    private String signOutTime;

    public String getWebActId() {
        return webActId;
    }

    public void setWebActId(String webActId) {
        this.webActId = webActId;
    }

    public String getWebVolId() {
        return webVolId;
    }

    public void setWebVolId(String webVolId) {
        this.webVolId = webVolId;
    }

    public String getWebSignId() {
        return webSignId;
    }

    public void setWebSignId(String webSignId) {
        this.webSignId = webSignId;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }
}

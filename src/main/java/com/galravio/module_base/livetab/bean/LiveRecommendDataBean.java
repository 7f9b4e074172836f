/*
 * Holds one recommendation record as LiveRecommendAdapter consumes it. The adapter shows the
 * title, image and publish time, and reads the release type and release id on click. Every field
 * has a plain matching getter and setter with no checks.
 */
package com.galravio.module_base.livetab.bean;

public class LiveRecommendDataBean {

    private String activityRecommendId;
    private String activityRecommendTitle;
    /**
     * Create time and create user are typed as Object, unlike publish time, so any use must test
     * the runtime type first; the adapter reads neither.
     */
    private Object activityRecommendCreatTime;
    private Object activityRecommendCreatUser;
    /**
     * Must match yyyy-MM-dd'T'HH:mm:ss.SSSZ for parseDate to show it; any other shape, such as one
     * without milliseconds, is displayed as an empty string.
     */
    private String activityRecommendPublishTime;
    private String activityRecommendImg;
    private String activityRecommendReleaseid;
    private String activityRecommendActivityid;
    /**
     * Stored as a string but converted with Integer.parseInt on click, so it must be decimal
     * integer text such as "1".
     */
    private String activityRecommendReleaseType;

    public String getActivityRecommendId() {
        return activityRecommendId;
    }

    public void setActivityRecommendId(String activityRecommendId) {
        this.activityRecommendId = activityRecommendId;
    }

    public String getActivityRecommendTitle() {
        return activityRecommendTitle;
    }

    public void setActivityRecommendTitle(String activityRecommendTitle) {
        this.activityRecommendTitle = activityRecommendTitle;
    }

    public Object getActivityRecommendCreatTime() {
        return activityRecommendCreatTime;
    }

    public void setActivityRecommendCreatTime(Object activityRecommendCreatTime) {
        this.activityRecommendCreatTime = activityRecommendCreatTime;
    }

    public Object getActivityRecommendCreatUser() {
        return activityRecommendCreatUser;
    }

    public void setActivityRecommendCreatUser(Object activityRecommendCreatUser) {
        this.activityRecommendCreatUser = activityRecommendCreatUser;
    }

    public String getActivityRecommendPublishTime() {
        return activityRecommendPublishTime;
    }

    public void setActivityRecommendPublishTime(String activityRecommendPublishTime) {
        this.activityRecommendPublishTime = activityRecommendPublishTime;
    }

    public String getActivityRecommendImg() {
        return activityRecommendImg;
    }

    public void setActivityRecommendImg(String activityRecommendImg) {
        this.activityRecommendImg = activityRecommendImg;
    }

    public String getActivityRecommendReleaseid() {
        return activityRecommendReleaseid;
    }

    public void setActivityRecommendReleaseid(String activityRecommendReleaseid) {
        this.activityRecommendReleaseid = activityRecommendReleaseid;
    }

    public String getActivityRecommendActivityid() {
        return activityRecommendActivityid;
    }

    public void setActivityRecommendActivityid(String activityRecommendActivityid) {
        this.activityRecommendActivityid = activityRecommendActivityid;
    }

    public String getActivityRecommendReleaseType() {
        return activityRecommendReleaseType;
    }

    public void setActivityRecommendReleaseType(String activityRecommendReleaseType) {
        this.activityRecommendReleaseType = activityRecommendReleaseType;
    }
}

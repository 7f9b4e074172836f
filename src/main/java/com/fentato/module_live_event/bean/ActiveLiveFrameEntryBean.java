/*
 * Describes one entry of the frame list held by ActiveDetailDataBean. It points back to its
 * activity through liveActivityId and carries its own image variants, an order number, a set of
 * livePw fields, its own push and play addresses with per-protocol flags, and audit fields. Every
 * member is a direct field accessor with no parsing or checks, so values come out exactly as they
 * were set, with null for unset strings and 0 for unset ints.
 */
package com.fentato.module_live_event.bean;

public class ActiveLiveFrameEntryBean {

    private String liveFrameId;
    /**
     * liveActivityId is stored separately on each entry, and nothing here checks that it matches
     * the id of the ActiveDetailDataBean whose list holds it.
     */
    private String liveActivityId;
    private String livePwId;
    private String liveFrameImage;
    private String liveFrameImageLow;
    private String liveFrameImageIcon;
    /**
     * liveFrameOrder is only a stored number. Nothing in this class sorts or compares entries by
     * it, so any ordering must be applied by the code that reads the list.
     */
    private int liveFrameOrder;
    private String createTime;
    /**
     * createUser and editUser are ints here but strings on ActiveDetailDataBean, so matching users
     * across the two needs a conversion, and an unset int reads as 0.
     */
    private int createUser;
    private String editTime;
    private int editUser;
    private String livePwName;
    /**
     * livePwType and livePwState are raw ints with no checked range, and an unset value reads as
     * 0.
     */
    private int livePwType;
    private int livePwState;
    private String livePullPath;
    private String liveRtmpPlayPath;
    private String liveRtmpPushPath;
    private String liveFlvPlayPath;
    private String liveHlsPlayPath;
    /**
     * These flags are ints here, whereas the fields of the same names on ActiveDetailDataBean are
     * strings, so a value copied between the two classes must be converted.
     */
    private int liveRetweetedFlag;
    private int liveSrtFlag;
    private int liveRtmpFlag;
    private int liveHlsFlag;
    private int liveFlvFlag;

    public int getLivePwType() {
        return livePwType;
    }

    public void setLivePwType(int livePwType) {
        this.livePwType = livePwType;
    }

    public String getLivePwName() {
        return livePwName;
    }

    public void setLivePwName(String livePwName) {
        this.livePwName = livePwName;
    }

    public int getLivePwState() {
        return livePwState;
    }

    public void setLivePwState(int livePwState) {
        this.livePwState = livePwState;
    }

    public String getLivePullPath() {
        return livePullPath;
    }

    public void setLivePullPath(String livePullPath) {
        this.livePullPath = livePullPath;
    }

    public String getLiveRtmpPlayPath() {
        return liveRtmpPlayPath;
    }

    public void setLiveRtmpPlayPath(String liveRtmpPlayPath) {
        this.liveRtmpPlayPath = liveRtmpPlayPath;
    }

    public String getLiveRtmpPushPath() {
        return liveRtmpPushPath;
    }

    public void setLiveRtmpPushPath(String liveRtmpPushPath) {
        this.liveRtmpPushPath = liveRtmpPushPath;
    }

    public String getLiveFlvPlayPath() {
        return liveFlvPlayPath;
    }

    public void setLiveFlvPlayPath(String liveFlvPlayPath) {
        this.liveFlvPlayPath = liveFlvPlayPath;
    }

    public String getLiveHlsPlayPath() {
        return liveHlsPlayPath;
    }

    public void setLiveHlsPlayPath(String liveHlsPlayPath) {
        this.liveHlsPlayPath = liveHlsPlayPath;
    }

    public int getLiveRetweetedFlag() {
        return liveRetweetedFlag;
    }

    public void setLiveRetweetedFlag(int liveRetweetedFlag) {
        this.liveRetweetedFlag = liveRetweetedFlag;
    }

    public int getLiveSrtFlag() {
        return liveSrtFlag;
    }

    public void setLiveSrtFlag(int liveSrtFlag) {
        this.liveSrtFlag = liveSrtFlag;
    }

    public int getLiveRtmpFlag() {
        return liveRtmpFlag;
    }

    public void setLiveRtmpFlag(int liveRtmpFlag) {
        this.liveRtmpFlag = liveRtmpFlag;
    }

    public int getLiveHlsFlag() {
        return liveHlsFlag;
    }

    public void setLiveHlsFlag(int liveHlsFlag) {
        this.liveHlsFlag = liveHlsFlag;
    }

    public int getLiveFlvFlag() {
        return liveFlvFlag;
    }

    public void setLiveFlvFlag(int liveFlvFlag) {
        this.liveFlvFlag = liveFlvFlag;
    }

    public String getLiveFrameId() {
        return liveFrameId;
    }

    public void setLiveFrameId(String liveFrameId) {
        this.liveFrameId = liveFrameId;
    }

    public String getLiveActivityId() {
        return liveActivityId;
    }

    public void setLiveActivityId(String liveActivityId) {
        this.liveActivityId = liveActivityId;
    }

    public String getLivePwId() {
        return livePwId;
    }

    public void setLivePwId(String livePwId) {
        this.livePwId = livePwId;
    }

    public String getLiveFrameImage() {
        return liveFrameImage;
    }

    public void setLiveFrameImage(String liveFrameImage) {
        this.liveFrameImage = liveFrameImage;
    }

    public String getLiveFrameImageLow() {
        return liveFrameImageLow;
    }

    public void setLiveFrameImageLow(String liveFrameImageLow) {
        this.liveFrameImageLow = liveFrameImageLow;
    }

    public String getLiveFrameImageIcon() {
        return liveFrameImageIcon;
    }

    public void setLiveFrameImageIcon(String liveFrameImageIcon) {
        this.liveFrameImageIcon = liveFrameImageIcon;
    }

    public int getLiveFrameOrder() {
        return liveFrameOrder;
    }

    public void setLiveFrameOrder(int liveFrameOrder) {
        this.liveFrameOrder = liveFrameOrder;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public int getEditUser() {
        return editUser;
    }

    public void setEditUser(int editUser) {
        this.editUser = editUser;
    }
}

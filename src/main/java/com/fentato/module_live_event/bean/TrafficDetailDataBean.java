/*
 * Holds one traffic live item's data as plain fields, with a getter and setter for each and no
 * other logic: every getter returns its field unchanged and every setter overwrites it. Apart from
 * liveRetweetedFlag, the flags, ids, states and types are ints, so an unset one reads as 0. Paths,
 * names, coordinates, time and images are Strings that read as null until set. Nothing checks a
 * value or derives one field from another, so callers decide what each flag or state value means.
 */
package com.fentato.module_live_event.bean;

public class TrafficDetailDataBean {

    /**
     * The retweeted flag is a String, unlike the int flags below, so callers must compare it as
     * text, for example "1".equals(...), and not as a number.
     */
    private String liveRetweetedFlag;
    /**
     * The four stream flags and the pw id, state and type all default to 0. Nothing here links a
     * flag to whether its matching play path below is set, so a set path does not imply a set
     * flag, or the reverse.
     */
    private int liveSrtFlag, liveRtmpFlag, liveHlsFlag, liveFlvFlag,
            livePwId, livePwState, livePwType;
    /**
     * Pull, play and push paths are kept exactly as given; no URL is built or checked here, so an
     * empty or null path passes straight through to whoever plays it.
     */
    private String livePullPath, liveRtmpPlayPath, liveFlvPlayPath, liveHlsPlayPath,
            livePwName, liveRtmpPushPath;
    /**
     * liveTrafficId identifies the item itself. The class has no equals or hashCode override, so
     * two beans with the same id are still different objects to collections.
     */
    private int createUser, liveTrafficId, liveTvType, liveFramePicFlag, liveTrafficState;
    /**
     * Longitude and latitude are Strings, so any map or distance use must parse them and handle
     * null or non-numeric text; createTime is likewise text, not a numeric timestamp.
     */
    private String createTime, liveTrafficTitle, liveLongitude, liveLatitude, liveLocation, webUserName;
    /**
     * Three image strings are set independently: a full image, an icon and a low variant. One
     * being present says nothing about the others.
     */
    private String liveTrafficImage, liveTrafficImageIcon, liveTrafficImageLow;

    public String getLiveRetweetedFlag() {
        return liveRetweetedFlag;
    }

    public void setLiveRetweetedFlag(String liveRetweetedFlag) {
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

    /**
     * The accessors spell the name Livehls while the field is liveHlsPlayPath. Code that maps by
     * accessor name sees livehlsPlayPath, and code that maps by field name sees liveHlsPlayPath.
     */
    public String getLivehlsPlayPath() {
        return liveHlsPlayPath;
    }

    public void setLivehlsPlayPath(String liveHlsPlayPath) {
        this.liveHlsPlayPath = liveHlsPlayPath;
    }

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

    public String getWebUserName() {
        return webUserName;
    }

    public void setWebUserName(String webUserName) {
        this.webUserName = webUserName;
    }

    public int getLiveTvType() {
        return liveTvType;
    }

    public void setLiveTvType(int liveTvType) {
        this.liveTvType = liveTvType;
    }

    public int getLiveTrafficId() {
        return liveTrafficId;
    }

    public void setLiveTrafficId(int liveTrafficId) {
        this.liveTrafficId = liveTrafficId;
    }

    public int getLivePwId() {
        return livePwId;
    }

    public void setLivePwId(int livePwId) {
        this.livePwId = livePwId;
    }

    public String getLiveTrafficTitle() {
        return liveTrafficTitle;
    }

    public void setLiveTrafficTitle(String liveTrafficTitle) {
        this.liveTrafficTitle = liveTrafficTitle;
    }

    public String getLiveLongitude() {
        return liveLongitude;
    }

    public void setLiveLongitude(String liveLongitude) {
        this.liveLongitude = liveLongitude;
    }

    public String getLiveLatitude() {
        return liveLatitude;
    }

    public void setLiveLatitude(String liveLatitude) {
        this.liveLatitude = liveLatitude;
    }

    public String getLiveLocation() {
        return liveLocation;
    }

    public void setLiveLocation(String liveLocation) {
        this.liveLocation = liveLocation;
    }

    public int getLiveTrafficState() {
        return liveTrafficState;
    }

    public void setLiveTrafficState(int liveTrafficState) {
        this.liveTrafficState = liveTrafficState;
    }

    public int getLiveFramePicFlag() {
        return liveFramePicFlag;
    }

    public void setLiveFramePicFlag(int liveFramePicFlag) {
        this.liveFramePicFlag = liveFramePicFlag;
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

    public String getLiveTrafficImage() {
        return liveTrafficImage;
    }

    public void setLiveTrafficImage(String liveTrafficImage) {
        this.liveTrafficImage = liveTrafficImage;
    }

    public String getLiveTrafficImageIcon() {
        return liveTrafficImageIcon;
    }

    public void setLiveTrafficImageIcon(String liveTrafficImageIcon) {
        this.liveTrafficImageIcon = liveTrafficImageIcon;
    }

    public String getLiveTrafficImageLow() {
        return liveTrafficImageLow;
    }

    public void setLiveTrafficImageLow(String liveTrafficImageLow) {
        this.liveTrafficImageLow = liveTrafficImageLow;
    }
}

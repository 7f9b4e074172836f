/*
 * Carries the details of one live activity as a plain mutable object: title, author, image
 * variants, begin and end times, display switches, push and play addresses for several streaming
 * protocols, and audit fields. It also holds two nested lists, one of ActiveLiveFrameEntryBean
 * frame entries and one of ActivityPropListDTO prop entries. Every accessor reads or writes its
 * field directly except getLiveActivityBeginTime, which turns the stored begin-time text into
 * epoch milliseconds on each call. There is no other shared state and no required call order, and
 * unset fields stay null for references and 0 for ints.
 */
package com.fentato.module_live_event.bean;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ActiveDetailDataBean {

    private String liveActivityId;
    private String liveActivityAuthor;
    private String liveActivityTitle;
    /**
     * The three image variants are separate strings, and none is derived from another here, so
     * each must be set on its own.
     */
    private String liveActivityImage;
    private String liveActivityImageLow;
    private String liveActivityImageIcon;
    /**
     * Begin and end times are kept as the raw text that was set. The begin getter parses it, but
     * getLiveActivityEndTime hands back the text unchanged, so a caller comparing the two must
     * parse the end time itself.
     */
    private String liveActivityBeginTime;
    private String liveActivityEndTime;
    private String liveActivityColumnId;
    /**
     * The switch, type and state fields are plain ints, so an unset value reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int livePeopleSwitch;
    /**
     * livePeopleBase and livePeopleMultiple are strings, so any arithmetic on them needs parsing
     * by the caller, which must also handle null or non-numeric values.
     */
    private String livePeopleBase;
    private String livePeopleMultiple;
    private int liveCountDownSwitch;
    private int livePeopleType;
    private int liveRewardSwitch;
    private String liveRtmpPushPath;
    private String liveRtmpPlayPath;
    private String liveHlsPlayPath;
    private String liveFlvPlayPath;
    private int liveState;
    private int livePlaybackFlag;
    private int liveActivityState;
    private int liveMultiCamera;
    private String livePullPath;
    private int liveFramePicFlag;
    private String createTime;
    private String createUser;
    private String editTime;
    private String editUser;

    private String webSoleId;
    /**
     * These protocol flags are strings here, while ActiveLiveFrameEntryBean keeps flags of the
     * same names as ints, so code that compares the two must convert one side.
     */
    private String liveActivityGraphicFlag;
    private String liveRetweetedFlag;
    private String liveFlvFlag;
    private String liveSrtFlag;
    private String liveRtmpFlag;
    private String liveHlsFlag;
    /**
     * The getter and setter pass this list reference straight through with no copy and no null
     * guard. A caller that edits the returned list therefore edits this object's list, and an
     * unset list comes back null.
     */
    private List<ActiveLiveFrameEntryBean> liveActivityFrameEntityList;
    private List<ActivityPropListDTO> liveActivityPropEntityList;


    public String getLiveRtmpPushPath() {
        return liveRtmpPushPath;
    }

    public void setLiveRtmpPushPath(String liveRtmpPushPath) {
        this.liveRtmpPushPath = liveRtmpPushPath;
    }

    public String getLiveRtmpPlayPath() {
        return liveRtmpPlayPath;
    }

    public void setLiveRtmpPlayPath(String liveRtmpPlayPath) {
        this.liveRtmpPlayPath = liveRtmpPlayPath;
    }

    // Begin time as epoch millis; 0 when empty or unparseable.
    public long getLiveActivityBeginTime() {
        try {
            // A new SimpleDateFormat is built on each call because that class keeps mutable parse
            // state and is not safe to share across threads. It reads the text in the device's
            // default time zone, so the same string yields different millis on devices set to
            // different zones.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // TextUtils.isEmpty is true for both null and an empty string, so either one skips
            // parsing and falls through to return 0.
            if (!TextUtils.isEmpty(liveActivityBeginTime)) {
                // DateFormat.parse(String) stops once the pattern is matched and ignores trailing
                // text, so a value with an extra fractional-seconds suffix still parses, while a
                // value holding only the date part throws ParseException. The format is lenient by
                // default, so minute 75 does not fail; it becomes 15 minutes into the next hour.
                return format.parse(liveActivityBeginTime).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The same 0 is returned for missing and for bad input, so a caller cannot tell either
        // case apart from a begin time at the epoch itself.
        return 0L;
    }


    /**
     * The setter takes the text form, not millis, so a value read from the getter must be
     * formatted back with the same pattern before it can be stored again.
     */
    public void setLiveActivityBeginTime(String liveActivityBeginTime) {
        this.liveActivityBeginTime = liveActivityBeginTime;
    }

    public String getLiveActivityImage() {
        return liveActivityImage;
    }

    public void setLiveActivityImage(String liveActivityImage) {
        this.liveActivityImage = liveActivityImage;
    }

    public int getLiveFramePicFlag() {
        return liveFramePicFlag;
    }

    public void setLiveFramePicFlag(int liveFramePicFlag) {
        this.liveFramePicFlag = liveFramePicFlag;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getLiveRetweetedFlag() {
        return liveRetweetedFlag;
    }

    public void setLiveRetweetedFlag(String liveRetweetedFlag) {
        this.liveRetweetedFlag = liveRetweetedFlag;
    }

    public String getLiveActivityId() {
        return liveActivityId;
    }

    public void setLiveActivityId(String liveActivityId) {
        this.liveActivityId = liveActivityId;
    }

    public int getLivePeopleSwitch() {
        return livePeopleSwitch;
    }

    public void setLivePeopleSwitch(int livePeopleSwitch) {
        this.livePeopleSwitch = livePeopleSwitch;
    }

    public String getLiveActivityTitle() {
        return liveActivityTitle;
    }

    public void setLiveActivityTitle(String liveActivityTitle) {
        this.liveActivityTitle = liveActivityTitle;
    }

    public String getLiveRtmpFlag() {
        return liveRtmpFlag;
    }

    public void setLiveRtmpFlag(String liveRtmpFlag) {
        this.liveRtmpFlag = liveRtmpFlag;
    }

    public String getLivePullPath() {
        return livePullPath;
    }

    public void setLivePullPath(String livePullPath) {
        this.livePullPath = livePullPath;
    }

    public int getLiveActivityState() {
        return liveActivityState;
    }

    public void setLiveActivityState(int liveActivityState) {
        this.liveActivityState = liveActivityState;
    }

    public List<ActivityPropListDTO> getLiveActivityPropEntityList() {
        return liveActivityPropEntityList;
    }

    public void setLiveActivityPropEntityList(List<ActivityPropListDTO> liveActivityPropEntityList) {
        this.liveActivityPropEntityList = liveActivityPropEntityList;
    }

    public int getLiveMultiCamera() {
        return liveMultiCamera;
    }

    public void setLiveMultiCamera(int liveMultiCamera) {
        this.liveMultiCamera = liveMultiCamera;
    }

    public String getLiveFlvFlag() {
        return liveFlvFlag;
    }

    public void setLiveFlvFlag(String liveFlvFlag) {
        this.liveFlvFlag = liveFlvFlag;
    }

    public String getLiveActivityColumnId() {
        return liveActivityColumnId;
    }

    public void setLiveActivityColumnId(String liveActivityColumnId) {
        this.liveActivityColumnId = liveActivityColumnId;
    }

    public String getLiveActivityImageLow() {
        return liveActivityImageLow;
    }

    public void setLiveActivityImageLow(String liveActivityImageLow) {
        this.liveActivityImageLow = liveActivityImageLow;
    }

    public int getLiveCountDownSwitch() {
        return liveCountDownSwitch;
    }

    public void setLiveCountDownSwitch(int liveCountDownSwitch) {
        this.liveCountDownSwitch = liveCountDownSwitch;
    }

    public String getLivePeopleMultiple() {
        return livePeopleMultiple;
    }

    public void setLivePeopleMultiple(String livePeopleMultiple) {
        this.livePeopleMultiple = livePeopleMultiple;
    }

    public String getLiveActivityAuthor() {
        return liveActivityAuthor;
    }

    public void setLiveActivityAuthor(String liveActivityAuthor) {
        this.liveActivityAuthor = liveActivityAuthor;
    }

    public int getLivePlaybackFlag() {
        return livePlaybackFlag;
    }

    public void setLivePlaybackFlag(int livePlaybackFlag) {
        this.livePlaybackFlag = livePlaybackFlag;
    }

    public int getLivePeopleType() {
        return livePeopleType;
    }

    public void setLivePeopleType(int livePeopleType) {
        this.livePeopleType = livePeopleType;
    }

    public String getEditUser() {
        return editUser;
    }

    public void setEditUser(String editUser) {
        this.editUser = editUser;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getLiveHlsFlag() {
        return liveHlsFlag;
    }

    public void setLiveHlsFlag(String liveHlsFlag) {
        this.liveHlsFlag = liveHlsFlag;
    }

    public String getLiveActivityEndTime() {
        return liveActivityEndTime;
    }

    public void setLiveActivityEndTime(String liveActivityEndTime) {
        this.liveActivityEndTime = liveActivityEndTime;
    }

    public String getLiveFlvPlayPath() {
        return liveFlvPlayPath;
    }

    public void setLiveFlvPlayPath(String liveFlvPlayPath) {
        this.liveFlvPlayPath = liveFlvPlayPath;
    }

    public List<ActiveLiveFrameEntryBean> getLiveActivityFrameEntityList() {
        return liveActivityFrameEntityList;
    }

    public void setLiveActivityFrameEntityList(List<ActiveLiveFrameEntryBean> liveActivityFrameEntityList) {
        this.liveActivityFrameEntityList = liveActivityFrameEntityList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLiveActivityGraphicFlag() {
        return liveActivityGraphicFlag;
    }

    public void setLiveActivityGraphicFlag(String liveActivityGraphicFlag) {
        this.liveActivityGraphicFlag = liveActivityGraphicFlag;
    }

    public String getLivePeopleBase() {
        return livePeopleBase;
    }

    public void setLivePeopleBase(String livePeopleBase) {
        this.livePeopleBase = livePeopleBase;
    }

    public String getLiveSrtFlag() {
        return liveSrtFlag;
    }

    public void setLiveSrtFlag(String liveSrtFlag) {
        this.liveSrtFlag = liveSrtFlag;
    }

    public String getLiveActivityImageIcon() {
        return liveActivityImageIcon;
    }

    public void setLiveActivityImageIcon(String liveActivityImageIcon) {
        this.liveActivityImageIcon = liveActivityImageIcon;
    }

    public int getLiveRewardSwitch() {
        return liveRewardSwitch;
    }

    public void setLiveRewardSwitch(int liveRewardSwitch) {
        this.liveRewardSwitch = liveRewardSwitch;
    }

    public String getLiveHlsPlayPath() {
        return liveHlsPlayPath;
    }

    public void setLiveHlsPlayPath(String liveHlsPlayPath) {
        this.liveHlsPlayPath = liveHlsPlayPath;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getWebSoleId() {
        return webSoleId;
    }

    public void setWebSoleId(String webSoleId) {
        this.webSoleId = webSoleId;
    }
}

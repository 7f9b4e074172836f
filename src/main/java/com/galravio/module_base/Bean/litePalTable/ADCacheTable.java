/*
 * LitePal-mapped row for one cached advert: its ID, numeric type, area and platform codes, media
 * path and file names, link, duration, flag, cache name, base address and modification time.
 * Extending LitePalSupport gives each instance its own save, update and delete against this table,
 * and LitePal manages the auto-increment id. The advert ID column is unique with a database
 * default of "unknown", so two rows cannot share one webAdvertId. Most string fields are
 * initialised to "" in Java, so a new object carries empty strings rather than nulls, and the int
 * fields start at 0.
 */
package com.galravio.module_base.Bean.litePalTable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 广告缓存的数据table
 */
public class ADCacheTable extends LitePalSupport {
    // id(自增长)
    // 广告id
    @Column(unique = true, defaultValue = "unknown")
    private String webAdvertId ="";
    // 广告类型
    private int webAdvertType;
    // 广告版块
    private int webAdvertArea;
    // 广告平台
    private int webAdType;
    // 广告头图或视频的存储路径
    private String webAdvertIconPath;
    // 广告内容
    private String webAdvertPath="";
    // 广告头图或视频的文件名
    private String webAdvertLogoId="";
    // 广告链接跳转地址
    private String webAdvertLinkurl="";
    // 广告默认播放时长
    private int webAdvertDuration;
    // 广告标识
    private int webAdvertFlag;
    // 整个广告的文件名
    private String adCachename="";
    //整个广告文件的根地址
    private String baseUrl="";
    // 广告修改时间
    private String webAdvertModifytime = "";



    public String getWebAdvertId() {
        return webAdvertId;
    }

    /**
     * Because the column is unique, an ID already stored in another row conflicts with that row
     * when this one is saved.
     */
    public void setWebAdvertId(String webAdvertId) {
        this.webAdvertId = webAdvertId;
    }

    public int getWebAdvertType() {
        return webAdvertType;
    }

    public void setWebAdvertType(int webAdvertType) {
        this.webAdvertType = webAdvertType;
    }

    public int getWebAdvertArea() {
        return webAdvertArea;
    }

    public void setWebAdvertArea(int webAdvertArea) {
        this.webAdvertArea = webAdvertArea;
    }

    public int getWebAdType() {
        return webAdType;
    }

    /**
     * This is a separate column from webAdvertType, despite the similar name.
     */
    public void setWebAdType(int webAdType) {
        this.webAdType = webAdType;
    }

    public String getWebAdvertIconPath() {
        return webAdvertIconPath;
    }

    /**
     * This is the only string field without an initialiser, so it stays null until set, while the
     * others start as "".
     */
    public void setWebAdvertIconPath(String webAdvertIconPath) {
        this.webAdvertIconPath = webAdvertIconPath;
    }

    public String getWebAdvertPath() {
        return webAdvertPath;
    }

    public void setWebAdvertPath(String webAdvertPath) {
        this.webAdvertPath = webAdvertPath;
    }

    public String getWebAdvertLogoId() {
        return webAdvertLogoId;
    }

    public void setWebAdvertLogoId(String webAdvertLogoId) {
        this.webAdvertLogoId = webAdvertLogoId;
    }

    public String getWebAdvertLinkurl() {
        return webAdvertLinkurl;
    }

    public void setWebAdvertLinkurl(String webAdvertLinkurl) {
        this.webAdvertLinkurl = webAdvertLinkurl;
    }

    public int getWebAdvertDuration() {
        return webAdvertDuration;
    }

    /**
     * The value is stored as given, with no unit or range checked here.
     */
    public void setWebAdvertDuration(int webAdvertDuration) {
        this.webAdvertDuration = webAdvertDuration;
    }

    public int getWebAdvertFlag() {
        return webAdvertFlag;
    }

    public void setWebAdvertFlag(int webAdvertFlag) {
        this.webAdvertFlag = webAdvertFlag;
    }

    public String getAdCachename() {
        return adCachename;
    }

    public void setAdCachename(String adCachename) {
        this.adCachename = adCachename;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getWebAdvertModifytime() {
        return webAdvertModifytime;
    }

    /**
     * The time is kept as a string, so any ordering or comparison of times is left to callers.
     */
    public void setWebAdvertModifytime(String webAdvertModifytime) {
        this.webAdvertModifytime = webAdvertModifytime;
    }
}

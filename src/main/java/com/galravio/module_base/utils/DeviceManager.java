/*
 * Process-wide singleton that holds a single LelinkServiceInfo selection; each set replaces the
 * previous one, and setting null clears it.
 */
package com.galravio.module_base.utils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏时选中的设备（在设备搜索页选定），投屏播放时取用。没有选中时为 null。
 */
public class DeviceManager {

    private static DeviceManager instance;
    private LelinkServiceInfo selectInfo;

    private DeviceManager() {
    }

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public LelinkServiceInfo getSelectInfo() {
        return selectInfo;
    }

    public void setSelectInfo(LelinkServiceInfo selectInfo) {
        this.selectInfo = selectInfo;
    }
}

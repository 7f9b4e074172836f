/*
 * Process-wide singleton that keeps the current casting player view and a list of lines, each
 * replaced on set, starting as null and an empty list.
 */
package com.galravio.module_base.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏时保存正在投屏的播放器和（多路直播的）线路列表，回到播放页时恢复投屏状态用。
 */
public class LeLinkUtils {

    private static LeLinkUtils instance;
    private View videoView;
    private List<?> dataList = new ArrayList<>();

    private LeLinkUtils() {
    }

    public static synchronized LeLinkUtils getInstance() {
        if (instance == null) {
            instance = new LeLinkUtils();
        }
        return instance;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList() {
        // Unchecked cast: the caller chooses T, and a wrong choice only fails with
        // ClassCastException when an element is read as T.
        return (List<T>) dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }
}

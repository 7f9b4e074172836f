/*
 * Singleton that keeps one LiveStatisticsTable row per liveTvId in LitePal. Each save adds
 * time/1000 to the row's total and stamps it with the current time. Reads return rows newest
 * first. Unlike LearnDurationManager, it posts no EventBus event after changes.
 */
package com.galravio.module_base.Bean.litePalTable;

import android.text.TextUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * 计算用户直播时长的增删改查类
 */
public class LiveStatisticsManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LiveStatisticsManager manager;

    private LiveStatisticsManager() {
    }

    public static LiveStatisticsManager getInstance() {
        if (manager == null) {
            synchronized (LiveStatisticsManager.class) {
                if (manager == null) {
                    manager = new LiveStatisticsManager();
                }
            }
        }
        return manager;
    }

    /**
     * 保存直播记录
     */
    public void saveLiveRecord(String liveTvId, long time) {
        List<LiveStatisticsTable> list = LitePal
                .where("liveTvId = ?", liveTvId)
                .find(LiveStatisticsTable.class);

        LiveStatisticsTable table;
        if (list != null && list.size() > 0) {
            //存在，更新
            table = list.get(0);

            // Integer division truncates: 2500 adds 2 and 999 adds 0, though the timestamp is
            // still refreshed. Short remainders are therefore lost on each call rather than
            // carried over.
            table.setLiveViewTime(table.getLiveViewTime() + time / 1000);
            table.setTimeStamp(System.currentTimeMillis());
            table.updateAll("liveTvId = ?", liveTvId);
        } else {
            //不存在，保存
            table = new LiveStatisticsTable();
            table.setLiveTvId(liveTvId);
            table.setTimeStamp(System.currentTimeMillis());
            // A new row also starts from the truncated time/1000, so a first save under 1000
            // stores 0.
            table.setLiveViewTime(time / 1000);
            table.save();
        }
    }

    /**
     * 获取直播记录
     */
    public List<LiveStatisticsTable> getLiveRecord() {
        return LitePal.order("timeStamp desc").find(LiveStatisticsTable.class);
    }

    /**
     * 删除直播记录
     */
    public void deleteLiveRecord(String liveTvId) {
        // A null or empty ID deletes every live record.
        if (TextUtils.isEmpty(liveTvId)) {
            LitePal.deleteAll(LiveStatisticsTable.class);
        } else {
            // The argument is inserted verbatim into IN(...), so it must already be a valid SQL
            // value list.
            LitePal.deleteAll(LiveStatisticsTable.class, "liveTvId IN(" + liveTvId + ")");
        }
    }

    /**
     * 删除所有直播记录
     */
    public void deleteAllLearnRecord() {
        // Despite its name, this clears LiveStatisticsTable, not the learning records.
        LitePal.deleteAll(LiveStatisticsTable.class);

    }
}

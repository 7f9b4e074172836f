/*
 * Singleton that keeps two kinds of learning data in LitePal. One is a single running total of
 * learning time; the other is one LearnRecordTable row per document webSoleId, holding accumulated
 * time, last-use time and a JSON snapshot. Every record save or delete posts the string
 * "learnRecord" on the default EventBus, so subscribers to String events hear about each change.
 * Records are matched by webSoleId when saved, but by webPubId when deleted selectively.
 */
package com.galravio.module_base.Bean.litePalTable;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ScriptsBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 计算用户学习文稿时长的增删改查类
 */
public class LearnDurationManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LearnDurationManager manager;

    private LearnDurationManager() {
    }

    public static LearnDurationManager getInstance() {
        if (manager == null) {
            synchronized (LearnDurationManager.class) {
                if (manager == null) {
                    manager = new LearnDurationManager();
                }
            }
        }
        return manager;
    }

    /**
     * 第一次会直接添加，每次更新汇总记录
     */
    public void saveDuration(long time) {
        // Only the first row is read. The total lives in one row: the first call creates it and
        // later calls add to it.
        LearnDurationTable table = LitePal.findFirst(LearnDurationTable.class);
        if (table != null) {
            // Worked example: a stored 300 plus a time of 60 is saved as 360. No unit is applied
            // here, so callers must pass the same unit every time.
            table.setTime(table.getTime() + time);
            table.save();
        } else {
            table = new LearnDurationTable();
            table.setTime(time);
            table.save();
        }
    }

    /**
     * 获取总学习时长
     */
    public long getDuration() {
        LearnDurationTable table = LitePal.findFirst(LearnDurationTable.class);
        if (table != null) {
            return table.getTime();
        } else {
            // With no row yet, the total is reported as 0 rather than null.
            return 0;
        }
    }

    /**
     * 保存学习记录
     */
    public void saveLearnRecord(String webSoleId, long time, ScriptsBean bean) {
        // webSoleId is a unique column, so this finds at most one row.
        List<LearnRecordTable> list = LitePal
                .where("webSoleId = ?", webSoleId)
                .find(LearnRecordTable.class);

        LearnRecordTable table;
        if (list != null && list.size() > 0) {
            //存在，更新
            table = list.get(0);

            // Time accumulates across visits, while the timestamp and the JSON snapshot are
            // overwritten with the latest values.
            table.setTime(table.getTime() + time);
            table.setTimeStamp(System.currentTimeMillis());
            table.setBean(new Gson().toJson(bean));
            // updateAll is applied to the rows matching the same webSoleId. webPubId is not set on
            // this path, so it keeps the value from the first save.
            table.updateAll("webSoleId = ?", webSoleId);
        } else {
            //不存在，保存
            table = new LearnRecordTable();
            table.setWebSoleId(webSoleId);
            // On a new webSoleId, bean must be non-null, or this call throws before anything is
            // saved.
            table.setWebPubId(bean.getWebPubId());
            table.setTimeStamp(System.currentTimeMillis());
            table.setTime(time);
            table.setBean(new Gson().toJson(bean));
            table.save();
        }

        // The event is posted after both the update and the insert path.
        EventBus.getDefault().post("learnRecord");
    }

    /**
     * 获取学习记录
     */
    public List<LearnRecordTable> getLearnRecord() {
        // The list is ordered by timeStamp descending, so the most recently studied document comes
        // first.
        return LitePal.order("timeStamp desc").find(LearnRecordTable.class);
    }

    /**
     * 删除学习记录
     */
    public void deleteLearnRecord(String webPubId) {
        // A null or empty argument deletes every record, the same as deleteAllLearnRecord.
        if (TextUtils.isEmpty(webPubId)) {
            LitePal.deleteAll(LearnRecordTable.class);
        } else {
            // The argument is placed verbatim inside IN(...), so it must already be a valid SQL
            // value list, such as several quoted IDs separated by commas.
            LitePal.deleteAll(LearnRecordTable.class, "webPubId IN(" + webPubId + ")");
        }

        EventBus.getDefault().post("learnRecord");
    }

    /**
     * 删除所有学习记录
     */
    public void deleteAllLearnRecord() {
        LitePal.deleteAll(LearnRecordTable.class);

        EventBus.getDefault().post("learnRecord");
    }
}

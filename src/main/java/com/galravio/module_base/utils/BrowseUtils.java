/*
 * Deletes stored browse records through LitePal, via a lazily created shared instance.
 */
package com.galravio.module_base.utils;

import android.util.Log;

import com.galravio.module_base.Bean.litePalTable.BrowseTable;

import org.litepal.LitePal;

/**
 * 浏览工具
 */

public class BrowseUtils {

    private static BrowseUtils instance;

    private BrowseUtils() {
    }

    public static BrowseUtils getInstance() {
        if (instance == null) {
            instance = new BrowseUtils();
        }
        return instance;
    }

    /**
     * 删除浏览条数
     */
    public void deleteBrowseNum() {
        // Deletes every row whose time value is below the current millisecond clock, which covers
        // all records stamped before this call, then logs how many were removed.
        long time = System.currentTimeMillis(); // 获得当前时间
        int num = LitePal.deleteAll(BrowseTable.class, "time < ?", time + "");
        Log.i("删除浏览数据", "deleteBrowseNum: " + num);
    }
}

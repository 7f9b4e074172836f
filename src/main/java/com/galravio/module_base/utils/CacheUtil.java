/*
 * Measures and empties the app's internal and external cache directories. The size is a recursive
 * sum of file lengths, formatted by formatSize. Clearing removes everything inside both
 * directories but keeps the directories themselves.
 */
package com.galravio.module_base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小统计和清除。
 */
public class CacheUtil {

    /** 缓存总大小，如 "0.0B"、"12.3KB"、"4.5MB" */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; folderSize counts
        // that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and such a folder adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // the return value is ignored, so files that resist deletion are left behind.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Each unit divides by 1024 and uses one decimal with Locale.US, so the separator is always a
     * dot. Examples: 500 gives "500.0B", 1536 gives "1.5KB", and 3145728 gives "3.0MB".
     */
    public static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + ".0B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", gb);
    }
}

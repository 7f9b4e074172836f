/*
 * Turns a timestamp string into display text for publish times. Both relative-time methods first
 * pass the input through toMillis, which yields 0 for no time, -1 for unreadable text and epoch
 * milliseconds otherwise. On -1 they return the raw text, and on 0 they return an empty string.
 * Any other value goes to relative with a day limit, and the method falls back to a fixed date
 * pattern when relative returns null. Each format call builds its own SimpleDateFormat, so no
 * formatter object is shared between calls.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发布时间的显示。getStandardDate / getStandardDateListDetails 收的是秒（或毫秒）时间戳的文本，
 * 也接受 "yyyy-MM-dd HH:mm:ss"；读不出来时原样返回，空或 0 返回 ""。
 */
public class MyTimeUtil {

    /**
     * Units are in milliseconds, so DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 相对时间：刚刚 / n分钟前 / n小时前 / n天前（7天内），更早为 yyyy-MM-dd */
    public static String getStandardDate(String time) {
        long millis = toMillis(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        if (millis == 0) {
            return "";
        }
        // With a limit of 7 days, a time 1 to 6 whole days old shows as days ago. At 7 days or
        // more, or for a time in the future, relative returns null and the date is printed
        // instead.
        String relative = relative(millis, 7);
        return relative != null ? relative : format("yyyy-MM-dd", millis);
    }

    /** 详情用：当天内为相对时间，更早为 yyyy-MM-dd HH:mm */
    public static String getStandardDateListDetails(String time) {
        long millis = toMillis(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        if (millis == 0) {
            return "";
        }
        // A limit of 0 makes the day branch unreachable, so anything a day or older, or in the
        // future, falls through to the full date and minute.
        String relative = relative(millis, 0);
        return relative != null ? relative : format("yyyy-MM-dd HH:mm", millis);
    }

    /** 毫秒时间戳文本 -> yyyy-MM-dd HH:mm */
    public static String date2String(String millis) {
        try {
            // A null argument or non-numeric text throws a RuntimeException here, and the catch
            // turns it into an empty string.
            return format("yyyy-MM-dd HH:mm", Long.parseLong(millis.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** 毫秒时间戳 -> HH:mm */
    public static String date4String(long millis) {
        return format("HH:mm", millis);
    }

    private static String relative(long millis, int maxDays) {
        // Whole units are truncated. For example, a difference of 90 minutes gives 5,400,000 /
        // 3,600,000 = 1 hour ago.
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0) {
            return null;
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < maxDays * DAY) {
            return diff / DAY + "天前";
        }
        return null;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 毫秒；0 表示没有时间；-1 表示读不出来 */
    private static long toMillis(String time) {
        // The literal text null is treated like an empty value, so it gives 0 rather than the
        // unreadable -1.
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return 0;
        }
        String t = time.trim();
        try {
            // Parsing as a double also accepts decimal text, and the cast drops any fraction. For
            // example, 1700000000 is below 100000000000, so it is taken as seconds and becomes
            // 1700000000000 ms, while 1700000000000 is kept as milliseconds.
            long v = (long) Double.parseDouble(t);
            // Zero or negative numbers count as no time, the same as empty input.
            if (v <= 0) {
                return 0;
            }
            // 13 位以上为毫秒，否则为秒
            return v >= 100000000000L ? v : v * 1000;
        } catch (NumberFormatException e) {
            try {
                // Text that is not a number is parsed as a date and time in the device's default
                // time zone. Only if that also fails is it reported as unreadable.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t).getTime();
            } catch (ParseException e2) {
                return -1;
            }
        }
    }
}

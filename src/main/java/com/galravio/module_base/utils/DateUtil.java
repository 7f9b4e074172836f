/*
 * Converts between epoch timestamps and formatted date strings, and turns durations into
 * clock-style text. Each conversion creates a new SimpleDateFormat, which uses the default time
 * zone. Depending on the method, timestamps are in milliseconds or in seconds. The parsing methods
 * catch failures and fall back to an empty string or 0, while timeStamp2Date lets a non-numeric
 * input throw.
 */
package com.galravio.module_base.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 将时间戳转为字符串
     *
     * @param time_str 时间戳（按毫秒解析）
     * @param format   要格式化的格式 默认："yyyy-MM-dd HH:mm:ss"
     */
    public static String timeStamp2Date(String time_str, String format) {
        // An empty value, null or the literal text "null" yields "" without parsing. Any other
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        if (time_str == null || time_str.isEmpty() || time_str.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(time_str)));
    }

    /**
     * 将字符串转为时间戳，10 位单位是秒
     */
    public static String date2TimeStamp(String date_str, String format) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // getTime is in milliseconds, so dividing by 1000 gives whole seconds. On any parse
            // failure the stack trace is printed and the method returns "".
            result = String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long date2TimeStamp2(String date_str, String format) {
        long result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Performs the same parse but keeps milliseconds, and returns 0 on any failure.
            result = sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取得当前时间戳（精确到秒）
     */
    public static String timeStamp() {
        long time = System.currentTimeMillis();
        return String.valueOf(time / 1000);
    }

    public static void main(String[] args) {
        String stamp = timeStamp();
        System.out.println("timeStamp=" + stamp);
        System.out.println(System.currentTimeMillis());
        // Appending "000" turns the seconds stamp back into milliseconds for timeStamp2Date.
        String date = timeStamp2Date(stamp + "000", "yyyy-MM-dd HH:mm:ss");
        System.out.println("date=" + date);

        String st = date2TimeStamp(date, "yyyy-MM-dd HH:mm:ss");
        System.out.println(st);
    }

    public static String timeStampConverDate(long time, String format) {
        // Locale.CHINA fixes the locale-dependent parts of the pattern, such as month and weekday
        // names.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /*秒转hh:mm:ss*/
    public static String second2Time(Long time) {
        if (time == null || time < 0) {
            return "00:00";
        }
        String hh = "";
        // Example: 3725 s gives hour 1, minute 2 and second 5, printed as "01:02:05". 125 s has no
        // hour part and prints as "02:05". Hours of 100 or more print all their digits.
        long hour = time / 3600;
        long minute = time % 3600 / 60;
        long second = time % 60;
        if (hour > 0) {
            hh = (hour < 10 ? "0" + hour : hour) + ":";
        }
        hh = hh + (minute < 10 ? "0" + minute : minute) + ":";
        hh = hh + (second < 10 ? "0" + second : second);
        return hh;
    }

    /**
     * 毫秒数转时间条，例如：08:30
     *
     * @param millis 毫秒
     * @return 类似 00:00
     */
    public static String timeConversion(long millis) {
        String strDate = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.millis2Date(millis));
        // Seconds and total minutes are taken from the duration itself, and hours are split out
        // below. 3,725,000 ms gives "01:02:05".
        long s = millis / 1000 % 60;
        long f = millis / 1000 / 60;
        long h = f / 60;
        // f is reduced to the minutes within the hour only after the hours have been taken from
        // the total.
        if (f >= 60) {
            f = f % 60;
        }

        String Hour = "";
        if (h > 0) {
            if (h >= 10) Hour = h + "";
            else Hour = "0" + h;
        }

        // Under an hour the result is "mm:ss", so 65,000 ms gives "01:05" and 0 ms gives "00:00".
        // Hours of 10 or more print without padding.
        if (f > 0) {
            if (h > 0) {
                if (f >= 10) strDate = Hour + ":" + f;
                else strDate = Hour + ":0" + f;
            } else {
                if (f >= 10) strDate = f + "";
                else strDate = "0" + f;
            }
        } else {
            if (h > 0)
                strDate = Hour + ":00";
            else
                strDate = "00";
        }


        if (s > 0) {
            if (s >= 10) strDate = strDate + ":" + s;
            else strDate = strDate + ":0" + s;
        } else {
            strDate = strDate + ":00";
        }

        return strDate;
    }
}

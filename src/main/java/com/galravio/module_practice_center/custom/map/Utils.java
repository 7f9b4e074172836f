/*
 * Static helpers: one formats a double as a whole number or with one decimal place, and one hides
 * the soft keyboard using the activity's decor-view window token.
 */
package com.galravio.module_practice_center.custom.map;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;

public class Utils {
    public static String getDoubleString(double num) {
         // 判断是否有小数位
        if ((int)num * 1000 == (int)(num * 1000)) {
            return String.valueOf((int)num);
        }
       DecimalFormat df = new DecimalFormat("######0.0");
        return df.format(num);
    }

    public static String getDistance(double lng1, double lat1, double lng2, double
            lat2) {
        return "";
    }

    public static void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), //hideSoftInputFromWindow方法隐藏软键
                    0);
        }
    }
}

/*
 * Converts between dp and pixels using the display density, and reads the screen size from the
 * window manager.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    //将dp转换成px
    public static int dp2px(Context context, float dpValue) {
        float scale;
        try {
            scale=context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            // On any failure in reading the density, the value is returned unscaled, with its
            // fraction cut off.
            return (int)(dpValue);
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    //将px转换成dp
    public static int px2dp(Context context, float pxValue) {
        float scale;
        try{
            scale = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            return (int)(pxValue);
        }
        // Rounds the same way: 28px at density 2.75 gives 10.18 + 0.5, so 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context) {
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (win != null) {
            win.getDefaultDisplay().getMetrics(dm);
        }
        // Gives 0 when no WindowManager is found, since the new DisplayMetrics is left unfilled.
        return dm.widthPixels;
    }

    public static int getPhoneHeightPixels(Context context){
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (win != null) {
            win.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

}

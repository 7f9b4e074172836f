/*
 * Converts between dimension resources and pixel or sp numbers using BaseApp.mContext's resources.
 * getDpValue looks up a dimen resource id by name at runtime and returns 0 when none exists. getPX
 * and getSP treat id 0 as size 0, so getPX(getDpValue(n)) for a missing resource yields 0 with
 * only a log warning.
 */
package com.galravio.module_base.utils;

import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import com.galravio.module_base.MyApp.BaseApp;

/**
 * 尺寸资源换算。getPX / getSP 取的是 R.dimen 资源 id；getDpValue(n) 把 dp 数值换成资源
 * R.dimen.dp_n（负数为 dp_m_n），再交给 getPX 使用。
 */
public class DimenUtils {

    private static final String TAG = "DimenUtils";
    private static DimenUtils instance;

    private DimenUtils() {
    }

    public static synchronized DimenUtils getInstance() {
        if (instance == null) {
            instance = new DimenUtils();
        }
        return instance;
    }

    private static Resources res() {
        return BaseApp.mContext.getResources();
    }

    /** 尺寸资源的像素值；0（没有资源）为 0 */
    public int getPX(int dimenId) {
        if (dimenId == 0) {
            return 0;
        }
        return res().getDimensionPixelSize(dimenId);
    }

    /** 尺寸资源换算成 sp 数值（给 TextView.setTextSize 用） */
    public int getSP(int dimenId) {
        if (dimenId == 0) {
            return 0;
        }
        // Example: a 16sp dimen at scaledDensity 3 resolves to 48 px, and 48 / 3 rounds back to
        // 16.
        return Math.round(res().getDimension(dimenId) / res().getDisplayMetrics().scaledDensity);
    }

    /** dp 数值对应的尺寸资源 id（R.dimen.dp_n）；没有该资源时返回 0 */
    public int getDpValue(int dp) {
        // Example: 12 looks up "dp_12" and -5 looks up "dp_m_5".
        String name = dp < 0 ? "dp_m_" + (-dp) : "dp_" + dp;
        int id = res().getIdentifier(name, "dimen", BaseApp.mContext.getPackageName());
        if (id == 0) {
            Log.w(TAG, "no dimen " + name);
        }
        return id;
    }

    /** dp 直接换算成像素 */
    public static int dp2px(float dp) {
        // The cast truncates: 1.5 dp at density 1.5 is 2.25 px and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res().getDisplayMetrics());
    }
}

/*
 * Reads navigation bar facts from the window's display and from the platform dimension resources.
 */
package com.galravio.module_base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕：底部导航栏是否显示及其高度。
 */
public class ScreenUtils {

    /** 导航栏是否占据屏幕（真实尺寸大于可用尺寸） */
    @SuppressWarnings("deprecation")
    public static boolean isShowNavBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize excludes system decorations while getRealSize does not, so a gap in either axis
        // means a bar takes space. A side bar in landscape shows up in x.
        return realSize.y > size.y || realSize.x > size.x;
    }

    /** 系统导航栏高度（像素），取不到时为 0 */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // The platform dimension is looked up by name. An id of 0 means the resource was not
        // found, and the height is then reported as 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

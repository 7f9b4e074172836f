// Stand-in for the Lebo casting SDK (not served by any registry here): the screen width, read
// from the context's display metrics.
package com.hpplay.common.utils;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

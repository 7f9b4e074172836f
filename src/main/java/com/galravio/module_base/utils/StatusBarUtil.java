/*
 * Switches the status bar to transparent edge-to-edge and sets its icon color by editing window
 * flags and the decor view's system UI visibility bits. setStatusTheme applies the two in that
 * order.
 */
package com.galravio.module_base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、沉浸，以及图标颜色（深色/浅色）。
 */
public class StatusBarUtil {

    /** 状态栏透明，内容延伸到状态栏下面 */
    public static void transparencyBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is set because
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The existing visibility bits are OR-ed in, so flags set elsewhere, such as the light
        // status bar bit, are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** dark 为 true 时状态栏图标、文字为深色（浅色页面用），否则为浅色 */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light-status-bar bit changes, and all other bits keep their values.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * @param fullScreen 内容是否延伸到状态栏下面（状态栏透明）
     * @param dark       状态栏图标是否为深色
     */
    public static void setStatusTheme(Activity activity, boolean fullScreen, boolean dark) {
        // When fullScreen is false, the window is left as it is rather than undoing an earlier
        // transparency.
        if (fullScreen) {
            transparencyBar(activity);
        }
        setAndroidNativeLightStatusBar(activity, dark);
    }
}

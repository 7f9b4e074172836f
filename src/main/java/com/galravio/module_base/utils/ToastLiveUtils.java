/*
 * Shows toasts with HTML text, at the top left by default, and drops quick repeats of the same
 * message. Each message that is shown gets a fresh Toast from makeToast. The static sLastString
 * and sLastTime are shared by all callers and decide whether a new call is dropped.
 */
package com.galravio.module_base.utils;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.galravio.module_base.MyApp.BaseApp;

public class ToastLiveUtils {

    private static String sLastString;
    private static long sLastTime;
    /**
     * Built during class initialization, so BaseApp.mContext must already be set when the class is
     * first used.
     */
    private static Toast sToast = makeToast(Gravity.LEFT | Gravity.TOP);

    private static Toast makeToast(int gravity) {
        Toast toast = Toast.makeText(BaseApp.mContext, "", Toast.LENGTH_SHORT);
        toast.cancel();
        toast.setGravity(gravity, 0, 0); // 设置位置显示
        return toast;
    }

    public static void show(int resId, int gravity) {
        show(BaseApp.mContext.getResources().getString(resId), gravity);
    }

    public static void show(int resId) {
        show(BaseApp.mContext.getResources().getString(resId), Gravity.CENTER);
    }

    public static void show(String text) {
        show(text, Gravity.LEFT | Gravity.TOP); // 默认
    }

    public static void show(String text, int gravity) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long time = currentTime - sLastTime;
        // The same text is dropped within 2000 ms of the last shown toast, while a different text
        // shows at once and restarts the window. For example, "A" at 0 ms shows, "A" at 1500 ms is
        // dropped, and "A" at 2600 ms shows.
        if (time > 2000L) {
            sLastTime = currentTime;
            sLastString = text;
            sToast = makeToast(gravity);

            // Html.fromHtml renders tags in the text, so callers can pass markup such as <b>.
            sToast.setText(Html.fromHtml(text)); // 支持富文本
            sToast.show();
        } else if (!text.equals(sLastString)) {
            sLastTime = currentTime;
            sLastString = text;
            sToast = makeToast(gravity);
            sToast.setText(Html.fromHtml(text));
            sToast.show();
        }
    }
}

/*
 * Shows plain-text toasts, centered by default, and drops a repeat of the same message within 2000
 * ms of the last one shown. The static sLastString and sLastTime are shared by all callers. A
 * fresh Toast is made for each message that is shown.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.galravio.module_base.MyApp.BaseApp;

public class ToastUtils {

    private static String sLastString;
    private static long sLastTime;
    /**
     * Created during class initialization, so BaseApp.mContext must be set before the class is
     * first used.
     */
    private static Toast sToast = makeToast(Gravity.CENTER);

    private static Toast makeToast(int gravity) {
        Toast toast = Toast.makeText(BaseApp.mContext, "", Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0); // 设置位置显示
        return toast;
    }

    public static void show(int resId, int gravity) {
        show(BaseApp.mContext.getResources().getString(resId),gravity);
    }

    public static void show(int resId) {
        show(BaseApp.mContext.getResources().getString(resId),Gravity.CENTER);
    }

    public static void show(String text) {
        show(text,Gravity.CENTER);
    }

    public static void show(String text,int gravity) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long time = currentTime - sLastTime;
        if (time > 2000L) {
            sLastTime = currentTime;
            sLastString = text;
            sToast = makeToast(gravity);
            sToast.setText(text);
            sToast.show();
        } else if (!text.equals(sLastString)) {
            sLastTime = currentTime;
            sLastString = text;
            sToast = makeToast(gravity);
            sToast.setText(text);
            sToast.show();
        }
    }
}

/*
 * Reports the current connection as one of the four NETWORK_ constants by reading the active
 * network from the system connectivity service.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：0 无网络，1 移动网络，2 WIFI，3 其他网络。
 */
public class NetUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_OTHER = 3;

    @SuppressWarnings("deprecation")
    public static int getNetWorkStart(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        // The service is looked up through the application context, and a missing service is
        // treated as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network that is not yet connected counts as no network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Any connected type other than Wi-Fi or mobile, such as Ethernet, maps to
            // NETWORK_OTHER.
            default:
                return NETWORK_OTHER;
        }
    }
}

// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry here): a vendor push
// service. Nothing registers with a push server, so no messages arrive.
package cn.jpush.android.api;

import android.content.Context;

/**
 * init connects nowhere and the device gets no registration id. Alias calls are accepted and
 * dropped. Only the stopped/resumed switch is kept, in memory, so the settings page shows what
 * the user chose.
 */
public class JPushInterface {
    private static volatile boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty: the device never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}

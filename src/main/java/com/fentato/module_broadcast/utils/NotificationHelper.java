/*
 * One shared instance holds the radio notification's title, body text and playing flag, and
 * rebuilds the whole notification from them whenever one changes. init must run first with the
 * service: it stores the application context and notification manager, creates the low-importance
 * channel on API 26 and later, then calls the service's onNotificationInit. Until init has run,
 * update() does nothing, and getNotification() cannot build because it needs the stored context.
 * Each status method sets fields and reposts under the same id, so the shown notification is
 * replaced rather than duplicated.
 */
package com.fentato.module_broadcast.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.baseokhttp.util.JsonMap;
import com.fentato.module_broadcast.R;
import com.fentato.module_broadcast.RadioService;

/**
 * 广播播放的常驻通知（id 273，RadioService 用它 startForeground）：标题是电台名，内容是简介，
 * 按钮“暂停/播放”和“关闭”，点通知回到播放页。按钮和点击都发广播 RadioService.NotificationReceiver.ACTION_STATUS_BAR，
 * extra 为 play_pause / cancle_notification / play_jump，由 NotificationReceiver 处理。
 */
public class NotificationHelper {

    public static final int NOTIFICATION_ID = 273;
    private static final String CHANNEL_ID = "radio_play";
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static NotificationHelper instance;

    private Context context;
    private NotificationManager notificationManager;
    private String title;
    private String text = "";
    /**
     * Starts true, so a notification built before any status call shows the pause button.
     */
    private boolean playing = true;

    public interface NotificationHelperListener {
        void onNotificationInit();
    }

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /** 建通知渠道，然后让服务用 getNotification() 进入前台 */
    public void init(RadioService service) {
        context = service.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only a null title gets the app name, so a station name set earlier by showLoadStatus is
        // kept.
        if (title == null) {
            title = AppUtils.getAppName();
        }
        // Notification channels exist only from API 26 (O). On older versions the channel id
        // passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "广播播放", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        // Called after the channel exists, so the service's notification can be posted into it.
        service.onNotificationInit();
    }

    /** 新电台加载：显示电台名和简介，状态为播放中 */
    public void showLoadStatus(JsonMap data) {
        if (data != null) {
            title = data.getString("liveTvName");
            // A missing remark becomes an empty string, so the text never becomes null here.
            text = data.getString("remark", "");
        }
        // Loading a new station counts as playing.
        playing = true;
        update();
    }

    public void showPauseStatus() {
        playing = false;
        update();
    }

    public void showPlayStatus() {
        playing = true;
        update();
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public Notification getNotification() {
        // setOngoing(playing) lets the user swipe the notification away only while paused. The
        // three PendingIntents use request codes 1, 2 and 3; intents with the same action differ
        // only in extras, which do not count toward matching, so equal codes would make them share
        // one PendingIntent and its last extra.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.broadcast_play_btn)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(action(RadioService.NotificationReceiver.EXTRA_JUMP, 1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "暂停" : "播放", action(RadioService.NotificationReceiver.EXTRA_PLAY, 2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "关闭",
                        action(RadioService.NotificationReceiver.EXTRA_CANCEL, 3));
        return builder.build();
    }

    /** 通知还没建（服务没启动）时什么也不做 */
    private void update() {
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, getNotification());
        }
    }

    private PendingIntent action(String extra, int requestCode) {
        Intent intent = new Intent(RadioService.NotificationReceiver.ACTION_STATUS_BAR);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(RadioService.NotificationReceiver.EXTRA, extra);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE stops anyone who receives it from changing the intent.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Keeps an unbound background service that mirrors radio playback state in a notification and
 * turns notification button taps back into player commands. EventBus events delivered on the main
 * thread drive the notification: a load event stores the data string and shows load status, string
 * events switch between the pause and play views, and a close string drops foreground and cancels
 * the notification. The nested receiver is registered in onCreate and unregistered in onDestroy.
 * It reads the "extra" string of each broadcast and then toggles StarrySky playback, posts the
 * close event, or opens the play screen with the last stored data string. startForeground is
 * called from the onNotificationInit callback.
 */
package com.fentato.module_broadcast;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.lzx.starrysky.StarrySky;
import com.fentato.module_broadcast.utils.NotificationHelper;
import com.galravio.module_base.Bean.eventBusBean.RadioLoadEvent;
import com.galravio.module_base.utils.AppCommonUtils;
import com.galravio.module_base.utils.FloatingViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioService extends Service implements NotificationHelper.NotificationHelperListener {

    private static final String ACTION_START = "ACTION_START";
    private NotificationReceiver mReceiver;
    /**
     * Static so that the instance event handler can write it and the static jumpActivity can read
     * it; it stays null until the first RadioLoadEvent arrives.
     */
    public static String dataString;
    /**
     * Skips the start when AppCommonUtils reports the service already running. The ACTION_START
     * tag lets onStartCommand tell this start apart from other deliveries.
     */
    public static void startRadioService() {
        if (!AppCommonUtils.isServiceRunning(RadioService.class.getName())) {
            Intent intent = new Intent(Utils.getApp(), RadioService.class);
            intent.setAction(ACTION_START);
            Utils.getApp().startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        registerBroadcastReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // NotificationHelper is initialised only for ACTION_START intents, so a delivery with a
        // null intent or another action leaves the notification untouched.
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            NotificationHelper.getInstance().init(this);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("destory999999", "onDestroy: ");
        // Both sources are released here so that no events or broadcasts reach the destroyed
        // service.
        EventBus.getDefault().unregister(this);
        unRegisterBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        if (mReceiver == null) {
            mReceiver = new NotificationReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(NotificationReceiver.ACTION_STATUS_BAR);
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterBroadcastReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(RadioLoadEvent event) {
        dataString = event.getDataString();
        NotificationHelper.getInstance().showLoadStatus(event.getJsonMap());
    }


    /**
     * EventBus hands every posted String to all three String subscribers, so each one filters by
     * value; "closeNotification" reaches the pause and play handlers too, but only this one acts
     * on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseNotification(String closeNotification) {
        if ("closeNotification".equals(closeNotification)){
            // Passing true removes the foreground notification while the service keeps running,
            // and the explicit cancel also clears it by its ID.
            stopForeground(true);
            if (NotificationHelper.getInstance().getNotificationManager()!=null){
                NotificationHelper.getInstance().getNotificationManager().cancel(NotificationHelper.NOTIFICATION_ID);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPauseEvent(String event) {
        if ("radioPause".equals(event)||"stopRadioBtn".equals(event))
        NotificationHelper.getInstance().showPauseStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStartEvent(String event) {

        if ("radioPlay".equals(event)||"startRadioBtn".equals(event)){
            NotificationHelper.getInstance().showPlayStatus();
        }
    }

    @Override
    public void onNotificationInit() {
        startForeground(NotificationHelper.NOTIFICATION_ID, NotificationHelper.getInstance().getNotification());
    }

    public static class NotificationReceiver extends BroadcastReceiver {

        /**
         * Built from the app's package name, so the filter registered by the service matches only
         * this app-specific action string.
         */
        public static final String ACTION_STATUS_BAR = AppUtils.getAppInfo().getPackageName() + ".NOTIFICATION_ACTIONS";
        public static final String EXTRA = "extra";
        public static final String EXTRA_CANCEL = "cancle_notification";
        public static final String EXTRA_PLAY = "play_pause";
        public static final String EXTRA_FAV = "play_favourite";
        public static final String EXTRA_PRE = "play_previous";
        public static final String EXTRA_NEXT = "play_next";
        public static final String EXTRA_JUMP = "play_jump";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String extra = intent.getStringExtra(EXTRA);
            if (TextUtils.isEmpty(extra)) {
                return;
            }
            // Only the play, cancel and jump extras have cases; any other value falls through and
            // does nothing.
            switch (extra) {
                case EXTRA_PLAY:
                if (StarrySky.with().isPlaying()){//false 停止
                    //暂停音频
                    StarrySky.with().pauseMusic();

                    NotificationHelper.getInstance().showPauseStatus();
                    // The boolean mirrors the branch: true after pausing and false after
                    // restoring, so the floating view follows the same state as the notification.
                    FloatingViewUtils.pauseOrStartRadio(true);
                }else {
                    //播放音频
                    StarrySky.with().restoreMusic();

                    NotificationHelper.getInstance().showPlayStatus();
                    FloatingViewUtils.pauseOrStartRadio(false);
                }
                    break;

                case EXTRA_CANCEL:
                    // Closing goes through EventBus, so it takes effect only while a registered
                    // RadioService instance receives the post.
                    EventBus.getDefault().post("closeNotification");
                    break;

                case EXTRA_JUMP:
                    jumpActivity();
                    break;
            }
        }

    }
    /**
     * Passes whatever dataString holds at tap time, which is null if no load event has arrived
     * yet.
     */
    private static void jumpActivity() {
        ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity")
                .withString("dataString",dataString)
                .navigation();
    }
}

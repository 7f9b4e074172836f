/*
 * Counts activities that are started but not yet stopped and logs lifecycle events. The framework
 * calls these callbacks; the class keeps only the counter as state.
 */
package com.galravio.aymedia;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PreventProcessKill implements Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), then A stops (1).
     * Zero means no activity is in the started state.
     */
    private int activityCount = 0;

    private String TAG = "PreventProcessKill";

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.e(TAG, "onActivityCreated activity=($activity) bundle=($bundle)");
        if (activity != null
                && activity instanceof InitActivity) {
            // The branch runs when InitActivity is created while no activity is started, or when
            // it is the root of its task; in that case it only writes a log entry.
            if (activityCount == 0
                    || activity.isTaskRoot()) {
                Log.e(TAG, "onActivityCreated set isKilled false ");
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e(TAG, "onActivityStarted activity=$activity");
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e(TAG, "onActivityStopped activity=$activity");
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.e(TAG, "onActivitySaveInstanceState activity=$activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(TAG, "onActivityDestroyed activity=$activity");
    }


    private void restartApp(Activity activity) {
        Intent intent = new Intent(activity, InitActivity.class);
        // Launches InitActivity in a new task and clears the existing task, then finishes the
        // calling activity with no transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    private void restartApp2(Activity activity) {
        /**1秒钟后重启应用**/
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        /**杀死该应用进程**/
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

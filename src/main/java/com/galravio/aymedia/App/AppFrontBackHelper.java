/*
 * Tracks whether the app has any started activity by counting activity start and stop callbacks,
 * and reports the changes to one listener. It calls onFront when the count goes from 0 to 1 and
 * onBack when it returns to 0. register stores the listener and hooks the callbacks into the
 * Application. unRegister only unhooks them.
 */
package com.galravio.aymedia.App;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class AppFrontBackHelper {

    /**
     * Set by register; each use is null-checked, so a helper with no listener still counts but
     * reports nothing.
     */
    private OnAppStatusListener mOnAppStatusListener;

    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                // The count lives in the single callback object, so it carries over across
                // unRegister and register on the same helper. For example, A starts (1, onFront),
                // B starts (2), A stops (1), then B stops (0, onBack).
                private int activityStartCount = 0;

                @Override
                public void onActivityStarted(Activity activity) {
                    activityStartCount++;
                    //数值从0变到1说明是从后台切回前台
                    Log.i("onActivityStopped", "onActivityStarted: " + activityStartCount);
                    if (activityStartCount == 1) {
                        if (mOnAppStatusListener != null) {
                            // Hands over the activity whose start caused the 0 to 1 change.
                            mOnAppStatusListener.onFront(activity);
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Log.i("onActivityStopped", "onActivityResumed: " + activityStartCount);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityStartCount--;
                    Log.i("onActivityStopped", "onActivityStopped: " + activityStartCount);

                    //数值从1到0说明是从前台切到后台
                    if (activityStartCount == 0) {
                        if (mOnAppStatusListener != null) {
                            mOnAppStatusListener.onBack();
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }
            };

    /**
     * Implemented by the caller of register; onBack gets no activity because the count only
     * reaches 0 on a stop.
     */
    public interface OnAppStatusListener {

        void onFront(Activity activity);

        void onBack();
    }
}

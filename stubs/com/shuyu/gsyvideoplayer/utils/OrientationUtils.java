// Stand-in for GSYVideoPlayer (not served by any registry here): turns the Activity between
// portrait and landscape when the full-screen button asks for it. Rotation by the device's
// sensor is not followed; setEnable only records the wish.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean enable = true;
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /** Landscape, unless this helper turned the Activity to landscape and it still is. */
    public void resolveByClick() {
        boolean land = isLand != 0
                && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (land) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        }
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public int getIsLand() {
        return isLand;
    }
}

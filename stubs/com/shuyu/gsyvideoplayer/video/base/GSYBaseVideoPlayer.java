// Stand-in for GSYVideoPlayer (not served by any registry here): full-screen handling. The
// full-screen player is a second instance of the same class, made with its (Context, Boolean)
// constructor and laid over the Activity's content; it gets this player's url, title and
// callback, and the callback hears onEnterFullscreen / onQuitFullscreen with it as objects[1].
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    private static final String TAG = "GSYBaseVideoPlayer";

    protected boolean mShowFullAnimation = true;
    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays a full-screen copy of this player over the Activity. The bar flags are accepted and
     * the window's bars are left as they are. Returns null when there is no Activity, a
     * full-screen player is already shown, or the class has no (Context, Boolean) constructor.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || GSYVideoManager.isFullState(activity)) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        GSYBaseVideoPlayer full;
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor =
                    getClass().getDeclaredConstructor(Context.class, Boolean.class);
            constructor.setAccessible(true);
            full = constructor.newInstance(activity, true);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "No (Context, Boolean) constructor in " + getClass().getName(), e);
            return null;
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.mSmallPlayer = this;
        full.setLooping(mLooping);
        full.setVideoAllCallBack(mVideoAllCallBack);
        full.setUp(mOriginUrl, mCache, mTitle);
        full.setStateAndUi(mCurrentState);
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Closes the full-screen copy (called on either player) and turns the Activity upright. */
    public void onBackFullscreen() {
        if (mFullPlayer != null) {
            mFullPlayer.onBackFullscreen();
            return;
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small == null) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        mSmallPlayer = null;
        small.mFullPlayer = null;
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null
                && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, this);
        }
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }
}

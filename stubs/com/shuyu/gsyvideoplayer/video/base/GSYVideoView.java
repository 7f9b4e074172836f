// Stand-in for GSYVideoPlayer (not served by any registry here): the base player view. It keeps
// the url, title and state the app sets, and inflates the layout of getLayoutId(). There is no
// decoder in this build, so startPlayLogic() never starts playback and no prepared, progress,
// completion or error event follows.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String TAG = "GSYVideoView";

    // init(Context) runs inside the constructor, before subclass field initializers; fields it
    // assigns therefore have no initializers of their own.
    protected Context mContext;
    protected int mCurrentState;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout, inflated into this view by init; 0 for none. */
    protected abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        mCurrentState = CURRENT_STATE_NORMAL;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Playback cannot start without a decoder. The player shows its error state and reports no
     * event: the app's onPlayError handlers call startPlayLogic() again, so reporting the error
     * would loop.
     */
    public void startPlayLogic() {
        Log.w(TAG, "No video decoder in this build; not playing " + mUrl);
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    /** Nothing is playing, so there is nothing to pause. */
    public void onVideoPause() {
    }

    /** Nothing was paused, so there is nothing to resume. */
    public void onVideoResume() {
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** Nothing is downloaded, so the speed is zero. */
    public String getNetSpeedText() {
        return "0 KB/s";
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }
}

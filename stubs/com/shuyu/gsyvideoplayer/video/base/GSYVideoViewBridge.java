// Stand-in for GSYVideoPlayer (not served by any registry here): the playback controls a player
// view hands out through getGSYVideoManager().
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {

    boolean isPlaying();

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    void releaseMediaPlayer();
}

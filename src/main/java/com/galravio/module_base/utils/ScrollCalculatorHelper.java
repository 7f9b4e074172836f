/*
 * Auto-plays videos in a RecyclerView from scroll callbacks that the host forwards. onScroll
 * records the visible window and stops the current player once it leaves the band, and an idle
 * scroll state triggers a search for a player to start. The band is given in screen coordinates.
 * playing is the only state kept between calls, and it serves both to avoid restarting the same
 * player and to know what to stop.
 */
package com.galravio.module_base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 列表里的视频自动播放：滚动停下时，播放完整落在屏幕 [rangeTop, rangeBottom] 区间里的第一个
 * 播放器（id 为 playId）；正在播放的播放器滚出该区间时停止播放。
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    /**
     * Set by onScroll and read by playVideo, so onScroll must have run before the first idle state
     * for any player to be found.
     */
    private int firstVisible;
    private int visibleCount;
    private GSYBaseVideoPlayer playing;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
        if (playing != null && !inRange(playing)) {
            // The release goes through GSYVideoManager's global releaseAllVideos rather than
            // through this one player.
            GSYVideoManager.releaseAllVideos();
            playing = null;
        }
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        if (lm == null) {
            return;
        }
        // Positions are walked upward from firstVisible, and positions with no attached view are
        // skipped.
        for (int i = 0; i <= visibleCount; i++) {
            View item = lm.findViewByPosition(firstVisible + i);
            if (item == null) {
                continue;
            }
            View player = item.findViewById(playId);
            if (!(player instanceof GSYBaseVideoPlayer) || !inRange(player)) {
                continue;
            }
            // A player that is already playing is left alone, so settling the scroll again does
            // not restart it. The loop ends at the first player that qualifies.
            if (player != playing) {
                playing = (GSYBaseVideoPlayer) player;
                playing.startPlayLogic();
            }
            return;
        }
    }

    private boolean inRange(View player) {
        // Hidden or fully clipped views count as out of range before any position check.
        if (!player.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        if (!player.getGlobalVisibleRect(rect)) {
            return false;
        }
        int[] loc = new int[2];
        player.getLocationOnScreen(loc);
        int top = loc[1];
        int bottom = top + player.getHeight();
        // A player is in range when it lies inside the band or covers the whole band. For example,
        // with a band of 200-1200, top 300 and bottom 900 passes, top 100 and bottom 1300 passes,
        // and top 100 and bottom 700 fails.
        return top >= rangeTop && bottom <= rangeBottom || top <= rangeTop && bottom >= rangeBottom;
    }
}

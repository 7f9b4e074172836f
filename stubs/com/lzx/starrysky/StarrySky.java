// Stand-in for StarrySky (not served by any registry here): the audio player. There is no audio
// output in this build, so nothing plays and no stage or progress is reported: isPlaying() is
// false. It keeps the play list, the song last chosen (getNowPlayingSongInfo), the volume
// setting and the listeners, so the app's bookkeeping works as written.
package com.lzx.starrysky;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StarrySky {

    private static final String TAG = "StarrySky";
    private static StarrySky instance;

    private final List<SongInfo> playList = new ArrayList<>();
    private final Map<String, OnPlayerEventListener> playerEventListeners = new LinkedHashMap<>();
    private final Map<String, OnPlayProgressListener> playProgressListeners = new LinkedHashMap<>();
    private SongInfo nowPlaying;
    private float volume = 1f;

    public static synchronized StarrySky with() {
        if (instance == null) {
            instance = new StarrySky();
        }
        return instance;
    }

    public void prepareByInfo(SongInfo info) {
        choose(info);
    }

    public void playMusicByInfo(SongInfo info) {
        choose(info);
        Log.w(TAG, "No audio output in this build; not playing " + info.getSongUrl());
    }

    private void choose(SongInfo info) {
        if (!playList.contains(info)) {
            playList.add(info);
        }
        nowPlaying = info;
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public boolean isPlaying() {
        return false;
    }

    public void pauseMusic() {
    }

    public void restoreMusic() {
    }

    public void stopMusic() {
    }

    public void replayCurrMusic() {
    }

    public void seekTo(long position, boolean playWhenPaused) {
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    /** Nothing plays through to an end, so the repeat mode has no effect. */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
    }

    public void removeSongInfo(String songId) {
        Iterator<SongInfo> it = playList.iterator();
        while (it.hasNext()) {
            if (Objects.equals(it.next().getSongId(), songId)) {
                it.remove();
            }
        }
        if (nowPlaying != null && Objects.equals(nowPlaying.getSongId(), songId)) {
            nowPlaying = null;
        }
    }

    public void clearPlayList() {
        playList.clear();
        nowPlaying = null;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        playerEventListeners.put(tag, listener);
    }

    public void removePlayerEventListener(String tag) {
        playerEventListeners.remove(tag);
    }

    public void clearPlayerEventListener() {
        playerEventListeners.clear();
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener, String tag) {
        playProgressListeners.put(tag, listener);
    }

    public void removeProgressListener(String tag) {
        playProgressListeners.remove(tag);
    }

    public void release() {
        clearPlayList();
        clearPlayerEventListener();
        playProgressListeners.clear();
    }
}

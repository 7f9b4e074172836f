// Stand-in for StarrySky (not served by any registry here): one audio item.
package com.lzx.starrysky;

public class SongInfo {

    private String songId = "";
    private String songUrl = "";
    private long duration = -1;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

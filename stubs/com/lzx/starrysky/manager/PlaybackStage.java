// Stand-in for StarrySky (not served by any registry here): a player stage such as "PLAYING",
// "BUFFERING", "PAUSE", "IDLE" or "ERROR".
package com.lzx.starrysky.manager;

public class PlaybackStage {

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}

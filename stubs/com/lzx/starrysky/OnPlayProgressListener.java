// Stand-in for StarrySky (not served by any registry here): hears the playback position.
package com.lzx.starrysky;

public interface OnPlayProgressListener {

    void onPlayProgress(long currPos, long duration);
}

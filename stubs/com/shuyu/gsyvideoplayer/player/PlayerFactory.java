// Stand-in for GSYVideoPlayer (not served by any registry here): where the decoder class is
// chosen. The stand-in player never creates a decoder, so the choice is accepted and unused.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
    }
}

// Stand-in for GSYVideoPlayer (not served by any registry here): names the ijkplayer decoder for
// PlayerFactory. There is no native decoder in this build, so it holds no code.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}

// Stand-in for GSYVideoPlayer's ExoPlayer module (not served by any registry here): names the
// ExoPlayer decoder for PlayerFactory. No decoder exists in this build, so it holds no code.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}

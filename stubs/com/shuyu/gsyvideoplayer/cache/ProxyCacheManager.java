// Stand-in for GSYVideoPlayer (not served by any registry here): names the proxy cache for
// CacheFactory. Nothing is downloaded in this build, so it holds no code.
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}

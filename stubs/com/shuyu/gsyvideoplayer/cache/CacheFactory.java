// Stand-in for GSYVideoPlayer (not served by any registry here): where the cache class is
// chosen. The stand-in player downloads nothing, so the choice is accepted and unused.
package com.shuyu.gsyvideoplayer.cache;

public final class CacheFactory {

    private CacheFactory() {
    }

    public static void setCacheManager(Class<?> manager) {
    }
}

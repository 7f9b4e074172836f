// Stand-in for StarrySky (not served by any registry here): the player's start-up settings.
// There is no audio output or download in this build, so the settings are accepted and
// nothing is set up.
package com.lzx.starrysky;

import android.app.Application;

public class StarrySkyInstall {

    private StarrySkyInstall() {
    }

    public static StarrySkyInstall init(Application application) {
        return new StarrySkyInstall();
    }

    public StarrySkyInstall setDebug(boolean debug) {
        return this;
    }

    public StarrySkyInstall setOpenCache(boolean openCache) {
        return this;
    }

    public StarrySkyInstall setCacheMaxBytes(long cacheMaxBytes) {
        return this;
    }

    public void apply() {
    }
}

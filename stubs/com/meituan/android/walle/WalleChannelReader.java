// Stand-in for Walle (com.meituan.android.walle, not served by any registry here): channel info
// is written into an APK's signing block at packaging time; this build writes none.
package com.meituan.android.walle;

import android.content.Context;

/** Reports no channel, as for a package built without channel info. */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** No channel is written into this package, so the given default is returned. */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}

// Stand-in for AndroidVideoCache (not served by any registry here): a local caching proxy that
// caches nothing; getProxyUrl gives back the original url, so a player would read it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}

// Stand-in for Umeng share and third-party sign-in (com.umeng.socialize, not served by any registry
// here): a vendor service. No platform is reachable, so a share reports an error and a sign-in
// never succeeds.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share or to use as a thumbnail: a resource id, an image URL or a bitmap. */
public class UMImage extends BaseMediaObject {
    private int resourceId;
    private String url;
    private Bitmap bitmap;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

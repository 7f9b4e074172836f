// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. A plain dialog lists the phone's shared pictures and videos; no camera.
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * A picked (or app-made) media file: a file path, an optional content Uri, a MIME type, and for a
 * picked file its size in pixels and, for a video, its duration in milliseconds (0 when unknown).
 */
public class ImageItem implements Serializable {
    private String path;
    private String uriPath;
    private String mimeType;
    private int width;
    private int height;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    /** The content Uri if one was set, else a file Uri for the path, else null. */
    public Uri getUri() {
        if (uriPath != null && !uriPath.isEmpty()) {
            return Uri.parse(uriPath);
        }
        if (path != null && !path.isEmpty()) {
            return Uri.fromFile(new File(path));
        }
        return null;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. It opens nothing and returns no selection.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

/** File types the picker may list. */
public enum MimeType {
    JPEG,
    PNG,
    GIF,
    BMP,
    WEBP,
    MPEG,
    MP4,
    QUICKTIME,
    THREEGPP,
    MKV,
    WEBM,
    TS,
    AVI;

    /** The still-image types. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}

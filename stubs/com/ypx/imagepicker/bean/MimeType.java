// Stand-in for YImagePicker (com.ypx.imagepicker, not served by any registry here): the gallery
// and camera picker. A plain dialog lists the phone's shared pictures and videos; no camera.
package com.ypx.imagepicker.bean;

import java.io.File;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/** File types the picker may list, each with its MIME type and the file name endings it goes by. */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    private final String mimeType;
    private final String[] extensions;

    MimeType(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    /** The still-image types. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** This type's MIME type if the file's name ends as a file of this type does, else null. */
    public String of(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) {
                return mimeType;
            }
        }
        return null;
    }
}

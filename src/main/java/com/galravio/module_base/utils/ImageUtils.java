/*
 * Decodes Base64 text to a Bitmap. Malformed Base64 returns null, and bytes that BitmapFactory
 * cannot decode as an image also return null.
 */
package com.galravio.module_base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片转换。
 */
public class ImageUtils {

    /** Base64 文本（不含 "data:image/...;base64," 前缀）转图片；无法解码时返回 null */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

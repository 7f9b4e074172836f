/*
 * Helpers for app files: saving a bitmap into the shared Pictures collection through MediaStore,
 * locating a private tmp directory, and copying an asset to a path.
 */
package com.galravio.module_base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作：图片存入相册、临时目录、从 assets 复制文件。
 */
public class FileUtil {

    /** 把图片以 PNG 存入系统相册（Pictures），并提示结果 */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp in the name keeps two saves from sharing a display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        boolean ok = false;
        Uri uri = null;
        try {
            // The row is inserted before any pixels are written; if writing fails, the delete
            // below removes this empty entry again.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // compress returns false when the bitmap cannot be encoded, and that counts as
                    // a failed save.
                    ok = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (IOException | RuntimeException e) {
            ok = false;
        }
        if (!ok && uri != null) {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
            }
        }
        // Toast needs a thread with a Looper, so callers normally call this on the main thread.
        Toast.makeText(context, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
        return ok;
    }

    /** 应用私有的临时目录（不存在时创建），返回其路径 */
    public static String createTmpDir(Context context) {
        // Falls back to internal files storage when external storage is unavailable; the result of
        // mkdirs is not checked, so the returned path may not exist.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "tmp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 把 assets 中的 source 复制到 dest；dest 已存在且 isCover 为 false 时不复制 */
    public static void copyFromAssets(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
        File file = new File(dest);
        // With isCover true an existing file is overwritten, because FileOutputStream truncates
        // it.
        if (!isCover && file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = assets.open(source); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream; try-with-resources closes
            // both streams even if a write fails.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}

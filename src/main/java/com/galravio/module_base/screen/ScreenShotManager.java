/*
 * Watches the image MediaStore while the page is visible and treats a newly added image as a
 * screenshot when its display name contains one of the keywords. startListener registers a
 * ContentObserver on the main-thread handler, so check and the dialog run on the main thread, and
 * stopListener removes it. check reads the newest image row and rejects it if it is more than 10
 * seconds old. showShare then builds a QR code of the URL given to setQRCodeUrl and shows it in a
 * dialog whose share button sends the link as plain text. A 3-second gap between dialogs keeps
 * repeated change events from stacking dialogs.
 */
package com.galravio.module_base.screen;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galravio.module_base.utils.QRCodeUtil;

import java.util.Locale;

/**
 * 截屏监听：页面可见时（startListener 到 stopListener 之间）监听相册新增图片，文件名或路径含
 * screenshot / 截屏 的视为用户截屏，弹出本文的分享二维码（setQRCodeUrl 设定的链接），可用系统分享发出链接。
 */
public class ScreenShotManager {

    /**
     * Matched against the lowercased name, so every entry must stay lowercase; the non-Latin
     * entries are unaffected by lowercasing.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏", "截图"};
    /** 只认刚生成的图片（秒） */
    private static final long MAX_AGE_SECONDS = 10;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContentObserver observer;
    private String qrCodeUrl;
    private String resourceId;
    /**
     * Time in milliseconds of the last dialog, used for the 3-second gap.
     */
    private long lastShown;

    public ScreenShotManager(Activity activity) {
        this.activity = activity;
    }

    public void setQRCodeUrl(String url, String resourceId) {
        this.qrCodeUrl = url;
        this.resourceId = resourceId;
    }

    public void startListener() {
        // Calling start twice registers only one observer.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                check(uri);
            }
        };
        try {
            // notifyForDescendants is true, so inserts of single image rows under the collection
            // are reported too.
            activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (SecurityException e) {
            // Clearing the field lets a later startListener try to register again.
            observer = null;
        }
    }

    public void stopListener() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void check(Uri uri) {
        if (uri == null) {
            // Some change notifications carry no URI, so the whole collection is queried and the
            // newest row is used.
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        String name = null;
        long added = 0;
        try (Cursor c = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
                added = c.getLong(1);
            }
        } catch (RuntimeException e) {
            return;
        }
        // DATE_ADDED is in seconds. Example: added at 1000 and now at 1012 gives 12 > 10, so the
        // image is ignored. A missing row leaves name null and also returns.
        if (name == null || System.currentTimeMillis() / 1000 - added > MAX_AGE_SECONDS) {
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String k : KEYWORDS) {
            if (lower.contains(k)) {
                showShare();
                return;
            }
        }
    }

    private void showShare() {
        // No URL, a finishing activity, or a dialog shown less than 3000 ms ago means nothing is
        // shown.
        if (TextUtils.isEmpty(qrCodeUrl) || activity.isFinishing() || System.currentTimeMillis() - lastShown < 3000) {
            return;
        }
        lastShown = System.currentTimeMillis();
        // 200 dp in pixels; at density 3 the QR bitmap is 600 × 600.
        int size = (int) (200 * activity.getResources().getDisplayMetrics().density);
        Bitmap qr = QRCodeUtil.createQRImage(qrCodeUrl, size, size, 1);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(qr);
        layout.addView(image);
        TextView text = new TextView(activity);
        text.setText("扫码阅读全文");
        layout.addView(text);
        new AlertDialog.Builder(activity)
                .setTitle("检测到截屏")
                .setView(layout)
                .setPositiveButton("分享", (d, w) -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, qrCodeUrl);
                    activity.startActivity(Intent.createChooser(send, "分享"));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

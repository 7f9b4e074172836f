/*
 * Reads a video's duration, width, height and rotation from a path or URL and hands them to a
 * callback. The data source is opened on the calling thread, so an invalid source throws to the
 * caller at once and no callback follows. Metadata extraction then runs on a new thread, and the
 * callback is invoked on that thread, so UI work inside it must be posted to the main thread.
 */
package com.galravio.module_base.utils;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.util.HashMap;

public class JzVideoUtils {

    private static JzVideoUtils instance;

    private JzVideoUtils() {
    }

    public static JzVideoUtils getInstance() {
        if (instance == null) {
            instance = new JzVideoUtils();
        }
        return instance;
    }

    public interface VideoInformations {
        void dealWithVideoInformation(float width, float height, float videoTime, String videoRotation);
    }

    public void getVideoWidthAndHeightAndVideoTimes(String videoUrl, final VideoInformations videoInfor) {
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // The overload that takes a header map is the one that accepts network URLs as well as
            // local paths. Here the map is empty.
            mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<String, String>());
        } catch (RuntimeException e) {
            // The retriever is released before rethrowing, so a failed open holds no native
            // resources.
            try {
                mediaMetadataRetriever.release(); // declares IOException since API 29
            } catch (java.io.IOException ignored) {
            }
            throw e;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                float videoTime = 0;
                float width = 0;
                float height = 0;
                String videoRotation = "";
                try {
                    // Duration is in milliseconds, so "12345" becomes 12345.0. A missing key
                    // yields null, which makes parseFloat throw and lands in the catch.
                    videoTime = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    width = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    videoRotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);  // 视频旋转方向
                    Log.i("zzm","视频的宽：  "+width);
                    Log.i("zzm","视频的高：  "+height);
                    Log.i("zzm","视频的长度：  "+videoTime);
                    Log.i("zzm","视频的方向：  "+videoRotation);

                } catch (Exception e) {
                    // 读取失败时全部按默认值回调
                    videoTime = 0;
                    // Resetting all four means a failure after duration has parsed still reports 0
                    // for it, so the callback gets all real values or all defaults.
                    width = 0;
                    height = 0;
                    videoRotation = "";
                    Log.i("zzm","视频的宽：  "+width);
                    Log.i("zzm","视频的高：  "+height);
                    Log.i("zzm","视频的长度：  "+videoTime);
                    Log.i("zzm","视频的方向：  "+videoRotation);
                } finally {
                    try {
                        // The retriever is released before the callback, so it must not be used
                        // after this point. The callback then runs on success and on failure
                        // alike.
                        mediaMetadataRetriever.release(); // declares IOException since API 29
                    } catch (java.io.IOException ignored) {
                    }
                    if (videoInfor != null) {
                        videoInfor.dealWithVideoInformation(width, height, videoTime, videoRotation);
                    }

                }
            }
        }.start();
    }

}

/*
 * Asks the system media scanner to index one file. The constructor connects,
 * onMediaScannerConnected scans the file's absolute path with no MIME type, and onScanCompleted
 * logs the result and disconnects.
 */
package com.galravio.module_base.view.MyWidgetView.img;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * 把保存到本地的图片交给系统媒体库扫描，扫描完相册里就能看到。创建即开始扫描。
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final File file;

    public SingleMediaScanner(Context context, File file) {
        this.file = file;
        // The application context is used so the connection does not hold onto the calling
        // screen's context.
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("SingleMediaScanner", "扫描完成 --> " + path + " " + uri);
        connection.disconnect();
    }
}

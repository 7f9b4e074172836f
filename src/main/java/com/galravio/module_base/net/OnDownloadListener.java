/*
 * Callback for one file download that reports progress, then ends with either the saved File or
 * the exception that stopped it.
 */
package com.galravio.module_base.net;

import java.io.File;

/**
 * OkhttpUtils.download 的回调，都在主线程回调。
 */
public interface OnDownloadListener {

    /** 下载完成，file 是保存好的文件 */
    void onDownloadSuccess(File file);

    /** 下载进度 0-100 */
    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}

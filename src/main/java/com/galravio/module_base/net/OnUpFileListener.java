package com.galravio.module_base.net;

/**
 * Callbacks for upload progress and for upload failure.
 */
public interface OnUpFileListener {
    /**
     * 进度
     * @param progress
     */
    void onUpFile(int progress);

    /**
     * 错误
     * @param e
     */
    void onUpFileFailed(Exception e);
}

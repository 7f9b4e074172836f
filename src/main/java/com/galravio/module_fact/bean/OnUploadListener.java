/*
 * Receives an UploadTask once it is prepared, plus an integer progress report.
 */
package com.galravio.module_fact.bean;

public interface OnUploadListener<T extends UploadTask>{

    void onUpload(T task);

    void onTotalProgressChanged(int mBlockUploadProgress);

}

/*
 * Upload progress and failure callbacks; HttpUtil invokes both on the main thread.
 */
package com.galravio.module_base.network;

//为了实现线程切换的监听器
public interface OnFileUpListener {

    void onFileUp(int progress);

    void onFileUpFailed(Exception e);

}

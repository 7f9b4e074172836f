/*
 * Passes the web page's requests to show or hide a full-screen custom view, such as a video, to an
 * optional IVideo handler, and records in isFullscreen whether that view is showing.
 */
package com.galravio.module_base.view.fragment;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {

    private IVideo mIVideo;
    /**
     * Changes only when an IVideo was passed in; without one both callbacks do nothing and this
     * stays false.
     */
    public boolean isFullscreen = false;

    public BaseWebChromeClient() {}

    /**
     * 传入接口对象
     * @param IVideo
     */
    public BaseWebChromeClient(IVideo IVideo) {
        mIVideo = IVideo;
    }

    /**
     * 点击网页视屏后，按钮开始点击事件
     * @param view
     * @param callback
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (mIVideo != null) {
            mIVideo.onShowCustomView(view, callback);
            isFullscreen = true;
        }
    }

    /**
     * 点击网页视屏后，按钮结束点击事件
     */
    @Override
    public void onHideCustomView() {
        if (mIVideo != null) {
            mIVideo.onHideCustomView();
            isFullscreen = false;
        }
    }
}

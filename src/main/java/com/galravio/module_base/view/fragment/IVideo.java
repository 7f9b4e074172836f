/*
 * Contract for a web video entering fullscreen, with its view and dismissal callback, and leaving
 * it again.
 */
package com.galravio.module_base.view.fragment;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * 网页里的视频进入/退出全屏，由 BaseWebChromeClient 转给实现者处理
 */
public interface IVideo {

    void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}

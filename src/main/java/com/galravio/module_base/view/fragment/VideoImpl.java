/*
 * Implements IVideo for an X5 WebView by covering the activity's decor view with a black
 * FrameLayout that holds the page's video view. Showing switches to landscape, hides the status
 * bar and the WebView, and keeps the callback. Hiding reverses those steps and then calls that
 * callback. A non-null fullscreenLayout marks fullscreen, so a second show is refused at once and
 * a hide outside fullscreen does nothing.
 */
package com.galravio.module_base.view.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页视频全屏：把网页给出的视频控件铺满整个窗口（黑底、横屏、隐藏状态栏），网页本身先藏起来；
 * 退出时拿掉视频控件、恢复竖屏和网页，并通知网页已退出全屏。
 */
public class VideoImpl implements IVideo {

    private final Activity activity;
    private final WebView webView;
    /**
     * Non-null only between a show and the matching hide.
     */
    private FrameLayout fullscreenLayout;
    /**
     * Held from show until hide, then called and cleared.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public VideoImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (fullscreenLayout != null) {
            // While one video is fullscreen, a new request is dismissed at once through its own
            // callback.
            callback.onCustomViewHidden();
            return;
        }
        customViewCallback = callback;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView.setVisibility(View.GONE);
        fullscreenLayout = new FrameLayout(activity);
        fullscreenLayout.setBackgroundColor(Color.BLACK);
        // The page's view fills the black layout, which in turn covers the whole decor view.
        fullscreenLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        // Ignores a hide that arrives without a matching show.
        if (fullscreenLayout == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenLayout);
        // Cleared right away, so a later show is accepted again.
        fullscreenLayout = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Forces portrait, whatever the orientation was before fullscreen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        webView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            // Tells the page that fullscreen has ended; nulling it means it is called only once.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}

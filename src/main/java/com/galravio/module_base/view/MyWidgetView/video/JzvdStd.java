/*
 * JZ standard player that lets the page take over the fullscreen button. With a listener set, the
 * click goes to the listener with the current screen mode instead of running the library's own
 * toggle. gotoScreenFullscreen exposes entering fullscreen directly.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 应用里的 JZ 标准播放器：在库的 JzvdStd 上加全屏按钮监听（设了监听时点全屏按钮交给监听处理，
 * 参数是当前 screen），以及进入全屏 gotoScreenFullscreen。
 */
public class JzvdStd extends cn.jzvd.JzvdStd {

    private OnFullscreenClickListener onFullscreenClickListener;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFullscreenClickListener(OnFullscreenClickListener listener) {
        this.onFullscreenClickListener = listener;
    }

    @Override
    protected void clickFullscreen() {
        // Without a listener, the library's default fullscreen toggle runs.
        if (onFullscreenClickListener != null) {
            onFullscreenClickListener.onFullscreenClick(screen);
        } else {
            super.clickFullscreen();
        }
    }

    /**
     * 进入全屏
     */
    public void gotoScreenFullscreen() {
        gotoFullscreen();
    }

    public interface OnFullscreenClickListener {
        void onFullscreenClick(int screen);
    }
}

/*
 * A JzvdStd player with its own layout, jz_layout_std_with_listener, whose constructors register a
 * fullscreen-click handler right after super(). The handler reads the inherited state and screen
 * fields to decide what a click does. A separate lowercase onFullscreenClickListener type can also
 * be stored through this class's own setter.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;

import com.galravio.module_base.R;

public class JzvdStdWithLisenter extends JzvdStd {

    /**
     * Set only through setOnFullscreenClickListener with this file's lowercase
     * onFullscreenClickListener type.
     */
    private  onFullscreenClickListener fullscreenClickListener;
    public JzvdStdWithLisenter(Context context) {
        super(context);
        initListener();
    }

    public JzvdStdWithLisenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public int getLayoutId() {
        return R.layout.jz_layout_std_with_listener;
    }



    /**
     * Called from both constructors after super(), so every instance has the handler registered
     * once it is built.
     */
    private void initListener(){
        setOnFullscreenClickListener(new OnFullscreenClickListener() {
            @Override
            public void onFullscreenClick(int fullscreenStytle) {
                // Fullscreen clicks are ignored while paused (STATE_PAUSE).
                if(state == STATE_PAUSE){
                    return;
                }
                // In fullscreen (SCREEN_FULLSCREEN) the click goes back through Jzvd.backPress();
                // any other value enters fullscreen.
                if (screen == SCREEN_FULLSCREEN) {
                    Jzvd.backPress();
                } else {
                    gotoScreenFullscreen();
                }

            }
        });
    }

    /**
     * Callback type whose single method receives an int fullscreen style. Its lowercase name makes
     * it a different type from OnFullscreenClickListener, which initListener uses.
     */
    public  interface  onFullscreenClickListener{
        void onFullscreenClick(int fullscreenStytle);
    }

    public void setOnFullscreenClickListener(onFullscreenClickListener fullscreenClickListener){
        this.fullscreenClickListener = fullscreenClickListener;
    }

}

/*
 * A LiveJzvdStd player that uses the layout_std_live layout and keeps its bottom controls hidden,
 * whatever the parent asks for.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galravio.module_base.R;

public class LiveJZVideo extends LiveJzvdStd {
    public LiveJZVideo(Context context) {
        super(context);
    }


    public LiveJZVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 始终隐藏底部控件
     */
    @Override
    public void setBottomControlsVisiblity(int secProgress, int curTime, int totalTime) {
        // The incoming progress and time values are ignored and View.INVISIBLE goes into all three
        // slots, so every call hides them.
        super.setBottomControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }



    @Override
    public int getLayoutId() {
        return R.layout.layout_std_live;
    }
}

/*
 * A JzvdStd player that differs only in the layout it inflates, jz_layout_std_blur; both
 * constructors pass straight to the parent.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;

import com.galravio.module_base.R;

public class BlurJZVideo extends JzvdStd {
    public BlurJZVideo(Context context) {
        super(context);
    }

    public BlurJZVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutId() {
        return R.layout.jz_layout_std_blur;
    }

}

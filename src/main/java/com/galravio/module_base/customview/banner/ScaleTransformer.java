/*
 * Page transform that shrinks and fades pages as they move away from centre, for a carousel look.
 */
package com.galravio.module_base.customview.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播翻页效果：两侧的页缩小到 85%、半透明，居中的页原大。
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The distance is capped at 1. At position 0.5 the scale is 0.925 and the alpha 0.75, and
        // from 1 outward it stays at 0.85 and 0.5.
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * p);
    }
}

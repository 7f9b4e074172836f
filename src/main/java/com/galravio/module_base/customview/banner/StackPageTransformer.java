/*
 * Page transform that stacks the upcoming pages under the current one. Pages on the right are
 * pulled back over it, then shrunk, lowered and sent behind. Pages on the left keep full size and
 * fade out as they slide off.
 */
package com.galravio.module_base.customview.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播翻页效果：后面的页叠在当前页之下，依次缩小、下移；当前页向左滑出。
 */
public class StackPageTransformer implements ViewPager.PageTransformer {

    private static final float SCALE_STEP = 0.1f;
    private static final int VISIBLE_PAGES = 3;
    private final ViewPager viewPager;

    public StackPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        if (position <= 0f) {
            // 当前页及左边滑出的页
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            // Alpha follows position, so -0.3 gives 0.7. Pages beyond -1 are fully transparent.
            page.setAlpha(position < -1f ? 0f : 1f + position);
            page.setTranslationZ(0f);
        } else {
            // 右边的页叠到当前页下面
            float scale = 1f - SCALE_STEP * position;
            // -width × position cancels the page's normal offset, so every page to the right sits
            // right on top of the current one.
            page.setTranslationX(-width * position);
            // At position 1 the scale is 0.9 and the page drops by 5% of its height, so its lower
            // edge peeks out beneath the current page.
            page.setTranslationY(page.getHeight() * SCALE_STEP * position / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Only the first three pages behind are visible. Anything beyond is hidden.
            page.setAlpha(position > VISIBLE_PAGES ? 0f : 1f);
            // Negative Z grows with distance, so further pages are drawn beneath nearer ones.
            page.setTranslationZ(-position);
        }
    }
}

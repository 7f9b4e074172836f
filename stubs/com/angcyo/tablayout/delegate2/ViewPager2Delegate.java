// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): binds an
// androidx ViewPager2 to a DslTabLayout. A page change selects the tab; a tab selection moves the
// pager (smoothly when forceSmoothScroll is true or the pages are neighbours).
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;

public class ViewPager2Delegate extends ViewPager2.OnPageChangeCallback implements ViewPagerDelegate {
    public static final Companion Companion = new Companion();

    private final ViewPager2 viewPager;
    private final DslTabLayout tabLayout;
    private final boolean forceSmoothScroll;

    public ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout tabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.forceSmoothScroll = Boolean.TRUE.equals(forceSmoothScroll);
        viewPager.registerOnPageChangeCallback(this);
        if (tabLayout != null) {
            tabLayout.setupViewPager(this);
        }
    }

    @Override
    public int onGetCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser) {
        if (reselect || viewPager.getCurrentItem() == toIndex) {
            return;
        }
        viewPager.setCurrentItem(toIndex, forceSmoothScroll || Math.abs(toIndex - fromIndex) <= 1);
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout != null) {
            tabLayout.onPageSelected(position);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public ViewPager2Delegate install(ViewPager2 viewPager, DslTabLayout tabLayout, Boolean forceSmoothScroll) {
            return new ViewPager2Delegate(viewPager, tabLayout, forceSmoothScroll);
        }
    }
}

// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): binds an
// androidx ViewPager to a DslTabLayout. A page change selects the tab; a tab selection moves the
// pager (smoothly when forceSmoothScroll is true or the pages are neighbours).
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;

/**
 * Tab selection moves the pager and page selection moves the tabs, but the empty onPageScrolled
 * passes no scroll offsets, whereas the library forwards them to the tab layout so its indicator
 * follows a swipe.
 */
public class ViewPager1Delegate implements ViewPagerDelegate, ViewPager.OnPageChangeListener {
    public static final Companion Companion = new Companion();

    private final ViewPager viewPager;
    private final DslTabLayout tabLayout;
    private final boolean forceSmoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.forceSmoothScroll = Boolean.TRUE.equals(forceSmoothScroll);
        viewPager.addOnPageChangeListener(this);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout != null) {
            tabLayout.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static final class Companion {
        private Companion() {
        }

        public ViewPager1Delegate install(ViewPager viewPager, DslTabLayout tabLayout, Boolean forceSmoothScroll) {
            return new ViewPager1Delegate(viewPager, tabLayout, forceSmoothScroll);
        }
    }
}

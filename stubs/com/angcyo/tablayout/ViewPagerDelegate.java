// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): the link
// between a tab strip and the pager it drives, set by ViewPager1Delegate / ViewPager2Delegate.
package com.angcyo.tablayout;

public interface ViewPagerDelegate {
    /** The page the pager shows now. */
    int onGetCurrentItem();

    /** Called when the tab selection moved from fromIndex to toIndex. */
    void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
}

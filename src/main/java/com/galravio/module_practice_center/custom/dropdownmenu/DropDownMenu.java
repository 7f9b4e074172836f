/*
 * Builds a vertical filter bar entirely in code. It has a white row of equal-width text tabs, a
 * one-pixel divider, and a hidden frame that stacks one filter view per tab. setupDropDownMenu
 * fills the tab and view lists so that they match by index. A tab click either opens that index,
 * which shows only its view and highlights its tab, or closes the menu when the open tab is
 * clicked again. currentTab is the shared state read by click handling, setTabText and both
 * listeners, so it has to stay in step with what is on screen.
 */
package com.galravio.module_practice_center.custom.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选菜单：上面一行标签，点一个标签在其下展开对应的筛选视图（再点同一标签收起）。
 * 当前标签在展开时为其下标，收起后为 -1；setTabText 改当前标签的文字。
 */
public class DropDownMenu extends LinearLayout {

    /** 菜单展开（给出标签下标）与收起。 */
    public interface OnMenuStateChangeListener {
        /**
         * Fired from openMenu after visibility is updated, even when the tab has no matching view
         * and the container stays hidden.
         */
        void onMenuShow(int tabPosition);

        /**
         * Fired only when closeMenu finds a tab recorded as open; switching straight from one tab
         * to another does not fire it.
         */
        void onMenuClose();
    }

    /** 点了某个标签。 */
    public interface OnTabClickListener {
        /**
         * Fired on every tab click, after the open or close step has already run.
         */
        void onTabClick(int tabPosition);
    }

    private final LinearLayout tabBar;
    private final FrameLayout popupContainer;
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<View> popupViews = new ArrayList<>();
    /**
     * -1 means closed; any other value is treated as an index into tabViews and popupViews.
     */
    private int currentTab = -1;
    private OnMenuStateChangeListener menuStateChangeListener;
    private OnTabClickListener tabClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        // Tab row height is 44dp, converted to pixels by dp so it scales with screen density.
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is a fixed 1 pixel, not density-scaled.
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        popupContainer = new FrameLayout(context);
        // Starts hidden so nothing shows below the tabs until a tab is opened.
        popupContainer.setVisibility(GONE);
        addView(popupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /** 标签与筛选视图按下标一一对应；再次调用时替换之前的。 */
    public void setupDropDownMenu(List<String> tabTexts, List<View> views) {
        // Everything is cleared and currentTab reset before rebuilding, so no stale index can
        // point into the new lists.
        tabBar.removeAllViews();
        popupContainer.removeAllViews();
        tabViews.clear();
        popupViews.clear();
        currentTab = -1;
        popupContainer.setVisibility(GONE);
        for (int i = 0; i < tabTexts.size(); i++) {
            // Copied into a final local so each click lambda keeps its own index rather than the
            // loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setOnClickListener(v -> onTabClicked(position));
            // Width 0 with weight 1 shares the row evenly; four tabs each get a quarter of it.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
        }
        // Views are matched to tabs by index, but the two lists are not required to be the same
        // length.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A View can have only one parent, so it is detached from any earlier parent first;
            // otherwise addView throws.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Each view starts hidden until openMenu selects its index.
            view.setVisibility(GONE);
            popupContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupViews.add(view);
        }
    }

    private void onTabClicked(int position) {
        // Clicking the open tab closes the menu, and any other tab switches to it directly.
        if (currentTab == position) {
            closeMenu();
        } else {
            openMenu(position);
        }
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }
    }

    private void openMenu(int position) {
        currentTab = position;
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(Color.parseColor(i == position ? "#F93F46" : "#333333"));
        }
        // Example: with 3 tabs but 2 views, opening index 2 hides every view and the container,
        // yet still highlights tab 2 and reports onMenuShow(2).
        popupContainer.setVisibility(position < popupViews.size() ? VISIBLE : GONE);
        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuShow(position);
        }
    }

    public void closeMenu() {
        // Captured before the reset so onMenuClose fires only on a change from open to closed, not
        // when closeMenu is called while already closed.
        boolean wasOpen = currentTab != -1;
        currentTab = -1;
        popupContainer.setVisibility(GONE);
        for (TextView tab : tabViews) {
            tab.setTextColor(Color.parseColor("#333333"));
        }
        if (wasOpen && menuStateChangeListener != null) {
            menuStateChangeListener.onMenuClose();
        }
    }

    /** 展开中的标签下标，收起时为 -1。 */
    public int getCurrentTab() {
        return currentTab;
    }

    /** 只改当前标签下标（不展开），供 setTabText 写别的标签用；-1 表示无。 */
    public void setCurrentTabPosition(int position) {
        // There is no range check and nothing on screen changes. The value is what the next click
        // compares against, so a later click on that same index takes the close path.
        this.currentTab = position;
    }

    /** 改当前标签的文字。 */
    public void setTabText(String text) {
        // Ignored while closed (-1) or when the index lies past the tab list.
        if (currentTab >= 0 && currentTab < tabViews.size()) {
            tabViews.get(currentTab).setText(text);
        }
    }

    private int dp(int value) {
        // Example: 44dp at density 3 gives 132 pixels; the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): keeps which
// child of the tab strip is selected, asks and tells the configured callbacks, and styles the
// items (selected state, text colour, bold, scale).
package com.angcyo.tablayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

public class DslSelector {
    private final DslTabLayout tabLayout;
    private int selectIndex = -1;

    DslSelector(DslTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /** Index of the selected child, or -1 when none is selected. */
    public int getDslSelectIndex() {
        return selectIndex;
    }

    void reset() {
        selectIndex = -1;
    }

    /**
     * Selects (or, with select false, deselects) the child at index. With notify the
     * onSelectViewChange callback hears of it; forceNotify also reports selecting the item that
     * is already selected. An index outside the children is ignored.
     */
    public void selector(int index, boolean select, boolean notify, boolean fromUser, boolean forceNotify) {
        int count = tabLayout.getChildCount();
        if (index < 0 || index >= count) {
            return;
        }
        DslTabLayoutConfig config = tabLayout.getTabLayoutConfig();
        int from = selectIndex;
        View fromView = from >= 0 && from < count ? tabLayout.getChildAt(from) : null;
        if (!select) {
            if (index == from) {
                selectIndex = -1;
                updateStyle();
                if (notify && config.onSelectViewChange != null) {
                    config.onSelectViewChange.invoke(fromView, Collections.<View>emptyList(), false, fromUser);
                }
            }
            return;
        }
        boolean reselect = index == from;
        if (reselect && !forceNotify) {
            updateStyle();
            return;
        }
        View toView = tabLayout.getChildAt(index);
        if (config.onSelectItemView != null
                && Boolean.TRUE.equals(config.onSelectItemView.invoke(toView, index, true, fromUser))) {
            return;
        }
        if (!reselect && fromView != null && config.onSelectItemView != null) {
            config.onSelectItemView.invoke(fromView, from, false, fromUser);
        }
        selectIndex = index;
        updateStyle();
        tabLayout.onSelectionChanged(from, index, reselect, fromUser);
        if ((notify || forceNotify) && config.onSelectViewChange != null) {
            config.onSelectViewChange.invoke(fromView, Collections.singletonList(toView), reselect, fromUser);
        }
    }

    /** Applies the selected / unselected look to every child again. */
    public void updateStyle() {
        DslTabLayoutConfig config = tabLayout.getTabLayoutConfig();
        if (config == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View item = tabLayout.getChildAt(i);
            boolean selected = i == selectIndex;
            item.setSelected(selected);
            TextView text = findText(item);
            if (text == null) {
                continue;
            }
            if (selected && config.selectColorSet) {
                text.setTextColor(config.selectColor);
            } else if (!selected && config.deselectColorSet) {
                text.setTextColor(config.deselectColor);
            }
            text.getPaint().setFakeBoldText(config.enableTextBold && selected);
            if (config.enableGradientScale) {
                float scale = selected ? config.maxScale : config.minScale;
                text.setScaleX(scale);
                text.setScaleY(scale);
            }
            text.invalidate();
        }
        tabLayout.invalidate();
    }

    /** The item itself when it is a TextView, otherwise its first TextView descendant. */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): the tab
// strip's text styling and the selection callbacks that the code configures through
// DslTabLayout.configTabLayoutConfig. DslSelector reads these fields when the selection changes.
package com.angcyo.tablayout;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class DslTabLayoutConfig {
    boolean selectColorSet;
    int selectColor;
    boolean deselectColorSet;
    int deselectColor;
    boolean enableTextBold;
    boolean enableGradientScale;
    float maxScale = 1.2f;
    float minScale = 0.8f;

    /** (previously selected item or null, newly selected items, reselect, fromUser). */
    Function4<View, List<? extends View>, Boolean, Boolean, Unit> onSelectViewChange;
    /** (item, index, select, fromUser); returning true for select == true stops the selection. */
    Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView;

    private final DslTabLayout tabLayout;

    DslTabLayoutConfig(DslTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setTabSelectColor(int color) {
        selectColor = color;
        selectColorSet = true;
        tabLayout.getDslSelector().updateStyle();
    }

    public void setTabDeselectColor(int color) {
        deselectColor = color;
        deselectColorSet = true;
        tabLayout.getDslSelector().updateStyle();
    }

    public void setTabEnableTextBold(boolean enable) {
        enableTextBold = enable;
        tabLayout.getDslSelector().updateStyle();
    }

    /** Scales the selected item's text to the max scale and the others to a smaller one. */
    public void setTabEnableGradientScale(boolean enable) {
        enableGradientScale = enable;
        tabLayout.getDslSelector().updateStyle();
    }

    public void setTabMaxScale(float scale) {
        maxScale = scale;
        tabLayout.getDslSelector().updateStyle();
    }

    public void setOnSelectViewChange(Function4<View, List<? extends View>, Boolean, Boolean, Unit> callback) {
        onSelectViewChange = callback;
    }

    public void setOnSelectItemView(Function4<View, Integer, Boolean, Boolean, Boolean> callback) {
        onSelectItemView = callback;
    }
}

// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): the options that
// XPopup.Builder collects and hands to the popup it builds.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
}

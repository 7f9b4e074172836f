// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): which side of the
// anchor view an attached popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top
}

// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): told which entry of a
// list popup the user picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

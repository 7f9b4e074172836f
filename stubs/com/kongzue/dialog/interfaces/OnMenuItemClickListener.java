// Stand-in for kongzue DialogV3 (not served by any registry here): called with the chosen menu
// item's text and index.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}

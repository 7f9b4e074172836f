// Stand-in for kongzue DialogV3 (not served by any registry here): called on the back key while a
// dialog shows. Returning true consumes the key; false lets the dialog handle it as usual.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}

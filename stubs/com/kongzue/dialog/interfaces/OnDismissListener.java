// Stand-in for kongzue DialogV3 (not served by any registry here): called once when a dialog goes
// away, however it was closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}

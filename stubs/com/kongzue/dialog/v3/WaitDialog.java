// Stand-in for kongzue DialogV3 (not served by any registry here): a loading box with a spinner and
// a message, shown until the caller dismisses it.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog extends TipDialog {

    protected WaitDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static WaitDialog show(AppCompatActivity activity, CharSequence message) {
        WaitDialog dialog = new WaitDialog(activity);
        dialog.message = message;
        dialog.show();
        return dialog;
    }
}

// Stand-in for kongzue DialogV3 (not served by any registry here): text style (colour, size in sp)
// that the dialogs apply to their titles, messages, buttons and menu items.
package com.kongzue.dialog.util;

import android.util.TypedValue;
import android.widget.TextView;

public class TextInfo {

    private Integer fontColor;
    private int fontSize = -1;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    /** Applies whatever was set to the view; unset values leave the view's own style. */
    void applyTo(TextView view) {
        if (view == null) {
            return;
        }
        if (fontColor != null) {
            view.setTextColor(fontColor);
        }
        if (fontSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
    }
}

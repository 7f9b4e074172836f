// Stand-in for kongzue DialogV3 (not served by any registry here): global dialog settings. The
// stand-in dialogs read theme (message/menu dialogs), tipTheme (tip/wait boxes), backgroundColor
// (card colour, used when not fully transparent) and blurAlpha (dim behind the dialog, 0..255).
// isUseBlur and style are kept but not acted on: no blur and a single look are drawn.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS
    }

    public enum THEME {
        LIGHT, DARK
    }

    public static boolean isUseBlur = false;
    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static int backgroundColor = 0;
    public static int blurAlpha = 120;

    private DialogSettings() {
    }
}

/*
 * Carries two int style codes, webColStyle and logoStyle, with plain accessors and no checks; each
 * reads 0 until its setter is called.
 */
package com.galravio.module_base.Bean.column;

import java.io.Serializable;

public class CustomTagBean implements Serializable {
    private int webColStyle;
    private int logoStyle;

    public int getWebColStyle() {
        return webColStyle;
    }

    public void setWebColStyle(int webColStyle) {
        this.webColStyle = webColStyle;
    }

    public int getLogoStyle() {
        return logoStyle;
    }

    public void setLogoStyle(int logoStyle) {
        this.logoStyle = logoStyle;
    }
}

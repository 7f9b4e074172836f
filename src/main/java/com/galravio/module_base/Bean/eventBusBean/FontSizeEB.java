/*
 * Holds one font-size string, read and written only through getLvStatus and setLvStatus.
 */
package com.galravio.module_base.Bean.eventBusBean;

public class FontSizeEB {

    private String FontSize;


    public String getLvStatus() {
        return FontSize;
    }

    public void setLvStatus(String lvStatus) {
        this.FontSize = lvStatus;
    }
}

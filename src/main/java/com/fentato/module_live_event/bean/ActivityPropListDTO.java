/*
 * Holds one prop entry from the prop list of ActiveDetailDataBean: an id, the owning activity id,
 * a name, price, type and three image paths, each read and written as a plain string with no
 * checks.
 */
package com.fentato.module_live_event.bean;

public class ActivityPropListDTO {

    private String livePropId;
    private String liveActivityId;
    private String livePropName;
    /**
     * The price is text, not a number, so a caller that sums or compares prices must parse it and
     * handle null or non-numeric values itself. livePropType is text too, so comparing types means
     * comparing strings.
     */
    private String livePropPrice;
    private String livePropType;
    private String livePropImagePath;
    private String livePropImageLowPath;
    private String livePropImageIconPath;

    public String getLiveActivityId() {
        return liveActivityId;
    }

    public void setLiveActivityId(String liveActivityId) {
        this.liveActivityId = liveActivityId;
    }

    public String getLivePropPrice() {
        return livePropPrice;
    }

    public void setLivePropPrice(String livePropPrice) {
        this.livePropPrice = livePropPrice;
    }

    public String getLivePropImageLowPath() {
        return livePropImageLowPath;
    }

    public void setLivePropImageLowPath(String livePropImageLowPath) {
        this.livePropImageLowPath = livePropImageLowPath;
    }

    public String getLivePropImageIconPath() {
        return livePropImageIconPath;
    }

    public void setLivePropImageIconPath(String livePropImageIconPath) {
        this.livePropImageIconPath = livePropImageIconPath;
    }

    public String getLivePropId() {
        return livePropId;
    }

    public void setLivePropId(String livePropId) {
        this.livePropId = livePropId;
    }

    public String getLivePropType() {
        return livePropType;
    }

    public void setLivePropType(String livePropType) {
        this.livePropType = livePropType;
    }

    public String getLivePropImagePath() {
        return livePropImagePath;
    }

    public void setLivePropImagePath(String livePropImagePath) {
        this.livePropImagePath = livePropImagePath;
    }

    public String getLivePropName() {
        return livePropName;
    }

    public void setLivePropName(String livePropName) {
        this.livePropName = livePropName;
    }
}

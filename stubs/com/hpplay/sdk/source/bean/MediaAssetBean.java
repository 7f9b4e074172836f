// Stand-in for the Lebo casting SDK (not served by any registry here): the shown name of a cast
// media item.
package com.hpplay.sdk.source.bean;

public class MediaAssetBean {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}

// Stand-in for the Lebo casting SDK (not served by any registry here): a receiving device. The
// stand-in SDK never finds one.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private String name;

    public String getName() {
        return name;
    }
}

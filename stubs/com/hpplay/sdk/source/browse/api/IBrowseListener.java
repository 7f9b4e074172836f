// Stand-in for the Lebo casting SDK (not served by any registry here): result of a search for
// receiving devices.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}

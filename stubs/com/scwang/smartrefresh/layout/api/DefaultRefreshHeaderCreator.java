// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): builds the header a
// layout gets when the code gives it none. SmartRefreshLayout.setDefaultRefreshHeaderCreator
// hands it on to the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}

// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): builds the footer a
// layout gets when the code gives it none. SmartRefreshLayout.setDefaultRefreshFooterCreator
// hands it on to the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}

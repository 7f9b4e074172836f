// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): called when the user
// pulls up at the end of the list to load more. SmartRefreshLayout wraps it into the 2.x listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

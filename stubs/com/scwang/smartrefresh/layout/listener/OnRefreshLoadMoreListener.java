// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): one listener for both
// pulling down (refresh) and pulling up (load more).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
